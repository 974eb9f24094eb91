/*
 * Tests the seasonal, ranking and schedule screens reached from MainActivity's Search tab. Each
 * one is compared with the StubServer's own answer to the same query. The tests start signed in
 * with animations off, and expected (id, title) pairs are read straight from the server with
 * stubGet. shown() filters the screen down to those titles in screen order. requested() taps a
 * title and reads the NavController's route with its argument filled in. Two schedule tests point
 * rockmal.host at an address that cannot connect, to force a load failure or to show that a cached
 * day needs no network.
 */
package com.evdarex.rockmal

import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import testing.AppHost
import testing.signInAtStub
import testing.stubGet
import util.SeasonUtils

/** Seasonal anime, the rankings and the airing schedule, from MainActivity signed in at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SeasonRankingScheduleTest {
    private lateinit var server: StubServer
    private val host by lazy { AppHost() }
    private val app get() = ApplicationProvider.getApplicationContext<RockMal>()
    /**
     * A getter, read on every use, so it always gives the token saved in startSignedIn.
     */
    private val token get() = app.prefManager.getAccessToken().access_token

    @Before
    fun startSignedIn() {
        server = StubServer.start(0)
        System.setProperty("rockmal.host", server.baseUrl())
        // Saved before MainActivity starts so the app opens signed in.
        app.prefManager.saveAccessToken(signInAtStub(server))
        // animations off, as for any UI test on a device: the screens' transitions end at once
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        host.start(MainActivity::class.java)
    }

    @After
    fun stop() {
        host.quit()
        System.clearProperty("rockmal.host")
        server.stop()
    }

    @Test
    fun theSeasonRowsMoreShowsTheCurrentSeasonByScoreAndAnotherSeasonOnRequest() {
        val year = SeasonUtils.currentYear()
        val season = SeasonUtils.currentSeason()
        // Any season other than the current one will do: the current season "spring" gives
        // "summer", and any other season gives "spring".
        val other = if (season == "spring") "summer" else "spring"
        val current = seasonByScore(year, season)
        val picked = seasonByScore(year, other)
        // Both seasons' titles are included, so shown() would also catch the other season's titles
        // leaking onto the screen.
        val titles = (current + picked).map { it.second }
        // Without anime in both seasons on the server, the comparisons below could not tell the
        // seasons apart.
        assertTrue("the stand-in has anime in $season and $other $year", current.isNotEmpty() && picked.isNotEmpty())

        host.tap("MORE")

        // The MORE screen opens on the current season, highest mean first, the order seasonByScore
        // builds.
        assertEquals(current.map { it.second }, shown(titles))

        host.tap(season.replaceFirstChar { it.uppercase() })
        host.tap(other.replaceFirstChar { it.uppercase() })
        // "#1" taps the first clickable node whose child icon has only blank descriptions; after
        // it, the screen must list the picked season.
        host.tap("#1")

        assertEquals(picked.map { it.second }, shown(titles))
        assertEquals("anime_details/${picked[0].first}", requested(picked[0].second))
    }

    @Test
    fun theAnimeRankingShowsTheStandInsRankingAndItsAiringTypeOnlyAiringAnime() {
        val all = ranking("anime", "all")
        val airing = ranking("anime", "airing")
        // Expected lists are the server's rankings of types "all" and "airing", up to 100 each,
        // kept in rank order.
        val titles = (all + airing).map { it.second }

        open("Anime Rank")

        assertEquals(all.map { it.second }, shown(titles))

        host.tap("Action") // the top bar's filter
        host.tap("all")
        // The filter first shows the current type "all"; tapping it and then "airing" picks the
        // new type.
        host.tap("airing")
        host.tap("#1")

        assertEquals(airing.map { it.second }, shown(titles))
        // A shorter airing list shows the filter narrowed the ranking instead of just reordering
        // it.
        assertTrue(airing.size < all.size)
        assertEquals("anime_details/${airing[0].first}", requested(airing[0].second))
    }

    @Test
    fun theMangaRankingShowsTheStandInsMangaAndATypePickedByItsLabel() {
        val all = ranking("manga", "all")
        val oneShots = ranking("manga", "oneshots")
        // Only the titles of "all" are matched, so the one-shot expectation holds only while every
        // one-shot is also in the "all" ranking.
        val titles = all.map { it.second }

        open("Manga Rank")

        assertEquals(titles, shown(titles))

        host.tap("Action")
        host.tap("all")
        // The type is picked by its label "One Shots", while the server's type key is "oneshots".
        host.tap("One Shots")
        host.tap("#1")

        assertEquals(oneShots.map { it.second }, shown(titles))
        assertEquals("manga_details/${oneShots[0].first}", requested(oneShots[0].second))
    }

    @Test
    fun theScheduleShowsMondaysAiringAnimeAnotherDayOnATapAndADayWithoutAnyAsAnEmptyGrid() {
        val monday = schedule("monday")
        val friday = schedule("friday")
        val titles = (monday + friday).map { it.second }
        // The "other" day must be empty on the server for the empty-grid check to mean anything.
        assertTrue(schedule("other").isEmpty())

        open("Anime Schedule")

        // The schedule opens on Monday.
        assertEquals(monday.map { it.second }, shown(titles))

        host.tap("F")

        assertEquals(friday.map { it.second }, shown(titles))

        host.tap("O") // other days: none airs there

        // With no anime on the day, none of the known titles show and no error state appears.
        assertEquals(emptyList<String>(), shown(titles))
        assertFalse("Retry" in host.screen())
        // Only the title and the day letters remain once the back and action buttons are filtered
        // out; both sides are sorted because "T" and "S" each appear twice and order is not
        // checked.
        assertEquals(listOf("Anime Schedule", "M", "T", "W", "T", "F", "S", "S", "O", "U").sorted(),
            host.screen().filter { it != "Go Back" && it != "Action" }.sorted())

        // Back to Friday so there is a title to tap for the route check.
        host.tap("F")
        assertEquals("anime_details/${friday[0].first}", requested(friday[0].second))
    }

    @Test
    fun aScheduleThatFailsToLoadOffersARetry() {
        val monday = schedule("monday").map { it.second }
        // A loopback address on port 1, where the connection is expected to fail, while the server
        // itself keeps running.
        System.setProperty("rockmal.host", "http://127.0.0.1:1")

        open("Anime Schedule")

        // The failed load shows no Monday titles, only a Retry.
        assertEquals(emptyList<String>(), shown(monday))
        assertTrue("Retry" in host.screen())

        // The address is restored first so the request that Retry makes reaches the server.
        System.setProperty("rockmal.host", server.baseUrl())
        host.tap("Retry")

        assertEquals(monday, shown(monday))
    }

    @Test
    fun aDayLoadedWithinTheHourComesFromTheCache() {
        val monday = schedule("monday").map { it.second }
        open("Anime Schedule")
        assertEquals(monday, shown(monday))
        // Leaves the schedule so that opening it again loads the day anew.
        host.back()

        System.setProperty("rockmal.host", "http://127.0.0.1:1")
        // With the host unreachable, any Monday titles shown here can only come from what the
        // first load stored.
        open("Anime Schedule")

        assertEquals(monday, shown(monday))
        // Neither an outdated note nor a Retry may appear when the cached day is used.
        assertFalse(host.screen().any { "outdated" in it || "Retry" in it })
    }

    /** The stand-in's ranking of a type (id, title), in rank order. */
    private fun ranking(kind: String, type: String): List<Pair<Int, String>> =
        (stubGet(server, "/v2/$kind/ranking?ranking_type=$type&limit=100", token)["data"] as List<*>)
            .map { (it as Map<*, *>)["node"] as Map<*, *> }
            .map { (it["id"] as Double).toInt() to it["title"] as String }

    /** The stand-in's airing anime of a day (id, title). */
    private fun schedule(day: String): List<Pair<Int, String>> =
        (stubGet(server, "/v4/schedules?filter=$day&limit=25&sfw=true", token)["data"] as List<*>)
            .map { it as Map<*, *> }
            .map { (it["mal_id"] as Double).toInt() to it["title"] as String }

    /** The stand-in's anime (id, title) of a season, highest mean score first. */
    private fun seasonByScore(year: Int, season: String): List<Pair<Int, String>> =
        (stubGet(server, "/v2/anime/season/$year/$season?fields=mean&limit=100", token)["data"] as List<*>)
            .map { (it as Map<*, *>)["node"] as Map<*, *> }
            .sortedByDescending { it["mean"] as Double? ?: 0.0 }
            .map { (it["id"] as Double).toInt() to it["title"] as String }

    /** Which of the given titles the screen shows, in the screen's order (a card shows its title twice). */
    private fun shown(titles: Collection<String>): List<String> =
        host.screen().filter { it in titles }.distinct()

    /** The details route a tap opens, with its id: the current destination after the tap. */
    private fun requested(text: String): String {
        // Tapping navigates, so the top back stack entry is then the details destination.
        host.tap(text)
        val entry = navController().currentBackStackEntry!!
        // Each {name} in the route template is replaced by the entry's Int argument of that name,
        // e.g. a placeholder whose argument is 2 gives "…/2"; a missing Int reads as 0.
        return Regex("\\{(\\w+)}").replace(entry.destination.route!!) { entry.arguments!!.getInt(it.groupValues[1]).toString() }
    }

    /** The app's navigation controller, found among the observers of the activity's lifecycle, which it watches. */
    private fun navController(): NavController {
        // observerMap is private in LifecycleRegistry, so it is read by reflection; iterating it
        // yields entries whose keys are the observers.
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get((host.current as ComponentActivity).lifecycle) as Iterable<*>
        // The first observer with a declared field of a NavController type provides the
        // controller; firstNotNullOf throws when no observer has one.
        return observers.map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstOrNull { NavController::class.java.isAssignableFrom(it.type) }
                ?.apply { isAccessible = true }?.get(observer) as NavController?
        }
    }

    /** Opens a screen with one of the Search tab's buttons. */
    private fun open(button: String) {
        // Every button used here lives on the Search tab, so that tab is selected first.
        host.tap("SEARCH")
        host.tap(button)
    }
}
