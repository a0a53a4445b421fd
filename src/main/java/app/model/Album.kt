package app.model

/** The name the album code uses for [MyAlbum] (one saved photo or video of My Album). */
typealias Album = MyAlbum
