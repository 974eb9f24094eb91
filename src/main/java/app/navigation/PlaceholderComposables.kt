/*
 * Exposes the PlaceholderContent object through a property of a holder object.
 */
package app.navigation

object PlaceholderComposables {
    val placeholderComposable = PlaceholderContent
}
