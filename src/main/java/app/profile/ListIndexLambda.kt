package app.profile

/**
 * Always returns null, yet an index outside items still throws.
 */
class ListIndexLambda<T>(private val items: List<T>) {

    // Looks the item up but yields no value for it
    operator fun invoke(index: Int): Any? = items[index]
        .let { null }
}
