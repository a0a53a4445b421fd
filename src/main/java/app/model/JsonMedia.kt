/*
 * Media entry; the no-argument constructor gives an empty uri, zero id and no selection.
 */
package app.model

data class JsonMedia(
    val id: Long,
    val uri: String,
    val selected: Boolean,
) {

    constructor() : this(
        uri = "",
        id = 0,
        selected = false,
    )
}
