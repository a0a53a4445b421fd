package actions

/** The previews' name for [items.ItemActions]. */
typealias ItemActions = items.ItemActions
