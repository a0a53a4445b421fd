/*
 * Binds list items to data-binding layouts for a RecyclerView. ListAdapter diffs submitted lists
 * with the given callback, onCreateViewHolder inflates the layout whose resource id is the view
 * type, and onBindViewHolder pushes the current item and the shared listener into that binding.
 * getItemViewType must return a layout resource id, because the view type is passed straight to
 * inflate as the layout.
 */
package app.binding.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnerio.timestamp.BR

/**
 * Base RecyclerView adapter that binds data items to the layout specified by getItemViewType.
 */
abstract class DataBindingAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    val inflater: LayoutInflater
) : ListAdapter<T, DataBindingAdapter.BindingViewHolder<T>>(diffCallback) {

    interface BindingListener

    var listener: BindingListener? = null

    class BindingViewHolder<T>(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with attachToParent set to false because RecyclerView adds the holder's root view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        val binding: ViewDataBinding = androidx.databinding.DataBindingUtil.inflate(
            /* inflater = */ inflater,
            /* layoutId = */ viewType,
            /* parent = */ parent,
            false
        )

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        val data = getItem(position)
        val listener = listener
        val binding = holder.binding

        // Binding variable ids: 2 holds the item, 3 the listener
        binding.setVariable(BR.item, data)
        binding.setVariable(BR.listener, listener)
        // Applies the bindings now instead of on the next frame, so a recycled holder shows its
        // new item when it is measured.
        binding.executePendingBindings()
    }
}
