package app.anime.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ranking.RankingItemType

/**
 * Asks before an entry leaves the user's list. Cancel and a tap outside close it (visible set
 * false); Remove calls onConfirm, which closes it as well.
 */
@Composable
fun DeleteConfirmDialog(visible: MutableState<Boolean>, itemType: RankingItemType, onConfirm: () -> Unit) {
    val kind = if (itemType is RankingItemType.AnimeItemType) "anime" else "manga"
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { Text("Delete from list") },
        text = { Text("Remove this $kind from your list?") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Remove") } },
        dismissButton = { TextButton(onClick = { visible.value = false }) { Text("Cancel") } },
    )
}
