package utils

/** The layout_stamp binding's name for [app.time.TimeUtils.formatTime]. */
object TimeFormatter {
    @JvmStatic fun format(milliseconds: Long, pattern: String): String = app.time.TimeUtils.formatTime(milliseconds, pattern)
}
