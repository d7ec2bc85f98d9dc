package app.util

object MessageUtil {
    fun concat(prefix: String, value: Any?): String = prefix + value
}
