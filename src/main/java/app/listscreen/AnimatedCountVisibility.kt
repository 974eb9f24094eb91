/*
 * Shows the current count and text pair through OperationStatus inside an animated visibility
 * scope.
 */
package app.listscreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.anime.ui.OperationStatus

@Composable
fun AnimatedVisibilityScope.AnimatedCountVisibility(
   countState: State<Pair<Int, String>>,
   onDismiss: () -> Unit
) {
   // The delegated read subscribes this composable to countState, so each new pair recomposes it.
   val countData by countState
   // The wrapper is remembered with onDismiss as the key, so a new one is made only when the
   // callback changes.
   OperationStatus(
      countData,
      remember(onDismiss) { InvokeUnitAction(onDismiss) }
   )
}
