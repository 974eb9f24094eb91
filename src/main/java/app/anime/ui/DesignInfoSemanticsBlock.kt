/*
 * Semantics block that sets the node's designInfoProvider to the given Measurer and does nothing
 * else.
 */
package app.anime.ui

import m2.Measurer
import m2.designInfoProvider
import t1.SemanticsPropertyReceiver

class DesignInfoSemanticsBlock(
    private val properties: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        with(semanticsScope) {
            designInfoProvider = properties
        }
    }
}
