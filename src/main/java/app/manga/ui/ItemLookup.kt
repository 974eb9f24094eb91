package app.manga.ui

// Resolves the item at the index; no content type is given, so the result is always null
internal class ItemLookup(val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
