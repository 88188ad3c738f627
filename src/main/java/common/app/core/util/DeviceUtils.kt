/*
 * Reads the app's channel name from the manifest meta-data; the result is null when there is no
 * meta-data or no such entry.
 */
package common.app.core.util

import android.content.Context
import android.content.pm.PackageManager

object DeviceUtils {
    const val LIMITED_CHANNEL = "limited"

    /** The CHANNEL meta-data of the manifest. */
    fun getChannel(context: Context): String? = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL")
}
