package ui.myalbum

/**
 * The defaults mean nothing is selected and selection mode is off.
 */
data class UiState(
    val allSelected: Boolean = false,
    val selectable: Boolean = false,
    val listSelected: List<String> = emptyList()
)
