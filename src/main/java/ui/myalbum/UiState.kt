/*
 * Immutable selection state; listSelected holds album item paths, as selectAllState fills it.
 */
package ui.myalbum

data class UiState(
    @JvmField val allSelected: Boolean = false,
    @JvmField val selectable: Boolean = false,
    @JvmField val listSelected: List<String> = emptyList()
)
