/*
 * Plays one video chosen by the fileId extra, under a line of text that shows the title extra. The
 * player view is built in code, placed in a vertical layout, and started with a model that holds
 * only the file id.
 */
package com.app.hongxinglin.ui.curriculum.activity

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.app.hongxinglin.view.player.HxlSuperPlayerView
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerVideoId

/** 单个视频播放：extras 的 fileId 与 title */
class TcPlayerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val player = HxlSuperPlayerView(this, null)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = intent.getStringExtra("title") })
            addView(player)
        })
        // Only the video id is set on the model; a missing fileId extra leaves that id null.
        player.playWithModel(SuperPlayerModel().apply {
            videoId = SuperPlayerVideoId().apply { fileId = intent.getStringExtra("fileId") }
        })
    }
}
