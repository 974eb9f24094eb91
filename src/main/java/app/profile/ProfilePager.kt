/*
 * Shows the profile tabs as a horizontal pager, one page per label in tabs, and fills each page
 * from the matching state holder. Because values are read from Compose State inside the page
 * lambda, a page recomposes when its state changes.
 */
package app.profile

import app.navigation.NavigationHelper

import android.content.Context
import androidx.navigation.NavController
import app.cache.entity.MalUserEntity
import app.state.ProfileUiState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.evdarex.rockmal.model.jikanV4.JikanFriendsResponse

class ProfilePager(
    private val tabs: List<String>,
    private val pagerState: PagerState,
    private val statsState: State<MalUserEntity?>,
    private val favouritesState: State<ProfileUiState?>,
    private val navController: NavController,
    private val context: Context,
    private val friendsState: State<JikanFriendsResponse?>
) {
    @Composable
    operator fun invoke() {
        // The page count follows tabs, so each page index maps to one label; a label other than
        // Stats, Favourites or Friends yields an empty page.
        HorizontalPager(
            count = tabs.size,
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            when (tabs[page]) {
                "Stats" -> {
                    ProfileContainer {
                        // The State objects themselves are handed on, so ProfileContent reads
                        // their current values.
                        ProfileContent(
                            profileState = statsState,
                            uiState = favouritesState,
                            navigator = navController,
                            context = context
                        )
                    }
                }

                "Favourites" -> {
                    ProfileContainer {
                        // Nothing is drawn until the UI state and its favourites are both
                        // non-null.
                        favouritesState.value?.favourites?.let {

                            FavoritesSection(
                                favorites = it,
                                navController = navController
                            )
                        }
                    }
                }

                "Friends" -> {
                    ProfileContainer {
                        // Until a friends response arrives the container stays empty.
                        friendsState.value?.let {
                            FriendsList(it)
                        }

                    }
                }
            }
        }
    }
}
