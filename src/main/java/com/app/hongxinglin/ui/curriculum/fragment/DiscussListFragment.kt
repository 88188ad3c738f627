/*
 * Shows the messages of one curriculum content and lets the user post a new one. The arguments
 * bundle holds the curriculum code, type, sort and current content code. The curriculum info
 * arrives later through setCurriculumInfo. refresh turns all of these into a query, loads the
 * messages and rebuilds the list, and a successful post calls refresh again.
 */
package com.app.hongxinglin.ui.curriculum.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.hongxinglin.curriculumApi
import com.app.hongxinglin.onMain
import com.app.hongxinglin.ui.model.entity.CurriculumInfosBean

/** 课程讨论列表：当前内容的留言 */
class DiscussListFragment : Fragment() {
    /**
     * Stays null until setCurriculumInfo is called; refresh does nothing while it is null.
     */
    private var curriculumInfo: CurriculumInfosBean? = null
    private lateinit var messages: LinearLayout

    /**
     * The returned layout is also kept as the message container, so a refresh reply needs this
     * view to exist first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also { messages = it }

    fun setCurriculumInfo(info: CurriculumInfosBean?) {
        curriculumInfo = info
        refresh()
    }

    /**
     * Only writes the code into the arguments, which newInstance must already have set. The list
     * changes on the next refresh.
     */
    fun setContentCode(contentCode: String) {
        requireArguments().putString("contentCode", contentCode)
    }

    fun refresh() {
        val info = curriculumInfo ?: return
        val args = requireArguments()
        // Turns the content code into that content's numeric id. first throws when no content has
        // the stored code.
        val contentId = info.curriculumContents.first { it.contentCode == args.getString("contentCode") }.id
        // Example: info id 7, content id 12, type 1 and sort 0 give the map curriculumId 7,
        // contentId 12, type 1, sort 0.
        val query = mapOf("curriculumId" to info.id, "contentId" to contentId,
            "type" to args.getInt("type"), "sort" to args.getInt("sort"))
        // Each reply replaces the whole list; a null data leaves the list empty.
        requireContext().curriculumApi.getEvaluateMessages(query).onMain({ response ->
            messages.removeAllViews()
            response.data?.forEach { messages.addView(TextView(context).apply { text = "${it.nickName}：${it.content}" }) }
        })
    }

    /** A message that is not empty is posted, then the list is loaded again. */
    fun showCommentInput() {
        val input = EditText(context)
        AlertDialog.Builder(context).setView(input).setPositiveButton("发送") { _, _ ->
            val content = input.text.toString().trim()
            val args = requireArguments()
            // Blank input, after trimming, sends nothing and the dialog just closes.
            if (content.isNotEmpty()) {
                val message = mapOf("curriculumCode" to args.getString("curriculumCode"),
                    "contentCode" to args.getString("contentCode"), "content" to content)
                // The post uses the curriculum and content codes, not ids. The list reloads only
                // when the server returns the success code.
                requireContext().curriculumApi.addCurriculumMessage(message).onMain({ if (it.isSuccess) refresh() })
            }
        }.show()
    }

    companion object {
        /**
         * Puts all four values into the arguments that refresh, setContentCode and
         * showCommentInput read.
         */
        fun newInstance(curriculumCode: String, type: Int, sort: Int, contentCode: String) = DiscussListFragment().apply {
            arguments = Bundle().apply {
                putString("curriculumCode", curriculumCode)
                putInt("type", type)
                putInt("sort", sort)
                putString("contentCode", contentCode)
            }
        }
    }
}
