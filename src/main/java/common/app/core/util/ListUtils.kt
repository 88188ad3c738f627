/*
 * Treats null and empty lists alike: both give false.
 */
package common.app.core.util

object ListUtils {
    fun isNotEmpty(list: List<*>?) = !list.isNullOrEmpty()
}
