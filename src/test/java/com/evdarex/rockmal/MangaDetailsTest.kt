/*
 * Tests the manga details screen when it is reached from search results, from a myanimelist.net
 * address, and from an id the server does not know. Each test gets a fresh StubServer. signedIn()
 * saves a server-issued token, starts MainActivity and returns that token, so it must run before
 * any step that needs the home screen or the server's list. Adding, editing and deleting the list
 * entry are checked on the server through stubList, and the screen's messages through AppHost's
 * screen().
 */
package com.evdarex.rockmal

import androidx.test.core.app.ApplicationProvider
import com.evdarex.rockmal.login.LoginActivity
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
import testing.stubList

@RunWith(RobolectricTestRunner::class)
class MangaDetailsTest {
    private lateinit var server: StubServer
    private val host by lazy { AppHost() }
    private val app get() = ApplicationProvider.getApplicationContext<RockMal>()

    @Before
    fun startStub() {
        server = StubServer.start(0)
        System.setProperty("rockmal.host", server.baseUrl())
    }

    @After
    fun stop() {
        host.quit()
        System.clearProperty("rockmal.host")
        server.stop()
    }

    private fun signedIn(): String {
        // The token is saved before the start so MainActivity opens signed in instead of on
        // LoginActivity.
        app.prefManager.saveAccessToken(signInAtStub(server))
        host.start(MainActivity::class.java)
        // Read back from preferences because stubList needs the token the app actually holds.
        return app.prefManager.getAccessToken().access_token
    }

    @Test
    fun aMangaOpenedFromTheSearchResultsShowsItsDetails() {
        signedIn()
        host.tap("SEARCH")
        // type fills the focused field, or the only one; ime() then fires its keyboard action to
        // run the search.
        host.type("salt")
        host.ime()
        // Switches the results from anime to manga before the title is tapped.
        host.tap("Manga")
        host.tap("Salt and Cinders")

        assertTrue(host.current is MainActivity)
        val screen = host.screen()
        for (shown in listOf("Salt and Cinders", "Rank #", "More Info", "Authors", "Serialization", "Manipulate"))
            // any { shown in it } accepts a part of a line, since labels such as "Rank #" carry a
            // number after them.
            assertTrue("$shown in $screen", screen.any { shown in it })
    }

    @Test
    fun addUpdateAndDeleteOfTheListEntryReachTheStandInsList() {
        val token = signedIn()
        assertFalse(58 in stubList(server, "manga", token))

        // open delivers a VIEW intent as if from another app; signed in, it shows the details of
        // id 58.
        host.open("https://myanimelist.net/manga/58")
        val screen = host.screen()
        for (shown in listOf("Glass Garden Diary", "Rank #10", "Letters between a gardener and a girl in a greenhouse.",
                "ROMANCE", "More Info", "2017-12-12"))
            assertTrue("$shown in $screen", shown in screen)

        host.tap("Add to List")
        // The entry is checked on the server, so the add must have reached it, not only changed
        // the screen.
        assertEquals("plan_to_read", stubList(server, "manga", token)[58]?.get("status"))
        assertTrue("Successfully Added Manga to list" in host.screen())

        // The editor starts on the entry's current status, so "Plan to Read" opens the status
        // choice and "Reading" picks the new one.
        host.tap("Manipulate") // the editor sheet, filled from the list entry
        host.tap("Plan to Read")
        host.tap("Reading")
        // Three taps raise the chapters read to 3, the value checked after Save.
        repeat(3) { host.tap("+1") } // chapters
        host.tap("Save")
        val entry = stubList(server, "manga", token)[58]!!
        assertEquals("reading", entry["status"])
        // The server's JSON numbers come back as Double here, hence 3.0.
        assertEquals(3.0, entry["num_chapters_read"])
        assertTrue("Successfully Updated Manga" in host.screen())

        host.tap("Delete")
        host.tap("Remove") // the dialog's confirmation
        assertFalse(58 in stubList(server, "manga", token))
        // After the delete, the screen offers "Add to List" again.
        assertTrue("Add to List" in host.screen())
    }

    @Test
    fun animeAndMangaAddressesOpenTheLinkHandlerOnTheMatchingDetailsAfterTheSignIn() {
        host.open("https://myanimelist.net/manga/53")
        // Without a saved token, the address leads to LoginActivity instead of any details.
        assertTrue(host.current is LoginActivity)

        signedIn()
        host.open("https://myanimelist.net/anime/3")
        assertTrue(host.current is LinkHandlerActivity)
        assertTrue(host.screen().toString(), "Paper Lantern Café" in host.screen())
        // Both assertFalse checks require that each address shows only its own title and nothing
        // left from the other item.
        assertFalse("Salt and Cinders" in host.screen())

        host.open("https://myanimelist.net/manga/53")
        assertTrue(host.current is LinkHandlerActivity)
        assertTrue(host.screen().toString(), "Salt and Cinders" in host.screen())
        assertFalse("Paper Lantern Café" in host.screen())
    }

    @Test
    fun anUnknownMangaShowsTheErrorStateWithItsRetry() {
        signedIn()
        host.open("https://myanimelist.net/manga/999")
        val screen = host.screen()
        assertTrue("$screen", screen.any { it.startsWith("Something went wrong") })
        // The error state must offer Retry as well as its message.
        assertTrue("Retry" in screen)
    }
}
