package app.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Blank space after the last friend, so the list can scroll clear of the bottom bar. */
@Composable
fun FriendsFooter(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.height(56.dp))
}
