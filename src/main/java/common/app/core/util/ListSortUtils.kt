/*
 * Example: [a1, b, a2] with an "is a" test becomes [a1, a2, b], since false sorts first.
 */
package common.app.core.util

object ListSortUtils {
    /** Stable sort in place: the items that match come first. */
    fun <T> sort(list: MutableList<T>, first: (T) -> Boolean) = list.sortBy { !first(it) }
}
