/*
 * Tracks active filter names. A null name asks whether any filter is active.
 */
package main

class ActiveFilter {
    val active = mutableSetOf<String>()

    fun isActive(name: String?) = if (name == null) active.isNotEmpty() else name in active
}
