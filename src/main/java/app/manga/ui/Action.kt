/*
 * Declares a single no-argument operation that implementers perform through run.
 */
package app.manga.ui

interface Action {
    fun run()
}
