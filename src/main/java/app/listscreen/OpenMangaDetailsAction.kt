/*
 * Navigates to the details route built from the selected item's node id; for example, id 42 gives
 * manga_details/42.
 */
package app.listscreen

import app.model.MangaListData
import androidx.navigation.NavHostController

class OpenMangaDetailsAction(
    private val navController: NavHostController,
    private val selectedItem: MangaListData
) : () -> Unit {
    override fun invoke() {
        navController.navigate("manga_details/${selectedItem.node.id}")
    }
}
