/*
 * Checks the Profile tab and the list history screen of MainActivity against a StubServer,
 * deriving the expected values from the server's own API answers rather than from fixed numbers.
 * Each test starts a new server, points rockmal.host at it and saves a signed-in token in the
 * application's PrefManager, and end undoes these steps in reverse. The small cast helpers read
 * the decoded JSON, and historyOf rebuilds the order the history screen should show from the v2
 * list entries. One test empties both lists at the server first. Another stops the server after a
 * first visit, so the second visit must rely on what the app kept.
 */
package app.profile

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
import testing.stubGet

/**
 * The Profile tab and the user's history, from MainActivity signed in against the stand-in. The
 * expected values are read from the stand-in's own API v2 and v4 answers.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndHistoryTest {
    /**
     * lateinit, because signIn starts a new server before each test.
     */
    private lateinit var server: StubServer
    private lateinit var token: AccessToken
    /**
     * Created at its first use inside a test, after signIn has run.
     */
    private val host by lazy { AppHost() }

    @Before
    fun signIn() {
        server = StubServer.start(0)
        System.setProperty("rockmal.host", server.baseUrl())
        token = signInAtStub(server)
        ApplicationProvider.getApplicationContext<RockMal>().prefManager.saveAccessToken(token)
    }

    @After
    fun end() {
        host.quit()
        server.stop()
        // Clearing the property keeps this stopped server's address out of any later test.
        System.clearProperty("rockmal.host")
    }

    @Test
    fun theProfileShowsTheUserWithStatisticsFavouritesAndFriendsAndItsHistoryOpensTheDetails() {
        // The v4 full-user answer wraps the user in data, and its statistics hold one map for
        // anime and one for manga.
        val user = get("/v4/users/stub_user/full")["data"]
        val stats = map(map(user)["statistics"])
        val anime = map(stats["anime"])
        val manga = map(stats["manga"])
        host.start(MainActivity::class.java)
        host.tap("PROFILE")

        val page = host.screen()
        // The Joined text is matched exactly, spacing included.
        assertTrue(page.toString(), page.containsAll(listOf("stub_user", "Joined:  2021-03-14", "List History", "Open on MAL")))
        // Every number comes from the server's statistics and is put into the label format the
        // screen uses, so the check follows the server's data.
        assertTrue(page.toString(), page.containsAll(listOf(
            "ANIME STATS", "${int(anime["total_entries"])}\nENTRIES", "Watching: ${int(anime["watching"])}",
            "Completed: ${int(anime["completed"])}", "On Hold: ${int(anime["on_hold"])}", "Dropped: ${int(anime["dropped"])}",
            "Plan to Watch: ${int(anime["plan_to_watch"])}", "${int(anime["episodes_watched"])}\nEpisodes",
            "MANGA STATS", "${int(manga["total_entries"])}\nENTRIES", "Reading: ${int(manga["reading"])}",
            "Plan to Read: ${int(manga["plan_to_read"])}", "${int(manga["chapters_read"])}\nChapters",
        )))

        host.tap("Favourites")
        val favourites = map(map(user)["favorites"])
        // Each favourite kind names its rows by its own key: title for anime and manga, name for
        // characters and people.
        val names = listOf("anime" to "title", "manga" to "title", "characters" to "name", "people" to "name")
            .flatMap { (kind, key) -> list(favourites[kind]).map { map(it)[key] as String } }
        // An empty list would make containsAll pass trivially, so at least one favourite is
        // required.
        assertTrue(names.isNotEmpty())
        assertTrue(host.screen().toString(), host.screen().containsAll(names))

        host.tap("Friends")
        val friends = list(get("/v4/users/stub_user/friends")["data"]).map { map(map(it)["user"])["username"] as String }
        // The same guard applies: the check below means nothing without at least one friend.
        assertTrue(friends.isNotEmpty())
        assertTrue(host.screen().toString(), host.screen().containsAll(friends))

        // Back on Stats, the tab the profile first showed along with its List History entry.
        host.tap("Stats")
        host.tap("List History")
        val history = host.screen()
        val watched = historyOf("anime", "num_episodes_watched")
        val read = historyOf("manga", "num_chapters_read")
        // each kind under its header, the latest first, then the next header
        val expected = listOf("Anime History", "(${watched.size})") + watched + listOf("Manga History", "(${read.size})") + read
        // Filtering the screen down to the expected texts checks headers, counts, titles and their
        // order in one comparison. Example: with 2 watched and 1 read, the list is Anime History,
        // (2), two titles, Manga History, (1), one title.
        assertEquals(history.toString(), expected, history.filter { it in expected })
        assertTrue(history.containsAll(listOf("stub_user", "History", "Open On MAL")))

        // Because historyOf sorts newest first, the first title of each kind is that kind's latest
        // entry.
        assertOpens(watched.first())
        assertOpens(read.first())
    }

    @Test
    fun aUserWithoutWatchedOrReadEntriesHasAnEmptyHistory() {
        // Deletes every anime and manga list entry at the server, so nothing counts as watched or
        // read.
        for (kind in listOf("anime", "manga")) {
            for (entry in entries(kind)) {
                val id = int(map(map(entry)["node"])["id"])
                val request = Request.Builder().url(server.baseUrl() + "/v2/$kind/$id/my_list_status").delete()
                    .header("Authorization", "Bearer " + token.access_token).build()
                OkHttpClient().newCall(request).execute().use { assertTrue(it.toString(), it.isSuccessful) }
            }
        }
        host.start(MainActivity::class.java)
        host.tap("PROFILE")
        host.tap("List History")

        val screen = host.screen()
        // The empty text shows, and the first history header must not.
        assertTrue(screen.toString(), "NO HISTORY FOUND" in screen)
        assertFalse(screen.toString(), "Anime History" in screen)
    }

    @Test
    fun offlineTheProfileComesFromItsCacheAndTheHistoryOffersARetry() {
        // The first visit runs with the server up, and afterwards both host and server are
        // stopped, so every later network call fails.
        host.start(MainActivity::class.java)
        host.tap("PROFILE")
        host.quit()
        server.stop()

        host.start(MainActivity::class.java)
        host.tap("PROFILE")
        val page = host.screen()
        // The profile still shows the user and both stats headers, with the notice that the data
        // may be outdated.
        assertTrue(page.toString(), page.containsAll(listOf("stub_user", "Network call failed, this data might be outdated", "ANIME STATS", "MANGA STATS")))

        host.tap("List History")
        val history = host.screen()
        // The history shows an error containing "unreachable" together with a Retry, and retrying
        // while the server is down lands on Retry again.
        assertTrue(history.toString(), history.any { "unreachable" in it } && "Retry" in history)
        host.tap("Retry")
        assertTrue(host.screen().toString(), "Retry" in host.screen())
    }

    /** A tap on a history row leaves the history for the row's details. */
    private fun assertOpens(row: String) {
        // Afterwards the history header must be gone and some text must contain the row's title.
        // Back returns to the history for the next call.
        host.tap(row)
        assertFalse(host.screen().toString(), "Anime History" in host.screen())
        assertTrue(host.screen().toString(), host.screen().any { row in it })
        host.back()
    }

    /**
     * Keeps entries whose episode or chapter count is above 0, orders them by updated_at compared
     * as strings with the newest first, and maps them to titles. Example: counts of 3 and 0 keep
     * only the first entry.
     */
    private fun historyOf(kind: String, unit: String): List<String> = entries(kind)
        .map { map(it) }
        .filter { int(map(it["list_status"])[unit]) > 0 }
        .sortedByDescending { map(it["list_status"])["updated_at"] as String }
        .map { map(it["node"])["title"] as String }

    /**
     * One request with limit 1000 and list_status included, so that the whole list comes back in
     * one answer.
     */
    private fun entries(kind: String) = list(get("/v2/users/@me/${kind}list?limit=1000&fields=list_status")["data"])

    /**
     * Authenticated GET to the server that returns the decoded JSON object.
     */
    private fun get(path: String): Map<*, *> = stubGet(server, path, token.access_token)

    /**
     * A JSON value of the wrong shape fails the test with a ClassCastException.
     */
    private fun map(o: Any?) = o as Map<*, *>

    private fun list(o: Any?) = o as List<*>

    /**
     * Accepts whatever Number type the decoder produced and truncates it to an Int.
     */
    private fun int(o: Any?) = (o as Number).toInt()
}
