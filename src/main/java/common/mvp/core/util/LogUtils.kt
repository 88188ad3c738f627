/*
 * Writes a debug-level message to the Android log.
 */
package common.mvp.core.util

import android.util.Log

object LogUtils {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
