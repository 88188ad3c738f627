/*
 * Receives a clicked list row along with its item and view type.
 */
package common.app.core.ui.listener

import android.view.View

interface ColumnItemClickListener {
    fun onItemClick(itemView: View?, item: Any?, viewType: Int)
}
