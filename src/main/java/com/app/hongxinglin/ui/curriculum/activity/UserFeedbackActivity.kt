/*
 * Lets the user type feedback and send it to the server, and closes the page once the server
 * accepts it.
 */
package com.app.hongxinglin.ui.curriculum.activity

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.app.hongxinglin.curriculumApi
import com.app.hongxinglin.onMain

/** 意见反馈 */
class UserFeedbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this)
        val send = Button(this).apply { text = "提交" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(send)
        })
        send.setOnClickListener {
            // The text is trimmed first, so input made only of spaces counts as empty and shows a
            // prompt instead of sending a request.
            val content = input.text.toString().trim()
            if (content.isEmpty()) {
                Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show()
            } else {
                // Only the success code closes the page; any other code shows the server's msg.
                // Network errors go to the default empty handler and are dropped, so the page
                // stays open.
                curriculumApi.submitFeedback(mapOf("content" to content)).onMain({
                    if (it.isSuccess) finish() else Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                })
            }
        }
    }
}
