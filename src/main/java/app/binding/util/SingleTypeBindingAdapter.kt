package app.binding.util

import android.view.LayoutInflater

import androidx.recyclerview.widget.DiffUtil

/**
 * Adapter that always uses a single view type for all items.
 */
class SingleTypeBindingAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    inflater: LayoutInflater,
    val viewType: Int
) : DataBindingAdapter<T>(diffCallback, inflater) {

    /**
     * Every row inflates the one layout whose id is viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }
}
