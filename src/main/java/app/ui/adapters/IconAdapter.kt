/*
 * Shows a fixed list of icon pairs in a RecyclerView. Each row binds one secondary icon directly
 * and loads one primary icon through Glide. The two id lists are read by the same position, so
 * they must stay the same length and order.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import androidx.databinding.DataBindingUtil
import app.databinding.ItemIntroBinding
import com.evnerio.timestamp.R

class IconAdapter :
    RecyclerView.Adapter<IconAdapter.IconViewHolder>() {
    /**
     * These are raw drawable resource ids. Their size sets the item count.
     */
    val primaryIconIds: List<Int> =
        listOf(
            2131231204,
            2131231205,
            2131231206
        )
    /**
     * This list must be at least as long as primaryIconIds, or get() throws in onBindViewHolder.
     */
    val secondaryIconIds: List<Int> =
        listOf(
            2131231145,
            2131231146,
            2131231147
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemIntroBinding>(inflater, R.layout.item_intro, parent, false)
        return IconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val primaryIconId: Int = primaryIconIds.get(position)
        val secondaryIconId: Int = secondaryIconIds.get(position)
        // The secondary icon is set synchronously on imageOne. The primary icon is loaded through
        // Glide and scaled with fitCenter into imageTwo.
        holder.binding.imageOne.setImageResource(secondaryIconId)
        Glide.with(holder.binding.imageTwo)
            .load(primaryIconId)
            .fitCenter()
            .into(holder.binding.imageTwo)
    }

    override fun getItemCount(): Int {
        return primaryIconIds.size
    }

    inner class IconViewHolder(val binding: ItemIntroBinding) :
        RecyclerView.ViewHolder(binding.root)
}
