package app.text

object CountFormatter {
    /**
     * The count between a prefix and a suffix, e.g. 3, "去结算(", ")" gives "去结算(3)".
     */
    fun format(count: Int, prefix: String, suffix: String): String = prefix + count + suffix
}
