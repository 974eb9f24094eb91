package app.navigation

import androidx.compose.runtime.Composer

/**
 * The body is skipped only when the changed bits masked with 0xb equal 2 and skipping is allowed.
 */
object EmptyScreenContent : (Composer, Int) -> Unit {
    override operator fun invoke(p1: Composer, p2: Int) {
        if (p2 and 0xb != 0x2 || !p1.skipping) {
            EmptyScreen(p1, 0)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
