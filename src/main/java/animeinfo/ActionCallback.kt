/*
 * Single-method callback contract: execute takes no arguments and returns nothing.
 */
package animeinfo

interface ActionCallback {
    fun execute()
}
