package app.buffer

import okio.Buffer

@JvmField
val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Reads a line that ends at [newline], dropping the "\n" or "\r\n" terminator.
 */
fun Buffer.readUtf8Line(newline: Long): String {
    if (newline > 0L) {
        val beforeNewline = newline - 1L
        if (this[beforeNewline] == '\r'.code.toByte()) {
            val line = readString(beforeNewline, Charsets.UTF_8)
            skip(2L)
            return line
        }
    }
    val line = readString(newline, Charsets.UTF_8)
    skip(1L)
    return line
}
