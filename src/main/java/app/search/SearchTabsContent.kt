/*
 * Places four buttons inside a constraint layout scope supplied by the caller, each with its own
 * click handler built from the shared navigator and a label built from the shared modifier. Every
 * composition resets the scope, creates four references and then constrains each button against
 * the references of its neighbours. The suppression lets this file use library members that are
 * not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.theme.AppTheme

class SearchTabsContent(
    private val state: ConstraintLayoutScope,
    private val onRetry: () -> Unit,
    private val navigator: NavHostController,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        // Resetting first restarts reference creation, so each recomposition makes the same four
        // references again instead of adding to those from the previous pass.
        state.reset()
        val (topStartRef, topEndRef, bottomStartRef, bottomEndRef) = state.createRefs()
        Button(
            onClick = TopStartButtonClick(navigator),
            modifier = with(state) {
                // Keyed on the neighbouring reference, remember rebuilds this constraint object
                // only when that reference changes, not on every recomposition.
                Modifier.constrainAs(topStartRef, remember(topEndRef) { TopStartButtonConstraints(topEndRef) })
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonBackground),
            content = TopStartButtonLabel(modifier)
        )
        Button(
            onClick = TopEndButtonClick(navigator),
            modifier = with(state) {
                Modifier.constrainAs(topEndRef, remember(topStartRef) { TopEndButtonConstraints(topStartRef) })
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonBackground),
            content = TopEndButtonLabel(modifier)
        )
        Button(
            onClick = BottomStartButtonClick(navigator),
            modifier = with(state) {
                // Each bottom button depends on two references, the one above it and the one
                // beside it, so both are remember keys.
                Modifier.constrainAs(
                    bottomStartRef,
                    remember(topStartRef, bottomEndRef) { BottomStartButtonConstraints(topStartRef, bottomEndRef) }
                )
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonBackground),
            content = BottomStartButtonLabel(modifier)
        )
        Button(
            onClick = BottomEndButtonClick(navigator),
            modifier = with(state) {
                Modifier.constrainAs(
                    bottomEndRef,
                    remember(topEndRef, bottomStartRef) { BottomEndButtonConstraints(topEndRef, bottomStartRef) }
                )
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonBackground),
            content = BottomEndButtonLabel(modifier)
        )
    }
}
