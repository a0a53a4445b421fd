/*
 * Supplies a RecyclerView adapter that has an empty item set and no binding logic.
 */
package app.binding.util

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter without items; creating or binding a view holder always throws.
 */
class PlaceholderAdapter<T> : RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {

    class PlaceholderViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            /* inflater = */ null!!,
            /* layoutId = */ 0,
            /* parent = */ parent,
            false
        )

        throw NullPointerException()
    }

    /**
     * With a count of 0, RecyclerView has no positions to lay out, so it does not call
     * onCreateViewHolder or onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {
        throw NullPointerException()
    }
}
