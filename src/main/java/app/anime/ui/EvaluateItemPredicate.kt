/*
 * Defers predicate(value) for one stored NavItem until invoked.
 */
package app.anime.ui

internal class EvaluateItemPredicate(
    private val predicate: (NavItem) -> Boolean,
    private val value: NavItem,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return predicate(value)
    }
}
