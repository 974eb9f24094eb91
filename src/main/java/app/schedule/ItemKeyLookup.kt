package app.schedule

// Touches the item at the index and reports no content type for it.
class ItemKeyLookup(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result is discarded; an out-of-range index still throws.
        items.get(index)
        return null
    }
}
