/*
 * Top-level helpers that Java bindings reach through ColorUtilsKt. They convert between tones, RGB
 * channels and CIE XYZ using the white point and matrices below, and they provide small coroutine
 * and Result helpers, a checked Room builder and Glide loading with optional rounding. They also
 * include a debounced click bridge and margin setters that add system bar heights looked up by
 * name. Apart from the constant tables and the two top-level values at the end, the functions
 * share no state.
 */
package app.binding.util

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.Room
import androidx.room.RoomDatabase

import app.util.DimenUtils
import app.utils.setDebouncedClickListener

import com.bumptech.glide.Glide
import com.evnerio.timestamp.library.android.widgets.RippleImageView

import utils.ViewUtils

import util.FileUtils

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.pow

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine


import callback.ClickHandler

val rgbToLms: Array<FloatArray> = arrayOf(
    floatArrayOf(0.401288f, 0.650173f, -0.051461f),
    floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
    floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
)

val lmsToRgb: Array<FloatArray> = arrayOf(
    floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
    floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
    floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
)

/**
 * The reference white, scaled so that Y is 100. toneToArgb multiplies its normalized x, y and z by
 * these values before calling XYZToColor.
 */
val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

/**
 * Each row sums to the matching white point entry divided by 100 (0.95047, 1.0 and 1.08883), so
 * linear white (1, 1, 1) maps onto whitePoint.
 */
val rgbToXyz: Array<FloatArray> = arrayOf(
    floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
    floatArrayOf(0.2126f, 0.7152f, 0.0722f),
    floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
)

fun toneToArgb(tone: Float): Int {
    // Tones below 1 clamp to black and tones above 99 clamp to white.
    if (tone < 1.0f) {
        return Color.BLACK
    }
    if (tone > 99.0f) {
        return Color.WHITE
    }
    // Example: tone 50 gives (66/116) = 0.5690, which cubes to 0.1842, so Y = 18.42.
    val value = (tone + 16.0f) / 116.0f
    // Tones up to 8 use the linear segment. For example, tone 4 gives 4 / 903.2963, which is about
    // 0.00443.
    val y = if (tone > 8.0f) value * value * value else tone / 903.2963f
    val value2 = value * value * value
    // The two thresholds meet at the same tone: tone 8 gives 24 / 116 = 0.2069, and its cube is
    // about 0.008856.
    val flag = value2 > 0.008856452f
    // x and z take the same value as y above the threshold, so the result is a neutral gray.
    val x = if (flag) value2 else (116.0f * value - 16.0f) / 903.2963f
    val z = if (flag) value2 else (116.0f * value - 16.0f) / 903.2963f
    // XYZToColor expects X, Y and Z on the same scale as whitePoint, so each normalized value is
    // multiplied by its white entry.
    return androidx.core.graphics.ColorUtils.XYZToColor(
        (x * whitePoint[0]).toDouble(),
        (y * whitePoint[1]).toDouble(),
        (z * whitePoint[2]).toDouble()
    )
}

/**
 * Maps one 0..255 channel to linear 0..100; 0 gives 0 and 255 gives 100.
 */
fun argbToTone(rgbComponent: Int): Float {
    val value = rgbComponent / 255.0f
    // Values up to 0.04045 use the straight segment; 128 (0.502) gives about 0.216, so the result
    // is 21.6.
    val gamma = if (value <= 0.04045f) value / 12.92f else ((value + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
    // Inputs 0 to 255 give results from 0 to 100. Nothing clamps, so inputs outside that range
    // give values beyond it.
    return gamma * 100.0f
}

/**
 * Gives about 18.42, the Y value of tone 50.
 */
fun midToneLuminance(): Float {
    return ((50.0f + 16.0) / 116.0).pow(3.0).toFloat() * 100.0f
}

/**
 * addSuppressed throws if an exception is passed itself, so that case is skipped.
 */
fun Throwable.suppressException(exception: Throwable) =
    if (this !== exception) addSuppressed(exception) else Unit

/**
 * Suspends the producer until its channel closes, then runs block.
 */
suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // Must run in the producer's own coroutine, not in a child or another scope.
    check(currentCoroutineContext()[Job] === this) { "awaitClose() can only be invoked from the producer context" }

    try {
        // invokeOnClose allows only one handler per channel and throws if another is already
        // registered. On a channel that is already closed, the handler runs at once, so the wait
        // ends immediately.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs whether the channel closes or the coroutine is cancelled while waiting.
        block()
    }
}

/**
 * Pairs with failure() below: a value built there is rethrown here with its original exception.
 * The suppressions are what allow the internal Failure class to be named.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun throwIfFailure(result: Any?) {
    // Any value that is not a failure returns without effect.
    if (result is Result.Failure) {
        throw result.exception
    }
}

/**
 * Null sorts first; the same reference, including two nulls, compares as 0.
 */
fun Comparable<Any>?.compareNullable(other: Comparable<Any>?): Int {
    val comparable = this
    return when {
        comparable === other -> 0
        comparable == null -> -1
        other == null -> 1
        else -> comparable.compareTo(other)
    }
}

/**
 * Builds the value that throwIfFailure recognizes. It is typed Any so it can be stored next to
 * ordinary results.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun failure(exception: Throwable): Any = Result.Failure(exception)

/**
 * A blank name fails with IllegalArgumentException before Room ever sees it.
 */
fun <T : RoomDatabase> databaseBuilder(
    context: Context,
    klass: Class<T>,
    name: String
): RoomDatabase.Builder<T> {
    // Whitespace-only names are rejected too.
    require(!name.isBlank()) {
        "Cannot build a database with null or empty name." +
                " If you are trying to create an in memory database, use Room" +
                ".inMemoryDatabaseBuilder"
    }
    return Room.databaseBuilder(context, klass, name)
}

fun AppCompatImageView.loadWithRadius(model: Any?, radius: Float) {
    // A null model leaves the view unchanged.
    if (model != null) {
        if (radius > 0) {
            // The radius is truncated, so 4.7 becomes 4.
            ViewUtils.loadRoundedImage(this, model, radius.toInt())
        } else {
            // Without a positive radius, Glide loads the image directly. The transparent
            // placeholder and error drawable keep the view blank while loading and after a failed
            // load.
            Glide.with(this).load(model).placeholder(android.R.color.transparent)
                .error(android.R.color.transparent)
                .into(this)
        }
    }
}

/**
 * This is the top-level form that Java bindings call, for example for the camera and style buttons
 * in ContentCaptureCameraBindingImpl. The ClickHandler is wrapped together with its view before it
 * reaches the imported extension.
 */
fun setDebouncedClickListener(listener: ClickHandler, view: View) {
    // Clicks within 350 ms of the previous one are dropped.
    view.setDebouncedClickListener(350L, ViewClickAction(listener, view))
}

fun View.setBottomMarginWithNavBar(margin: Float) {
    // Views without ConstraintLayout params are left unchanged.
    if (layoutParams !is ConstraintLayout.LayoutParams) {
        return
    }
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    val navigationBarHeight = DimenUtils.getDimenPixelSizeByName(
        this.context,
        "navigation_bar_height"
    )

    // Only on R and above with a positive height; e.g. margin 16 and bar 48 give 64. The other
    // three margins are set to 0.
    if (!FileUtils.isSdkAtLeast(Build.VERSION_CODES.R) || navigationBarHeight <= 0) {
        layoutParams.setMargins(0, 0, 0, margin.toInt())
    } else {
        layoutParams.setMargins(0, 0, 0, (margin + navigationBarHeight).toInt())
    }
}

/**
 * ContentBottomCameraBindingImpl calls this on its root with padding_top_home, and only on a full
 * invalidation. For example, margin 24 with a 24-pixel status bar gives 48 on R and above.
 */
fun View.setTopMarginWithStatusBar(margin: Float) {
    if (layoutParams !is ConstraintLayout.LayoutParams) {
        return
    }
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    val statusBarHeight = DimenUtils.getDimenPixelSizeByName(
        this.context,
        "status_bar_height"
    )

    // Same rule as the bottom margin, using the status bar height.
    if (!FileUtils.isSdkAtLeast(Build.VERSION_CODES.R) || statusBarHeight <= 0) {
        layoutParams.setMargins(0, margin.toInt(), 0, 0)
    } else {
        layoutParams.setMargins(0, (margin + statusBarHeight).toInt(), 0, 0)
    }

}

fun RippleImageView.setTopMarginForRipple(margin: Float) {
    if (layoutParams !is ConstraintLayout.LayoutParams) {
        return
    }
    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
    val statusBarHeight = DimenUtils.getDimenPixelSizeByName(
        this.context,
        "status_bar_height"
    )
    // Adds the status bar height with no SDK or sign check.
    layoutParams.setMargins(0, (margin + statusBarHeight).toInt(), 0, 0)
}

var workerThread: Thread? = null


val emptyContinuations = emptyArray<Continuation<*>>()
