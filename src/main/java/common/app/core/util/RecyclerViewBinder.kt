/*
 * Shows a mixed list in a RecyclerView by choosing a row renderer from each item's class. A row's
 * view type is the index of its class among the map keys, and the same index picks the renderer.
 */
package common.app.core.util

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** How one class of item is shown in a list. */
interface ItemType<T> {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int)
}

object RecyclerViewBinder {
    /** Shows the list, each item by the type given for its class. */
    fun bind(view: RecyclerView, list: List<*>, types: Map<out Class<*>, ItemType<*>>, layoutManager: RecyclerView.LayoutManager) {
        // The keys and values of one map iterate in the same order, so index i pairs each class
        // with its own type.
        val classes = types.keys.toList()
        val itemTypes = types.values.toList()
        view.layoutManager = layoutManager
        view.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = list.size

            // Matches the exact runtime class. A subclass or a class not in the map gives -1, and
            // a null item throws at !!.
            override fun getItemViewType(position: Int) = classes.indexOf(list[position]!!.javaClass)

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = itemTypes[viewType].onCreateViewHolder(parent)

            @Suppress("UNCHECKED_CAST")
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                (itemTypes[holder.itemViewType] as ItemType<Any?>).onBindViewHolder(holder, list[position], position)
        }
    }
}
