/*
 * Lays out the seasonal screen inside a constraint layout. A top bar is pinned to the top, a
 * season and year picker animates in 56 dp from the top while expanded is true, and the paged
 * anime list is centered once a paging flow exists. Every input arrives as a constructor value or
 * callback, and the class keeps no state of its own. Confirming the picker stores a newly loaded
 * flow in the view model, then reports the season, the year and the collapse through the
 * callbacks.
 */
package app.seasonal

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.anime.ui.TopBar
import app.icons.IconsCompat
import app.theme.LocalAppColors
import com.evdarex.rockmal.MainActivity
import com.evdarex.rockmal.model.mal.SeasonalList
import com.evdarex.rockmal.ui.seasonalAnime.SeasonalViewModel
import kotlinx.coroutines.flow.Flow

internal class SeasonalListContent(

	private val constraints: ConstraintLayoutScope,

	private val onHelpersChanged: Function0<Unit>,

	private val scaffoldState: State<Flow<PagingData<SeasonalList>>?>,

	private val expanded: Boolean,

	private val season: String,

	private val year: Int,

	private val onExpandedChange: Function1<Boolean, Unit>,

	private val repository: NavController,

	private val seasonLabel: String,

	private val onSeasonSelected: Function1<String, Unit>,

	private val pickerYear: Int,

	private val onYearSelected: Function1<Int, Unit>,

	private val viewModel: SeasonalViewModel,

	private val onSeasonChange: Function1<String, Unit>,

	private val onYearChange: Function1<Int, Unit>,

	private val context: Context
) {

	@Composable
	fun invoke() {
		with(this.constraints) {
			// Three refs: top for the TopBar, button for the picker and body for the paged list.
			val refs = createRefs()
			val top = refs.component1()
			val button = refs.component2()
			val body = refs.component3()
			val pagingFlow = this@SeasonalListContent.scaffoldState.value
			// While scaffoldState holds null, no list is composed and only the picker and top bar
			// appear.
			if (pagingFlow != null) {
				TopBarContent(Modifier.constrainAs(body, ConstrainTopToBottom), pagingFlow.collectAsLazyPagingItems(), this@SeasonalListContent.repository)
			}
			// The enter offset from NegativeOffsetLambda is -56 pixels whatever the content
			// height, so the picker starts above its place while it expands from the top and fades
			// in from fully transparent.
			AnimatedVisibility(
				visible = this@SeasonalListContent.expanded,
				enter = slideInVertically(initialOffsetY = NegativeOffsetLambda)
					.plus(expandVertically(expandFrom = Alignment.Top))
					.plus(fadeIn(initialAlpha = 0.0f)),
				exit = slideOutVertically()
					.plus(shrinkVertically())
					.plus(fadeOut())
			) {
				// The trailing lambda runs when the picker is confirmed, using the seasonLabel and
				// pickerYear passed in at construction.
				SeasonalGridPlaceholder(Modifier.constrainAs(button, ConstrainEndEdges).background(LocalAppColors.current.surface), seasonLabel, onSeasonSelected, pickerYear, onYearSelected) {
					// Reload the list for the picked season and year, then close the picker
					viewModel.animeFlow.value = viewModel.loadSeasonalAnime(pickerYear, seasonLabel.lowercase())
					onSeasonChange(seasonLabel)
					onYearChange(pickerYear)
					// The picker is visible only while expanded is true, so here this passes false
					// and closes it.
					onExpandedChange(!expanded)
				}
			}
			// Title joins the capitalized season and the year, so "winter" and 2022 give "Winter
			// 2022". The first click handler casts context to MainActivity and throws if it is
			// anything else. The remembered toggle is rebuilt only when onExpandedChange or
			// expanded changes, so it always flips the current value.
			TopBar(Modifier.constrainAs(top, ConstrainStartEdges), "${season.capitalize()} $year", IconsCompat.menu(), IconsCompat.more(), RoundedCornerShape(bottomEndPercent = 35), 3, {
				(context as MainActivity).onBackPressed()
			}, remember(onExpandedChange, expanded) {
				{ onExpandedChange(!expanded) }
			})
		}
	}
}
