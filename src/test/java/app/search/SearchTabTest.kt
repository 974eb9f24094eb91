/*
 * Tests the Search tab's hub, its search results and its offline cache through AppHost, and every
 * test begins with the activity already on the Search tab. The hub is read as a flat list of
 * screen texts: section cuts out what lies between one header and the next header or tab label.
 * scrollTo walks the Compose semantics tree to bring a header to the top, so that later sections
 * come into view. navController uses reflection to dig the NavController out of the activity's
 * back-press callbacks, so assertOpens can check the route and argument of a details screen. The
 * expected airing title depends on the device's day of the week.
 */
package app.search

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.State
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.evdarex.rockmal.MainActivity
import com.evdarex.rockmal.RockMal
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
import java.util.Calendar

/**
 * The Search tab from MainActivity, signed in against the stand-in, with NSFW mode on so that every
 * day of the week has an anime airing at the stand-in (Tuesday's is its only NSFW one).
 */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    /**
     * A new server is started for each test in signIn.
     */
    private lateinit var server: StubServer
    /**
     * var, because the offline test replaces the host it quit with a new one.
     */
    private var host = AppHost()

    @Before
    fun signIn() {
        server = StubServer.start(0)
        System.setProperty("rockmal.host", server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<RockMal>()
        app.prefManager.saveAccessToken(signInAtStub(server))
        // commit writes NSFW_MODE synchronously, so it is stored before openSearchTab starts the
        // activity.
        app.prefManager.getPreferences().edit().putBoolean("NSFW_MODE", true).commit()
        openSearchTab()
    }

    private fun openSearchTab() {
        host.start(MainActivity::class.java)
        host.tap("SEARCH")
    }

    @After
    fun quit() {
        host.quit()
        System.clearProperty("rockmal.host")
        server.stop()
    }

    @Test
    fun withoutAQueryTheTabShowsTodaysAiringTheTopAiringAndTheTopUpcomingAnime() {
        // The expected title is looked up under the same day name the app asks for, from today().
        assertTrue(section(AIRING_TODAY).contains(AIRING_ON[today()]))
        // The first text under the header is MORE, before any card.
        assertEquals("MORE", section(AIRING_TODAY).first())

        // Each later section may lie below the visible area, so it is scrolled to its header
        // first.
        scrollTo(TOP_AIRING)
        // The score text is only required somewhere in the section and is not tied to a particular
        // title.
        assertTrue(section(TOP_AIRING).containsAll(listOf("Starfall Academy", "⭐ 8.41", "Iron Tide Chronicles")))

        scrollTo(TOP_UPCOMING)
        assertTrue(section(TOP_UPCOMING).contains("Starfall Academy Season 2"))
        // the upcoming one has no score yet, so its card shows none
        assertFalse(section(TOP_UPCOMING).any { it.startsWith("⭐") })
    }

    @Test
    fun aQueryShowsTheMatchingAnimeAndOnTheMangaTabTheMatchingMangaAndATapOpensTheirDetails() {
        // The query is typed, and ime sends the keyboard action that submits it.
        host.type("starfall")
        host.ime()
        val anime = host.screen()
        assertTrue(anime.containsAll(listOf("Anime", "Manga", "Starfall Academy", "Starfall Academy: Zero", "Starfall Academy Season 2")))
        // A title that does not match must be absent, which shows the results are filtered.
        assertFalse("Iron Tide Chronicles" in anime)
        // Starfall Academy: Zero must open anime_details with animeId 2.
        assertOpens("Starfall Academy: Zero", "anime_details/{animeId}", "animeId", 2)

        // The Manga tab shows the manga results for the same query.
        host.tap("Manga")
        val manga = host.screen()
        assertTrue(manga.containsAll(listOf("Starfall Academy", "Starfall Academy Comic")))
        assertFalse("Starfall Academy: Zero" in manga)
        assertOpens("Starfall Academy Comic", "manga_details/{mangaId}", "mangaId", 52)
    }

    @Test
    fun aQueryThatMatchesNothingShowsNoResultsAndNoErrorAndBackReturnsToTheHub() {
        host.type("zzzz")
        host.ime()
        val shown = host.screen()
        // The first three texts are the query and the two tab labels.
        assertEquals(listOf("zzzz", "Anime", "Manga"), shown.take(3))
        // TITLES holds titles of both kinds, so neither an anime row nor a manga row may show.
        assertFalse(shown.any { it in TITLES })
        assertFalse("Error" in shown)

        // Back from the results returns to the hub with its airing section.
        host.back()
        assertTrue(AIRING_TODAY in host.screen())
    }

    @Test
    fun aQueryTheServiceRefusesShowsTheErrorUnlikeAnEmptyResult() {
        // Unlike a query that matches nothing, a blank one is refused by the server and shows
        // Error.
        host.type("   ") // the stand-in refuses a blank q (400 invalid_parameter)
        host.ime()
        assertTrue("Error" in host.screen())
    }

    @Test
    fun whenTheServiceIsUnreachableTheHubShowsTheCachedListsMarkedCached() {
        // Today's title is checked while online, and then the host and the server go away.
        val airing = AIRING_ON[today()]!!
        assertTrue(section(AIRING_TODAY).contains(airing))
        host.quit()
        server.stop()

        // A new host restarts the app against a stopped server, so the hub can only show what the
        // first run stored.
        host = AppHost()
        openSearchTab()
        // the cached rows of today's schedule, read back under the day they were saved for
        assertEquals(listOf("CACHED"), section(AIRING_TODAY).take(1))
        assertTrue(section(AIRING_TODAY).contains(airing))
        scrollTo(TOP_AIRING)
        assertEquals(listOf("CACHED"), section(TOP_AIRING).take(1))
        assertTrue(section(TOP_AIRING).contains("Starfall Academy"))
    }

    /** What the screen shows under a hub section's header, up to the next header. */
    private fun section(header: String): List<String> {
        val shown = host.screen()
        // indexOf finds the first occurrence, and an absent header fails with the whole screen in
        // the message.
        val from = shown.indexOf(header)
        assertTrue("$header is not on screen: $shown", from >= 0)
        val rest = shown.drop(from + 1)
        // Stops at the next header or at any of TABS, the labels that can follow the last section.
        // Example: for [H1, MORE, a, H2, b] and header H1, the result is [MORE, a].
        return rest.takeWhile { it !in HEADERS && it !in TABS }
    }

    /** The day the app asks the schedule for, as it reads it from the device clock. */
    private fun today() = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
        Calendar.SUNDAY -> "sunday"
        Calendar.TUESDAY -> "tuesday"
        Calendar.WEDNESDAY -> "wednesday"
        Calendar.THURSDAY -> "thursday"
        Calendar.FRIDAY -> "friday"
        Calendar.SATURDAY -> "saturday"
        else -> "monday"
    }

    /** Taps [text] and checks the details route with [id] is the current destination. */
    private fun assertOpens(text: String, route: String, argument: String, id: Int) {
        // The controller is read before the tap, so its back stack can be checked after
        // navigation.
        val nav = navController()
        host.tap(text)
        // The destination's route is the pattern with its placeholder, not a path with the id
        // filled in.
        assertEquals(route, nav.currentBackStackEntry?.destination?.route)
        // getInt gives 0 when the argument is absent, and that fails against the expected id.
        assertEquals(id, nav.currentBackStackEntry?.arguments?.getInt(argument))
        host.back()
    }

    /**
     * The main graph's NavController: the NavHost's back handler (the activity's back-press callback)
     * pops it, so its onBack lambda holds it.
     */
    private fun navController(): NavController {
        val dispatcher = (host.current as ComponentActivity).onBackPressedDispatcher
        // The dispatcher's private callback collection is read by reflection.
        val callbacks = field(dispatcher, "onBackPressedCallbacks") as Collection<*>
        // "$currentOnBack$delegate" is the backing field Kotlin generates for a property declared
        // with by. The first callback whose state holds a value gives the onBack lambda, and
        // firstNotNullOf throws if none does.
        val onBack = callbacks.firstNotNullOf { (field(it!!, "\$currentOnBack\$delegate") as? State<*>)?.value }
        // A lambda's captured variables are its declared fields, and the first one whose type is a
        // NavController is read.
        return onBack.javaClass.declaredFields.first { NavController::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(onBack) as NavController
    }

    /**
     * Returns null instead of throwing when the field is absent or unreadable, so callbacks of
     * other classes are skipped.
     */
    private fun field(owner: Any, name: String): Any? =
        runCatching { owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) }.getOrNull()

    /** Scrolls the hub's column until the node showing [text] is at its top. */
    private fun scrollTo(text: String) {
        // The first semantics node, in tree order, whose text list contains the header.
        val node = nodes(host.current).first { text in texts(it) }
        // Walks from the node up through its parents to the nearest one that offers ScrollBy, and
        // throws if none does.
        val scrollable = generateSequence(node) { it.parent }.first { SemanticsActions.ScrollBy in it.config }
        // The gap between the node and the container's top in root coordinates. Example: a header
        // at y 900 in a column starting at y 200 scrolls by 700.
        val by = node.positionInRoot.y - scrollable.positionInRoot.y
        // ScrollBy takes x and y offsets, and only y is moved.
        scrollable.config[SemanticsActions.ScrollBy].action?.invoke(0f, by)
        host.settle()
    }

    /**
     * Finds every Compose root in the window's view tree and flattens each root's unmerged
     * semantics tree, parents before children, so each text keeps its own node.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun roots(v: View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Text is a list of annotated strings, and a node without that property gives an empty list.
     */
    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * HEADERS and TABS bound the hub's sections, and AIRING_ON maps each day name from today() to
     * its expected title.
     */
    private companion object {
        const val AIRING_TODAY = "🕜 AIRING TODAY"
        const val TOP_AIRING = "🏆 TOP 10 AIRING"
        const val TOP_UPCOMING = "📅 TOP 10 UPCOMING"
        val HEADERS = setOf(AIRING_TODAY, TOP_AIRING, TOP_UPCOMING)
        val TABS = setOf("HOME", "SEARCH", "LIST", "PROFILE", "Refreshing")

        /** The stand-in's currently airing anime by broadcast day (stubs/data/data.json). */
        val AIRING_ON = mapOf(
            "monday" to "Paper Lantern Café", "tuesday" to "Crimson Petal Nights", "wednesday" to "Moonlit Circuit",
            "thursday" to "The Quiet Orchard", "friday" to "Blue Harbor Relay", "saturday" to "Starfall Academy",
            "sunday" to "Iron Tide Chronicles"
        )
        /**
         * Titles from both the anime and the manga data, used to show that a query matched none of
         * them.
         */
        val TITLES = setOf("Starfall Academy", "Starfall Academy: Zero", "Paper Lantern Café", "Iron Tide Chronicles",
            "Starfall Academy Comic", "Salt and Cinders", "Iron Tide")
    }
}
