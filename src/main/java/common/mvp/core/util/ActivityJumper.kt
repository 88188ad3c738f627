/*
 * Starts an activity from the application context, which needs the new-task flag.
 */
package common.mvp.core.util

import android.content.Intent
import com.app.hongxinglin.App

object ActivityJumper {
    fun startActivity(cls: Class<*>) {
        App.instance.startActivity(Intent(App.instance, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
