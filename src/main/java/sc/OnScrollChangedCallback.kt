package sc

/** Vertical scroll of a web page by [dy] pixels (positive downward). */
interface OnScrollChangedCallback {
    fun onScrollChanged(dy: Int)
}
