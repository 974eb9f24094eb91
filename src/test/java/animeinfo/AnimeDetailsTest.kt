/*
 * Drives MainActivity under Robolectric against a local StubServer to check the anime details
 * screen. The tests cover showing the details, sharing, searching for songs, adding, editing and
 * deleting the list entry, cancelling an edit, and the error state. Before each test the app signs
 * in and saves the server's token in its own preferences. Each test then taps through the host and
 * polls the screen text, and checks list changes directly at the server with the same token. The
 * waiting helpers settle the host up to twelve times before failing with what is on screen.
 */
package animeinfo

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import com.evdarex.rockmal.MainActivity
import com.evdarex.rockmal.RockMal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import testing.AppHost
import testing.signInAtStub
import testing.stubList

/** The anime details screen and its list entry, from MainActivity signed in against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AnimeDetailsTest {
    /**
     * JUnit creates one instance per test, so every test starts its own server, which quit stops.
     */
    private val server = StubServer.start(0)
    /**
     * The host is lazy, so it is only created at its first use inside a test, after signIn has
     * run.
     */
    private val host by lazy { AppHost() }
    private lateinit var token: String

    @Before
    fun signIn() {
        // This is set before sign-in and before any activity starts, so anything that reads the
        // host sees this server's address.
        System.setProperty("rockmal.host", server.baseUrl())
        val access = signInAtStub(server)
        token = access.access_token
        // The token is also kept in a field for querying the server's list directly in entry.
        ApplicationProvider.getApplicationContext<RockMal>().prefManager.saveAccessToken(access)
    }

    @After
    fun quit() {
        host.quit()
        server.stop()
    }

    @Test
    fun anAnimeOpenedFromTheHomeFeedShowsItsDetailsSharesItsAddressAndSearchesItsThemes() {
        host.start(MainActivity::class.java)
        // The test waits on the synopsis rather than the title, because the title also appears in
        // the home feed.
        val shown = open("Iron Tide Chronicles", "Salvagers find a warship loyal to its dead captain.")
        assertTrue(shown.toString(), shown.containsAll(listOf("Iron Tide Chronicles", "8.12")))

        host.tap("Share")
        // host.sent records the intents the activity sends; the shared text is the anime's page
        // address, then blank lines, then a sign-off.
        assertEquals("https://myanimelist.net/anime/4\n\n\nShared from RockMAL", host.sent.last().getStringExtra(Intent.EXTRA_TEXT))

        host.tap("🎶 Opening/Ending Songs")
        host.tap("\"Brine\" by Grey Anchor (eps 13-24)")
        val search = host.sent.last()
        assertEquals(Intent.ACTION_VIEW, search.action)
        // The search query must be the song line exactly as shown, with its quotes and episode
        // range.
        assertEquals("\"Brine\" by Grey Anchor (eps 13-24)", search.data!!.getQueryParameter("search_query"))
    }

    @Test
    fun addingChangingAndDeletingTheEntryReachTheStandInsList() {
        host.start(MainActivity::class.java)
        open("Blue Harbor Relay", "A tiny swim club aims for the relay final.")
        // Anime 6 starts outside the list, so Add to List creates it with the plan_to_watch
        // status.
        assertNull(entry(6))

        host.tap("Add to List")
        assertEquals("plan_to_watch", entry(6)!!["status"])
        assertTrue("Successfully Added anime to list" in host.screen())

        host.tap("Manipulate")
        // The test waits for Save so it does not tap the editor's controls before they are shown.
        showing("Save")
        host.tap("Plan To Watch")
        host.tap("Watching")
        // Each tap on + adds one episode, so three taps from 0 give 3, which the saved entry
        // checks.
        repeat(3) { host.tap("+") }
        setScore(8f)
        assertTrue(host.screen().toString(), "Anime Score: 8.0" in host.screen())
        host.tap("Save")
        val saved = entry(6)!!
        // The server's numbers come back as doubles, and entry converts them so that 8 and 3
        // compare as Int.
        assertEquals(listOf("watching", 8, 3), listOf(saved["status"], saved["score"], saved["num_episodes_watched"]))
        assertTrue("Successfully Updated Anime" in host.screen())

        host.tap("Delete")
        // Delete asks for confirmation, and Remove confirms it.
        host.tap("Remove")
        assertNull(entry(6))
        assertTrue("successfully Deleted anime from list" in host.screen())
        assertTrue("Add to List" in host.screen())
    }

    @Test
    fun cancelInTheEditorSendsNothingAndPutsTheSavedValuesBack() {
        host.start(MainActivity::class.java)
        open("Iron Tide Chronicles", "Salvagers find a warship loyal to its dead captain.")
        host.tap("Manipulate")
        // Anime 4 already has 9 episodes watched at the server, so the editor opens showing 9.
        assertTrue("9" in showing("Save"))
        repeat(2) { host.tap("+") }
        assertTrue("11" in host.screen())
        host.tap("Cancel")
        gone("Save")
        // the sheet offers Expand again once it has come to rest collapsed
        until("the sheet is collapsed") { nodes().any { SemanticsActions.Expand in it.config } }
        // The server still holds 9 after Cancel, which shows that no update was sent.
        assertEquals(9, entry(4)!!["num_episodes_watched"])
        host.tap("Manipulate")
        val shown = showing("Save")
        // Reopening the editor shows the saved 9 and not the discarded 11, so Cancel restored its
        // values.
        assertTrue(shown.toString(), "9" in shown && "11" !in shown)
    }

    @Test
    fun anAnimeTheStandInDoesNotKnowShowsTheErrorStateInsteadOfDetails() {
        // Starts the activity from a link to anime 999, which the server does not know.
        host.start(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://myanimelist.net/anime/999")))
        val shown = showing("Retry")
        assertFalse(shown.toString(), "Synopsis" in shown)
        host.tap("Retry")
        // Retrying the unknown id fails again, so Retry stays on screen.
        assertTrue("Retry" in host.screen())
    }

    /** Opens the anime from the home feed and waits until its details have replaced the feed. */
    private fun open(title: String, synopsis: String): List<String> {
        host.tap(title)
        repeat(12) {
            val shown = host.screen()
            // The recommendations heading must also be gone, so the details are not shown
            // alongside the feed.
            if (synopsis in shown && "RECOMMENDATIONS ✨" !in shown) return shown
            host.settle()
        }
        throw AssertionError("the details of $title are not shown: ${host.screen()}")
    }

    private fun showing(text: String): List<String> {
        repeat(12) { if (text in host.screen()) return host.screen(); host.settle() }
        throw AssertionError("\"$text\" is not shown: ${host.screen()}")
    }

    private fun gone(text: String) = until("\"$text\" is gone") { text !in host.screen() }

    private fun until(what: String, condition: () -> Boolean) {
        // The condition is checked before each settle, so a condition that is already true returns
        // without settling.
        repeat(12) { if (condition()) return; host.settle() }
        throw AssertionError("not so after waiting: $what; on screen: ${host.screen()}")
    }

    /** The user's list entry for the anime at the stand-in (numbers as Int), or null when it is not in the list. */
    private fun entry(id: Int): Map<String, Any?>? = stubList(server, "anime", token)[id]
        ?.entries?.associate { (k, v) -> k as String to ((v as? Double)?.toInt() ?: v) }

    /** The semantics nodes of the current activity's window. */
    private fun nodes(): List<SemanticsNode> {
        // Walks the view tree depth first and collects each Compose root without searching inside
        // it.
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Unmerged nodes keep actions such as SetProgress and Expand on the node that declares
        // them.
        return roots(host.current.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Moves the editor's score slider, as a drag to that value would. */
    private fun setScore(value: Float) {
        // single fails the test unless exactly one node offers SetProgress.
        val slider = nodes().single { SemanticsActions.SetProgress in it.config }
        // For example, invoking the action with 8f sets the score to 8.0, and settle then lets the
        // editor show it.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(value)
        host.settle()
    }
}
