/*
 * Indexes the list at the position and returns null; an out-of-range position throws.
 */
package app.homefeed

import app.model.AnimeNodeCardData

internal class ItemGetter(private val items: List<AnimeNodeCardData>) : (Int) -> Any? {
  override fun invoke(p1: Int): Any? {
    this.items[p1]
    return null
  }
}
