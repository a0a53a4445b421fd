/*
 * Top-level helpers that set Android view properties from plain values and model objects, and copy
 * collections into arrays. Each view helper reads its arguments and writes backgrounds, icons,
 * text, padding, typefaces, shadows, tints, enabled flags or visibility straight onto the given
 * view, keeping no state between calls. The last two functions fill arrays from a collection's
 * iterator and handle collections whose iteration yields more or fewer elements than their
 * reported size. The only shared value is EMPTY_ARRAY, which toObjectArray returns when there is
 * nothing to copy.
 */
@file:JvmName("ViewBindings")

package app.binding

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.evnerio.timestamp.R
import com.evnerio.timestamp.library.android.widgets.AlphaFrameLayout
import com.evnerio.timestamp.library.android.widgets.RippleTextView
import com.evnerio.timestamp.ui.permissions.PermissionViewModel
import com.evnerio.timestamp.ui.stamp.StampViewModel
import com.evnerio.timestamp.widgets.OptionView
import utils.ViewUtils
import androidx.core.view.children
import app.ui.adapters.OptionClickListener
import app.model.LibraryBucket
import app.model.LocationDetail
import app.model.StyleStamp
import androidx.core.content.res.ResourcesCompat

fun setLayoutBackground(view: AlphaFrameLayout, isBgItem: Boolean) {
    // One branch sets a drawable and the other a transparent color, so switching back always
    // replaces the previous background.
    if (isBgItem) view.setBackgroundResource(R.drawable.bg_stamp_editor)
    else view.setBackgroundColor(view.resources.getColor(R.color.transparent, null))
}

/**
 * A null permissionType can never match an element of the non-null list, so it always shows
 * ic_disables.
 */
fun setSelectedIcon(view: AppCompatImageView, permissionType: PermissionViewModel.PermissionType?, selectedList: List<PermissionViewModel.PermissionType>) {
    view.setImageResource(if (selectedList.contains(permissionType)) R.drawable.ic_enable else R.drawable.ic_disables)
}

fun loadAssetImage(pathAssets: String, view: AppCompatImageView) {
    Glide.with(view)
        .load(Uri.parse("file:///android_asset/$pathAssets"))
        .into(view)

}

/*enable/disable*/
fun setViewEnabledRecursive(view: View, enabled: Boolean) {
    // Clickable and focusable are forced to the same value, so re-enabling also makes views
    // clickable that were not clickable before.
    view.isEnabled = enabled
    view.isClickable = enabled
    view.isFocusable = enabled
    if (view is ViewGroup) {
        for (child in view.children) {
            setViewEnabledRecursive(child, enabled)
        }
    }
}

fun setTextGravity(view: View, gravity: Int?) {
    // 5, 6 and 7 map to CENTER and 8 to END; null and every other value fall back to START.
    val stampAlign: Int = when (gravity) {
        5, 6, 7 -> Gravity.CENTER
        8 -> Gravity.END
        else -> Gravity.START
    }
    // Views that are neither a TextView nor a LinearLayout are left unchanged.
    when (view) {
        is TextView -> {
            view.gravity = stampAlign
        }
        is LinearLayout -> {
            view.gravity = stampAlign
        }
    }
}

fun setRippleTextStyle(view: RippleTextView, isDark: Boolean) {
    if (isDark) {
        view.setTextColor(view.context.resources.getColor(R.color.white, null))
        // Passing 0 for the other positions clears any start, top or end drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.bg_selected_setting)
    } else {
        view.setTextColor(view.context.resources.getColor(R.color.black, null))
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}

fun bindSelectedLabel(textView: RippleTextView, buckets: List<LibraryBucket>?, addLibrary: Boolean) {
    val addLabel = textView.context.getString(
        if (addLibrary) R.string.selector_label_add_photo else R.string.all_video
    )
    // Only the first selected bucket counts; a null list is handled like one with no selection.
    val selected = buckets?.firstOrNull { it.selected }

    // A selected bucket whose name equals the placeholder label and holds no media is shown like
    // no selection: label text, no arrow, disabled.
    if (selected == null || (selected.name == addLabel && selected.totalMedia == 0)) {
        textView.text = addLabel
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textView.isEnabled = false
    } else {
        textView.text = selected.name
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_arrow, 0)
        textView.isEnabled = true
    }
}

fun bindOptionListener(viewModel: StampViewModel?, optionView: OptionView) {
    // The binding calls this before its view model is set too.
    if (viewModel != null) optionView.setOptionListener(
        OptionClickListener(
            viewModel, optionView
        )
    )
}

fun setOptionContentOrDefault(
    optionView: OptionView,
    optionContent: String?
) {
    // Only null falls back to the no_data string; an empty string is shown as is.
    optionView.setOptionContent(optionContent ?: optionView.context.getString(R.string.no_data))
}

fun setTextPadding(view: TextView, gravity: Int?) {
    // getDimension returns pixels as a float, and toInt truncates any fraction.
    val padding: Int = view.context.resources.getDimension(com.evnerio.timestamp.R.dimen.dimen_6).toInt()
    // The first value is the left padding and the second the right: 1 to 3 pad the right side, 8
    // pads the left, everything else clears both.
    val stampAlign: Pair<Int, Int> = when (gravity) {
        1, 2, 3 -> Pair(0, padding)
        8 -> Pair(padding, 0)
        else -> Pair(0, 0)
    }
    // Top and bottom padding are reset to zero on every call.
    view.setPadding(stampAlign.first, 0, stampAlign.second, 0)
}

fun setDrawableTint(view: RippleTextView, isSelected: Boolean) {
    // Setting the drawables first means only the new bottom drawable exists when selected, and
    // none when not, before the tint loop runs.
    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, if (isSelected) R.drawable.bg_selected_setting else 0)
    for (drawable in view.compoundDrawables.filterNotNull()) {
        if (isSelected) {
            // SRC_IN replaces the drawable's colors with blue_loading while keeping its alpha
            // shape.
            drawable.colorFilter = PorterDuffColorFilter(
                view.resources.getColor(R.color.blue_loading, null),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            drawable.clearColorFilter()
        }
    }
}

fun setTemperatureText(
    view: TextView,
    state: LocationDetail
) {
    val temp: Int? = state.temperature
    val includeTemp: Boolean = state.enableTemperature
    val unitTemp: Boolean = state.fahrenheit
    // The text shows only when a temperature exists and the flag is on; otherwise the view is
    // hidden.
    if (temp != null && includeTemp) {
        view.visibility = View.VISIBLE
        // The stored value is treated as Celsius and truncated after conversion: 21 gives
        // 189/5f+32 = 69.8, shown as 69.
        view.text = if (unitTemp) view.context.getString(
            R.string.unit_fahrenheit,
            (temp * 9 / 5f + 32).toInt()
        ) else view.context.getString(R.string.unit_celsius, temp)
    } else ViewUtils.hide(view)
}

fun applyTextStyle(textView: TextView, data: StyleStamp?) {
    if (data != null) {
        // A new typeface is built from the assets folder on each call, with fontAssets as the
        // relative path.
        textView.typeface = Typeface.createFromAsset(textView.context.assets, data.fontAssets)
        // Listed ids draw the shadow in the style's own text color, some ids use fixed colors, and
        // any other id clears the shadow with a zero radius. A null data leaves both typeface and
        // shadow as they were.
        when (data.id) {
            2, 4, 6, 13, 16, 29, 31, 34 -> textView.setShadowLayer(3f, 2f, 2f, data.textColor)
            8 -> textView.setShadowLayer(1f, 3f, 0f, Color.parseColor("#EB930F"))
            18, 22 -> textView.setShadowLayer(2f, 3f, 2f, Color.parseColor("#FF7223"))
            27, 38 -> textView.setShadowLayer(1f, 1f, 1f, Color.parseColor("#EB930F"))
            else -> textView.setShadowLayer(0f, 0f, 0f, 0)
        }
    }
}

fun setBoldTypeface(
    view: RippleTextView,
    state: Boolean
) {
    // The font is chosen by state, and a null result from getFont is assigned as is.
    val boldState: Typeface? = if (state) ResourcesCompat.getFont(view.context, R.font.coopbl)
    else ResourcesCompat.getFont(view.context, R.font.coop)
    view.typeface = boldState
}

fun setDetailText(view: TextView, data: LocationDetail?) {
    // A null data yields a null address and is hidden, so the !! below cannot throw. enableAddress
    // only hides when it is exactly false.
    if (!data?.address.isNullOrEmpty() && data?.enableAddress != false) {
        view.visibility = View.VISIBLE
        view.text = data!!.address
    } else ViewUtils.hide(view)
}

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // Sized by the reported count; the loop then trims or grows this array to match what
            // the iterator actually yields.
            var result: Array<Any?> = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // the collection holds more than it reported: grow by half
                    var newSize = (index * 3 + 1) ushr 1
                    // When index*3+1 overflows, newSize is no larger than index, so the size is
                    // capped instead, and an error is thrown once the cap is reached.
                    if (newSize <= index) {
                        newSize = Int.MAX_VALUE - 2
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than reported: size 4 with 2 yielded returns a copy of length
                    // 2.
                    return result.copyOf(index)
                }
            }
        }
    }
    // Both an empty collection and an iterator with nothing to yield return the shared empty
    // array.
    return EMPTY_ARRAY
}

fun toTypedArrayCopy(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    // A caller's array that is filled exactly gets no null marker.
                    if (!iterator.hasNext()) return result
                    // the collection holds more than it reported: grow by half
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        newSize = Int.MAX_VALUE - 2
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Caller's array of length 5 with 3 elements: index 3 becomes null and index 4
                    // is left untouched.
                    if (result === array) {
                        // mark the end of the data inside the caller's array
                        array[index] = null
                        return array
                    }
                    // A newly made array that was not filled is trimmed, and copyOf keeps its
                    // runtime component type.
                    return result.copyOf(index)
                }
            }
        }
    }
    // For an empty collection the caller's own array is returned, with a null at its first slot.
    if (array.isNotEmpty()) array[0] = null
    return array
}

/**
 * Zero length, so this single shared instance cannot hold or expose any elements.
 */
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)
