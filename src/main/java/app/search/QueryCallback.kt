/*
 * No-argument action that resets the search by passing an empty query to onQuery.
 */
package app.search

class QueryCallback(private val onQuery: (String) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onQuery("")
    }
}
