package app.manga.ui

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

// Toggles the bottom sheet: expands it when collapsed, collapses it otherwise
@OptIn(ExperimentalMaterialApi::class)
suspend fun rememberMangaScreenCollapseEffect(sheetState: BottomSheetScaffoldState) {
    with(sheetState.bottomSheetState) {
        // Only Collapsed expands; every other value collapses. Suspends until the chosen expand or
        // collapse call returns.
        if (currentValue == BottomSheetValue.Collapsed) {
            expand()
        } else {
            collapse()
        }
    }
}
