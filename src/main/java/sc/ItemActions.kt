package sc

/** The home screen's name for [items.ItemActions]. */
typealias ItemActions = items.ItemActions
