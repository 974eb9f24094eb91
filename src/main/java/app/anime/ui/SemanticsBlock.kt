/*
 * Semantics block that assigns the given Measurer to the node's designInfoProvider; no other
 * semantics are set.
 */
package app.anime.ui

import m2.Measurer
import m2.designInfoProvider
import t1.SemanticsPropertyReceiver

class SemanticsBlock(
    private val properties: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        with(semanticsScope) {
            designInfoProvider = properties
        }
    }
}
