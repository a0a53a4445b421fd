package app.model

data class ControllerDetail(
    val isPlaying: Boolean,
    val duration: Long,
    val currentPosition: Long,
) {

    /**
     * The no-arg form goes through the Int overload, which ignores its argument and gives a
     * stopped, zero-length state.
     */
    constructor() : this(0)

    constructor(i: Int) : this(
        duration = 0L,
        currentPosition = 0L,
        isPlaying = false,
    )
}
