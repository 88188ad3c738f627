/*
 * Wraps the player view and forwards its play, pause, end, error and screen-mode events to one
 * optional callback. The page also asks it to handle back presses and reads the played time from
 * it.
 */
package com.app.hongxinglin.view.player

import android.content.Context
import android.util.AttributeSet
import com.tencent.liteav.demo.superplayer.SuperPlayerView

/** The app's player: tells its callback what the player does. */
class HxlSuperPlayerView(context: Context, attrs: AttributeSet?) : SuperPlayerView(context, attrs) {
    /**
     * When this is null, events are dropped; setPlayerViewCallback sets or clears it.
     */
    private var callback: HxlSuperPlayerViewCallback? = null

    /** Played seconds. */
    val nowTime get() = playedSeconds

    fun setPlayerViewCallback(callback: HxlSuperPlayerViewCallback?) {
        this.callback = callback
    }

    /** Leaves full screen, and then returns false; true when back is the page's. */
    fun onBackPress(): Boolean {
        if (!isFullScreen) return true
        setFullScreen(false)
        return false
    }

    /** The player asks for no permission. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    }

    /**
     * Each override only forwards the event to the callback and does not call the parent's
     * version.
     */
    override fun onPlayBegin() {
        callback?.onPlaying()
    }

    override fun onPlayPause() {
        callback?.onPlayPause()
    }

    override fun onPlayEnd() {
        callback?.onPlayEnd()
    }

    override fun onPlayError(code: Int, reason: String?) {
        callback?.onError(code, reason)
    }

    override fun onScreenModeChanged(fullScreen: Boolean) {
        // Entering full screen calls onStartFullScreenPlay; leaving it calls onStopFullScreenPlay.
        if (fullScreen) callback?.onStartFullScreenPlay() else callback?.onStopFullScreenPlay()
    }
}
