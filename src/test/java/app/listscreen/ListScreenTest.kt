/*
 * Drives the List tab of MainActivity through AppHost against a StubServer whose anime and manga
 * lists the assertions name by title. Each test gets a new server, and signIn points the app at it
 * through the rockmal.host property and saves a token in the application's PrefManager before any
 * activity starts. Taps are made by visible text, and screen returns the texts shown, so every
 * check is about which texts appear and in what order. The api helper reads or changes the
 * server's lists directly with the same token.
 */
package app.listscreen

import androidx.test.core.app.ApplicationProvider
import com.evdarex.rockmal.MainActivity
import com.evdarex.rockmal.RockMal
import com.evdarex.rockmal.model.mal.AccessToken
import okhttp3.OkHttpClient
import okhttp3.Request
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

/** The List tab, from MainActivity signed in against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ListScreenTest {
    private val server = StubServer.start(0)
    /**
     * lazy creates the AppHost at its first use inside a test, after signIn has run.
     */
    private val host by lazy { AppHost() }
    /**
     * Kept for the Authorization header of the api helper.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        // Set before the token is fetched and before any activity starts.
        System.setProperty("rockmal.host", server.baseUrl())
        val access = signInAtStub(server)
        token = access.access_token
        // The token is stored in the PrefManager of the same application instance the activities
        // run in.
        ApplicationProvider.getApplicationContext<RockMal>().prefManager.saveAccessToken(access)
    }

    @After
    fun quit() {
        // The host is closed before the server it talks to is stopped.
        host.quit()
        server.stop()
    }

    @Test
    fun theListTabShowsTheWatchingAnimeTheCompletedTabAndTheMangaList() {
        openList()
        // Only the watching rows may show: the completed title must be absent until its tab is
        // tapped.
        val watching = showing("Iron Tide Chronicles", "Starfall Academy", "Episodes: 9 / 24", "Episodes: 10 / 12")
        assertFalse("Echoes of Verdant Sky" in watching)

        host.tap("Completed")
        showing("Echoes of Verdant Sky", "Echoes of Verdant Sky: Lighthouse Song")

        // MANGA switches to the manga lists, whose status tabs include Reading and Plan to Read.
        // "Chapters: 41 / 0" is how a row shows a total of 0.
        host.tap("MANGA")
        showing("Reading", "Plan to Read", "The Cartographer's Daughter", "Starfall Academy Comic", "Chapters: 41 / 0")
        // This Completed is the manga status tab, not the anime one tapped earlier.
        host.tap("Completed")
        showing("Salt and Cinders", "Hollow Bell")

        // a tap on a row opens its details
        host.tap("Salt and Cinders")
        // The title stays on the details screen next to labels only the details show, which proves
        // the screen changed.
        showing("Salt and Cinders", "More Info", "Serialization")
    }

    @Test
    fun theTitleSortReordersTheRowsAndIsKeptForTheNextStart() {
        openList()
        host.tap("MANGA")
        host.tap("Completed")
        // the manga lists start sorted by the last update
        assertRowsInOrder("Salt and Cinders", "Hollow Bell")

        // The sort control is tapped by its current key, list_updated_at, and manga_title then
        // chooses the title sort.
        host.tap("list_updated_at")
        host.tap("manga_title")
        assertRowsInOrder("Hollow Bell", "Salt and Cinders")
        assertTrue("manga_title" in host.screen())

        // Back leaves the activity, and starting it again checks that the sort outlives the
        // restart.
        host.back()
        openList()
        host.tap("MANGA")
        host.tap("Completed")
        assertRowsInOrder("Hollow Bell", "Salt and Cinders")
        assertTrue("manga_title" in host.screen())
    }

    @Test
    fun plusOneRaisesTheEpisodeOrChapterCountAtTheServerAndOnTheRow() {
        openList()
        // sorted by title, Iron Tide Chronicles (9 of 24 watched) is the first row
        assertRowsInOrder("Iron Tide Chronicles", "Starfall Academy")
        // With Iron Tide Chronicles first, Plus one takes it from 9 to 10 of 24 episodes.
        host.tap("Plus one")

        showing("Episodes: 10 / 24")
        // The count of 10 is read at the server, not only on the row. The match also needs the
        // updated_at key to follow it in the server's JSON.
        assertTrue(api("GET", "users/@me/animelist?status=watching").contains("\"num_episodes_watched\":10,\"updated_at\":\""))
        assertTrue("Successfully Updated Anime" in host.screen())

        host.tap("MANGA")
        // by the last update, Starfall Academy Comic (41 chapters read) is the first row
        assertRowsInOrder("Starfall Academy Comic", "The Cartographer's Daughter")
        host.tap("Plus one")
        // 41 chapters read become 42, and the shown total stays 0.
        showing("Chapters: 42 / 0")
        assertTrue(api("GET", "users/@me/mangalist?status=reading").contains("\"num_chapters_read\":42,"))
    }

    @Test
    fun aStatusWithNoEntriesShowsAnEmptyPageNotAnError() {
        // Removing the only dropped anime before the app starts leaves the Dropped tab with
        // nothing to load.
        api("DELETE", "anime/10/my_list_status") // the one dropped anime
        openList()
        host.tap("Dropped")

        val dropped = host.screen()
        assertTrue(dropped.toString(), "The list is empty.\n(='X'=)" in dropped)
        // Neither a Retry, which the refused-list test takes as the error state, nor a row's Plus
        // one may show.
        assertFalse(dropped.toString(), "Retry" in dropped || "Plus one" in dropped)
    }

    @Test
    fun aListTheServerRefusesOffersARetryNotAnEmptyPage() {
        val app = ApplicationProvider.getApplicationContext<RockMal>()
        // Replaces the good token with one the server refuses, so loading the list fails rather
        // than returning nothing.
        app.prefManager.saveAccessToken(AccessToken("Bearer", 3600, "expired", "refused"))
        openList()

        val refused = host.screen()
        assertTrue(refused.toString(), "Retry" in refused)
        assertFalse(refused.toString(), "The list is empty.\n(='X'=)" in refused)
    }

    /**
     * Each call starts MainActivity anew and opens the List tab.
     */
    private fun openList() {
        host.start(MainActivity::class.java)
        host.tap("LIST")
    }

    /** The screen, which shows all the texts once the last action has settled. */
    private fun showing(vararg texts: String): List<String> {
        val screen = host.screen()
        // On failure the message holds both the expected texts and the whole screen.
        assertTrue("${texts.toList()} are not all shown: $screen", screen.containsAll(texts.toList()))
        return screen
    }

    /**
     * Keeps only the two texts in screen order. The check fails if either is absent, shown twice
     * or out of order.
     */
    private fun assertRowsInOrder(first: String, second: String) =
        assertEquals(listOf(first, second), host.screen().filter { it == first || it == second })

    /**
     * Sends a request without a body, using the saved token, to the server's v2 API and returns
     * the body text whatever the status code.
     */
    private fun api(method: String, path: String): String {
        val request = Request.Builder().url(server.baseUrl() + "/v2/" + path).header("Authorization", "Bearer $token")
            .method(method, null).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
