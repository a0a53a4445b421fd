package app.ui.adapters

import actions.TextStyle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemStampTextBinding

class SubjectTextAdapter(val inflater: LayoutInflater) :
    RecyclerView.Adapter<SubjectTextAdapter.TextViewHolder>() {

    /**
     * A null list shows zero rows. Setting items, subject or selection never triggers a refresh
     * here.
     */
    var items: List<String>? = null
    var subject: String = ""
    var selection: TextStyle? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = ItemStampTextBinding.inflate(inflater, parent, false)
        return TextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        // Rows exist only while items is non-null, so the item is never null in practice.
        val item = items?.get(position)
        val subject1 = subject
        val selection1 = selection
        holder.binding.O(2, item)
        holder.binding.O(7, subject1)
        holder.binding.O(3, selection1)
        holder.binding.D()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class TextViewHolder(val binding: ItemStampTextBinding) : RecyclerView.ViewHolder(binding.g)
}
