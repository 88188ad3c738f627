/*
 * Receives the events that HxlSuperPlayerView forwards, one method for each.
 */
package com.app.hongxinglin.view.player

interface HxlSuperPlayerViewCallback {
    fun onPlaying()

    fun onPlayPause()

    fun onPlayEnd()

    fun onError(errCode: Int, reason: String?)

    fun onStartFullScreenPlay()

    fun onStopFullScreenPlay()
}
