/*
 * Key function that ignores its index and returns -40 for every item.
 */
package app.homefeed

internal val ConstantItemKey: (index: Int) -> Any = { -40 }
