package app.model

/**
 * Every field has a default, so StampDetail() enables subject and note, with both texts empty.
 */
data class StampDetail(
    val dateFormat: DateFormat = DateFormat(),
    val location: LocationDetail = LocationDetail(),
    val enableSubject: Boolean = true,
    val subject: String = "",
    val watermark : Boolean = true,
    val enableNote: Boolean = true,
    val note: String = "",
    val opacity: Int = 100
) {
    override fun toString(): String {
        return "StampDetail(dateFormat=$dateFormat, location=$location, enableSubject=$enableSubject, subject=$subject, watermark=$watermark, enableNote=$enableNote, note=$note, opacity=$opacity)"
    }
}
