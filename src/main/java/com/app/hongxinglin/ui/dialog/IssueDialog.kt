/*
 * Shows a message with a left button and a right button. Setters store each button's text and
 * click handler. show turns them into the dialog's negative and positive buttons, so the setters
 * must run before show.
 */
package com.app.hongxinglin.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View

/** 提示对话框：内容与左右两个按钮 */
class IssueDialog(context: Context) : AlertDialog(context) {
    private var leftText: CharSequence? = null
    private var rightText: CharSequence? = null
    private var leftListener: View.OnClickListener? = null
    private var rightListener: View.OnClickListener? = null

    fun setContentText(text: CharSequence?) = setMessage(text)

    fun setLeftText(text: CharSequence?) {
        leftText = text
    }

    fun setRightText(text: CharSequence?) {
        rightText = text
    }

    fun setOnLeftClickListener(listener: View.OnClickListener?) {
        leftListener = listener
    }

    fun setOnRightClickListener(listener: View.OnClickListener?) {
        rightListener = listener
    }

    override fun show() {
        // Left maps to the negative button and right to the positive one. Each handler receives
        // the clicked button view, and a null handler only closes the dialog.
        setButton(BUTTON_NEGATIVE, leftText) { _, which -> leftListener?.onClick(getButton(which)) }
        setButton(BUTTON_POSITIVE, rightText) { _, which -> rightListener?.onClick(getButton(which)) }
        super.show()
    }
}
