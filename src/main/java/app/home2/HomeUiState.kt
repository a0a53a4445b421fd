package app.home2

/** UI state of the home camera screen */
data class HomeUiState(
    val showGrid: Boolean = false,
    val cameraRatio: Int = 2,
    val timer: Int = 0,
    val flashEnable: Boolean = false,
    val modePicture: Boolean = true,
    val facingBack: Boolean = true,
    val countdown: Boolean = false,
    val dragging: Boolean = false,
    val capturing: Boolean = false,
    val isAllStamp: Boolean = true,
)
