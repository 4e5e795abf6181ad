package sc

/** Loading progress of a web page (0-100); isReady once it has loaded. */
interface WebProgressListener {
    fun onProgressChanged(progress: Int)
    fun isReady()
}
