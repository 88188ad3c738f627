/*
 * Renders each curriculum content as a plain text row. The row whose position matches the stored
 * index is marked selected and shown in red. A click stores the new index and passes the item to
 * the listener.
 */
package com.app.hongxinglin.ui.curriculum.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.hongxinglin.ui.model.entity.CurriculumContentsBean
import common.app.core.ui.listener.ColumnItemClickListener
import common.app.core.util.ItemType

/** 课程内容列表项：当前项标红 */
class ColumnDialogListItemType(
    private val context: Context,
    private var position: Int,
    private val listener: ColumnItemClickListener
) : ItemType<CurriculumContentsBean> {

    /**
     * The padding values are pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
        object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(24, 16, 24, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CurriculumContentsBean, position: Int) {
        val view = holder.itemView as TextView
        view.text = item.contentName
        // Example: when the stored index is 2, only the row bound at position 2 turns red; every
        // other row is dark grey.
        view.isSelected = position == this.position
        view.setTextColor(if (view.isSelected) Color.RED else Color.DKGRAY)
        view.setOnClickListener {
            // The new index applies to rows bound after this click.
            this.position = position
            listener.onItemClick(it, item, holder.itemViewType)
        }
    }
}
