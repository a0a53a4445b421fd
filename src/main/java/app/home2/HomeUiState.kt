package app.home2

/** UI state of the home camera screen */
data class HomeUiState(
    @JvmField val showGrid: Boolean = false,
    @JvmField val cameraRatio: RatioEnum = RatioEnum.RATIO_4_3,
    @JvmField val timer: Int = 0,
    @JvmField val flashEnable: Boolean = false,
    @JvmField val modePicture: Boolean = true,
    @JvmField val facingBack: Boolean = true,
    @JvmField val countdown: Boolean = false,
    @JvmField val dragging: Boolean = false,
    @JvmField val capturing: Boolean = false,
    @JvmField val isAllStamp: Boolean = true,
    @JvmField val recording: Boolean = false,
)
