/*
 * Builds a click action that sends the inverse of checked to onCheckedChange.
 */
package app.manga.ui

val ToggleAction = { onCheckedChange: (Boolean) -> Unit, checked: Boolean ->
    { onCheckedChange(!checked) }
}
