/*
 * Lists subject strings with data binding. Every row gets its own item, plus the shared subject
 * label and click listener, from the adapter's public fields. Changing those fields does not
 * refresh the rows by itself.
 */
package app.ui.adapters

import style.TextClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.ItemSubjectBinding
import com.evnerio.timestamp.BR
import com.evnerio.timestamp.R

class SubjectTextAdapter(val inflater: LayoutInflater) :
    RecyclerView.Adapter<SubjectTextAdapter.TextViewHolder>() {

    /**
     * When this is null, getItemCount returns 0, so onBindViewHolder is never called.
     */
    var items: List<String>? = null
    /**
     * The same label is bound to every row, along with that row's own item.
     */
    var subject: String = ""
    var selection: TextClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = DataBindingUtil.inflate<ItemSubjectBinding>(inflater, R.layout.item_subject, parent, false)
        return TextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val item = items?.get(position)
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.label, subject)
        holder.binding.setVariable(BR.listener, selection)
        // Bindings are applied at once, so a recycled row does not briefly show the previous item.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class TextViewHolder(val binding: ItemSubjectBinding) : RecyclerView.ViewHolder(binding.root)
}
