/*
 * Playback state snapshot; both secondary constructors give a stopped state with zero duration and
 * position.
 */
package app.model

data class ControllerDetail(
    @JvmField val isPlaying: Boolean,
    @JvmField val duration: Long,
    @JvmField val currentPosition: Long,
) {

    constructor() : this(0)

    constructor(i: Int) : this(
        duration = 0L,
        currentPosition = 0L,
        isPlaying = false,
    )
}
