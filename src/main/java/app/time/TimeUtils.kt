package app.time

/** The stamp bindings' name for util.Utils.formatDate: [milliseconds] as [pattern] in the default locale. */
object TimeUtils {
    @JvmStatic fun formatTime(milliseconds: Long, pattern: String): String = util.Utils.formatDate(milliseconds, pattern)
}
