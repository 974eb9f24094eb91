/*
 * Lays out a full-width row with a refresh button at one end and the sort button and menu at the
 * other, inside a themed surface. The parameters reach AnimeListContent under different names.
 */
package app.listscreen

import app.theme.AppTheme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.StateFlow

// Header row with a button and the sort menu
@Composable
fun ListItemRow(
    uiState: LazyPagingItems<MangaListData>,
    OnCardClick: (Boolean) -> Unit,
    isFromDetailsScreen: Boolean,
    list: List<String>,
    selectedFilterValue: StateFlow<String>,
    onFilterValueChange: (String) -> Unit,
    fetchAsSeenDetails: (Boolean) -> Unit
) {
    // SpaceBetween pushes the two children to opposite ends, and 4 dp of padding surrounds the
    // whole row.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(4.dp),
        horizontalArrangement = Arrangement.SpaceBetween) {
        // A click asks the paging items to refresh their data.
        AppButton(
            onClick = { uiState.refresh() }
        ) {
            RefreshButtonContent()
        }
        Surface(
            color = AppTheme.colors.background,
            contentColor = AppTheme.colors.onBackground
        ) {
            // Arguments map by position: isFromDetailsScreen becomes the menu's expanded flag,
            // OnCardClick its expanded-change callback, list the options, selectedFilterValue the
            // selection, and fetchAsSeenDetails the dismiss callback.
            AnimeListContent(
                isFromDetailsScreen,
                OnCardClick,
                list,
                selectedFilterValue,
                onFilterValueChange,
                fetchAsSeenDetails
            )
        }
    }
}
