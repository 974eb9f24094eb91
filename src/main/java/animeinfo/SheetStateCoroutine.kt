package animeinfo

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

// Expands the bottom sheet when it is collapsed, otherwise collapses it
@OptIn(ExperimentalMaterialApi::class)
suspend fun SheetStateCoroutine(sheetState: BottomSheetScaffoldState) {
    // Any value other than Collapsed collapses, and both calls suspend until the sheet animation
    // finishes.
    if (sheetState.bottomSheetState.currentValue == BottomSheetValue.Collapsed) {
        sheetState.bottomSheetState.expand()
    } else {
        sheetState.bottomSheetState.collapse()
    }
}
