package app.util

object MessageUtil {
    fun concat(prefix: String, value: Any?): String = prefix + value

    private val ANCHOR_TYPES = listOf("NONE", "LEFT", "TOP", "RIGHT", "BOTTOM", "BASELINE", "CENTER", "CENTER_X", "CENTER_Y")

    // Names an anchor type (1 to 9); any other value as its number
    @JvmStatic
    fun describe(type: Int): String = ANCHOR_TYPES.getOrNull(type - 1) ?: type.toString()
}
