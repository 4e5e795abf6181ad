package app.config

object ConfigFlags {
    /** Whether [msg] holds the fragment [keyword]. */
    fun matches(msg: String, keyword: String, ignoreCase: Boolean): Boolean = msg.contains(keyword, ignoreCase)
}
