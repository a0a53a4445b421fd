/*
 * RecyclerView adapter that inflates one data-binding layout for every row and fills three layout
 * variables per row: the row's own StyleStamp, the shared selectedStyle and the shared click
 * target. Only replacing selectedStyle redraws rows that are already bound.
 */
package app.ui.adapters

import items.ItemActions
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model.StyleStamp
import com.evnerio.timestamp.BR

/**
 * layoutId is used for every row, and getItemViewType is not overridden, so all rows share one
 * view type.
 */
class StyleStampAdapter(val inflater: LayoutInflater, val layoutId: Int) :
    RecyclerView.Adapter<StyleStampAdapter.BindingViewHolder>() {

    /**
     * Setting items does not refresh rows. A null list shows zero rows.
     */
    var items: List<StyleStamp>? = null
    var selectedStyle: StyleStamp = StyleStamp()
        /**
         * Every row is bound with selectedStyle, so a change rebinds all rows.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Changing selection alone does not refresh already bound rows.
     */
    var selection: ItemActions? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself;
        // attaching here as well would make it throw.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Non-null whenever rows exist, since the count is 0 while items is null.
        val item = items?.get(position)
        val binding = holder.binding
        // setVariable returns false and does nothing for a variable the layout does not declare,
        // so the layout must declare item, firstItem and listener.
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.firstItem, selectedStyle)
        binding.setVariable(BR.listener, selection)
        // Applies the values now rather than on the next frame, so a recycled row never shows its
        // previous stamp for a frame.
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        // Example: items of 40 styles gives 40 rows; null gives 0.
        return items?.size ?: 0
    }

    class BindingViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
