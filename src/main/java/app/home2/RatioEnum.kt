package app.home2

/**
 * Aspect ratio of the camera preview. The ratio button cycles 4:3 -> 16:9 -> 1:1; the ratio icon
 * of the top bar is picked by ordinal.
 */
enum class RatioEnum {
    RATIO_16_9,
    RATIO_1_1,
    RATIO_4_3,
}
