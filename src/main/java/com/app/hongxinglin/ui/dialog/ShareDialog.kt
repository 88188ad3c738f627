/*
 * Previews a share with its title, description, link and image. On confirm it passes the title,
 * description and link as plain text to the system chooser. Setters store the values, and only
 * show reads them.
 */
package com.app.hongxinglin.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.ImageView
import common.app.core.config.ApiConfig
import common.app.core.util.ImageLoader

/** 分享对话框：分享经系统的分享面板发出 */
class ShareDialog(private val activity: Activity) : AlertDialog(activity) {
    private var shareTitle: String? = null
    private var shareUrl: String? = null
    private var shareImage: String? = null
    private var shareDescription: String? = null

    fun setShareTitle(title: String?) {
        shareTitle = title
    }

    /** The path is relative to the web base URL. */
    fun setShareUrl(url: String) {
        shareUrl = ApiConfig.getWebBaseUrl() + url.removePrefix("/")
    }

    fun setShareImage(image: String?) {
        shareImage = image
    }

    fun setShareDescription(description: String?) {
        shareDescription = description
    }

    override fun show() {
        setTitle(shareTitle)
        // A string template writes a null value as the text null, so unset fields appear that way
        // in both the message and the shared text.
        setMessage("$shareDescription\n$shareUrl")
        // Glide loads the image into a new view, which becomes the dialog body.
        setView(ImageView(activity).also { ImageLoader.loadImage(activity, shareImage, it) })
        setButton(BUTTON_POSITIVE, "分享") { _, _ ->
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                .putExtra(Intent.EXTRA_TEXT, "$shareTitle\n$shareDescription\n$shareUrl")
            activity.startActivity(Intent.createChooser(send, shareTitle))
        }
        super.show()
    }
}
