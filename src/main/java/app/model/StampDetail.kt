/*
 * Holds a stamp's settings: date format, location, subject and note text each with an enable flag,
 * a watermark flag and opacity. Every field has a default, so StampDetail() gives the full default
 * setting.
 */
package app.model

data class StampDetail(
    @JvmField val dateFormat: DateFormat = DateFormat(),
    @JvmField val location: LocationDetail = LocationDetail(),
    @JvmField val enableSubject: Boolean = true,
    @JvmField val subject: String = "",
    @JvmField val watermark : Boolean = true,
    @JvmField val enableNote: Boolean = true,
    @JvmField val note: String = "",
    @JvmField val opacity: Int = 100
) {
    override fun toString(): String {
        return "StampDetail(dateFormat=$dateFormat, location=$location, enableSubject=$enableSubject, subject=$subject, watermark=$watermark, enableNote=$enableNote, note=$note, opacity=$opacity)"
    }
}
