/*
 * Maps a list position to the nodeId of the item at that position.
 */
package app.homefeed

import app.model.AnimeNodeCardData

internal class ItemFieldSelector(private val items: List<AnimeNodeCardData>) : (Int) -> Any? {
  override fun invoke(p1: Int): Any? = this.items[p1].nodeId
}
