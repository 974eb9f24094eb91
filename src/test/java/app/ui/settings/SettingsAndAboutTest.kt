/*
 * Exercises the settings page, reached from the Profile header, and the about page of MainActivity
 * against a StubServer, checking both what the screen shows and what was stored. Each test starts
 * a server, points rockmal.host at it and saves a signed-in token. Later checks read
 * SharedPreferences directly and count the rows in every table of the app's database, taken from
 * the application's generated component. Comparing activity instances before and after an action
 * tells a restart apart from plain back navigation. Links on the about page are checked through
 * the intents AppHost records.
 */
package app.ui.settings

import android.content.Intent
import android.util.TypedValue
import androidx.test.core.app.ApplicationProvider
import app.navigation.SingletonComponent
import com.evdarex.rockmal.MainActivity
import com.evdarex.rockmal.R
import com.evdarex.rockmal.RockMal
import com.evdarex.rockmal.login.LoginActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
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
 * The settings (reached from the Profile header) and the about page, from MainActivity signed in
 * against the stand-in. A change of the colour set or variant and the log out restart the app: the
 * host survives the process's end and starts the task the app started before it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAndAboutTest {
    private lateinit var server: StubServer
    private lateinit var token: String
    private val host by lazy { AppHost() }
    /**
     * Getters, so every use reads the current application and its preferences.
     */
    private val app get() = ApplicationProvider.getApplicationContext<RockMal>()
    private val prefs get() = app.prefManager.getPreferences()

    @Before
    fun signIn() {
        server = StubServer.start(0)
        System.setProperty("rockmal.host", server.baseUrl())
        val signedIn = signInAtStub(server)
        token = signedIn.access_token
        app.prefManager.saveAccessToken(signedIn)
    }

    @After
    fun end() {
        host.quit()
        server.stop()
        System.clearProperty("rockmal.host")
    }

    @Test
    fun theDarkRaiColourSetAndTheDarkVariantAreStoredAndTheRestartedMainActivityUsesThem() {
        host.start(MainActivity::class.java)
        // Kept to compare against host.current after each step.
        val first = host.current
        openSettings()
        assertTrue(host.screen().toString(), host.screen().containsAll(listOf(
            "Settings", "Appearance", "Colour set", "Default", "Theme", "System default", "Content", "NSFW content",
            "Data", "Clear cache", "Log out", "About", "About App",
        )))
        // nothing changed: leaving goes back to the profile, in the same activity
        host.back()
        // assertSame requires the very same activity object, not just a new one of the same class.
        assertSame(first, host.current)
        assertTrue(host.screen().toString(), "App Settings" in host.screen())

        openSettings()
        host.tap("Colour set")
        host.tap("DarkRai")
        host.tap("Close")
        host.tap("Theme")
        host.tap("Dark")
        host.tap("Close")
        // The choices are stored at once, before any restart: the colour set by name, and the Dark
        // theme as the int 2.
        assertEquals("DarkRai", prefs.getString("APP_COLORS", null))
        assertEquals(2, prefs.getInt("APP_THEME", -1))
        assertSame("the change waits for the restart", first, host.current)

        // Back now restarts the app: a new MainActivity takes over and the first one is destroyed.
        host.back()
        val restarted = host.current
        assertTrue(restarted is MainActivity)
        assertNotSame(first, restarted)
        assertTrue(first.isDestroyed)
        // resolveAttribute with true follows references, so data holds the final colour the
        // restarted theme gives each attribute.
        assertEquals(color(R.color.darkrai_primary), attr(restarted, android.R.attr.colorPrimary))
        assertEquals(color(R.color.darkrai_background), attr(restarted, android.R.attr.windowBackground))
        assertTrue(host.screen().toString(), host.screen().containsAll(listOf("HOME", "PROFILE")))
        openSettings()
        assertTrue(host.screen().toString(), host.screen().containsAll(listOf("DarkRai", "Dark")))
    }

    @Test
    fun withTheNsfwSwitchOnTheRestartedRankingAlsoListsTheEntriesMarkedNotSafeForWork() {
        // The entries present only in the nsfw=true ranking are the marked ones. At least one must
        // exist, or the comparison below proves nothing.
        val safe = ranking(nsfw = false)
        val all = ranking(nsfw = true)
        val marked = all - safe.toSet()
        assertTrue(marked.toString(), marked.isNotEmpty())
        host.start(MainActivity::class.java)
        host.tap("SEARCH")
        host.tap("Anime Rank")
        // shown(all) keeps the screen titles that belong to the full ranking, so any marked title
        // on screen would make this differ from safe.
        assertEquals(safe, shown(all))
        host.back()

        openSettings()
        host.tap("NSFW content")
        // The switch stores NSFW_MODE as true before anything restarts.
        assertTrue(prefs.getBoolean("NSFW_MODE", false))
        host.back()

        // After back, a MainActivity is current again, and the ranking opened anew must list every
        // entry in rank order.
        assertTrue(host.current is MainActivity)
        host.tap("SEARCH")
        host.tap("Anime Rank")
        assertEquals(all, shown(all))
    }

    @Test
    fun logOutEmptiesTheCacheTablesAndTheTokenAndTheRestartedProgramShowsTheSignIn() {
        host.start(MainActivity::class.java)
        openSettings()
        // the home feed and the profile have filled their tables
        val filled = counts().filterValues { it > 0 }.keys
        // These tables must hold rows before logging out, otherwise the empty check afterwards
        // proves nothing.
        assertTrue(filled.toString(), filled.containsAll(listOf("News_Table", "Promotion_Table", "Mal_Anime_Nodes",
            "Seasonal_Table", "Anime_Recommendation_Table", "Mal_User_Details", "Jikan_User_Details", "Jikan_User_Favourites_Table")))

        host.tap("Log out")
        host.tap("Confirm")

        // Every table must be empty afterwards, not only the ones listed above.
        assertEquals(emptyMap<String, Int>(), counts().filterValues { it > 0 })
        // The token key is removed, not just blanked.
        assertFalse(prefs.contains("ACCESS_TOKEN"))
        // The restarted program opens on LoginActivity.
        assertTrue(host.current is LoginActivity)
        assertTrue(host.screen().toString(), "LOGIN" in host.screen())
    }

    @Test
    fun clearingTheCacheEmptiesTheTablesButKeepsTheSignIn() {
        // A colour set is stored first to show that clearing the cache keeps preferences.
        prefs.edit().putString("APP_COLORS", "DarkRai").commit()
        host.start(MainActivity::class.java)
        openSettings()
        host.tap("Clear cache")
        // Cancel leaves every table as it was.
        host.tap("Cancel")
        assertTrue(counts().getValue("News_Table") > 0)

        host.tap("Clear cache")
        host.tap("Confirm")

        // the restarted home feed fetched its own tables again; the user's were emptied
        assertTrue(host.current is MainActivity)
        // Both the colour set and the token survive the clearing.
        assertEquals("DarkRai", prefs.getString("APP_COLORS", null))
        assertTrue(prefs.contains("ACCESS_TOKEN"))
        // A home feed title shows again after the restart.
        assertTrue(host.screen().toString(), "Blue Harbor Relay" in host.screen())
        assertEquals(0, counts().getValue("Mal_User_Details"))
    }

    @Test
    fun aboutShowsItsCardsItsLinksOpenTheBrowserAndTheLicencesOpenTheirActivity() {
        host.start(MainActivity::class.java)
        openSettings()
        host.tap("About App")
        assertTrue(host.screen().toString(), host.screen().containsAll(listOf(
            "About App", "Sam Porter", "Android Developer", "Powered By", "App Version", "Share App",
            "Loved the app?", "Give us a review on the PlayStore", "Send Feedback", "Open Source Licenses",
        )))

        host.tap("Loved the app?")
        // host.sent records the intents the app sent, and the last one is the one this tap
        // produced.
        val opened = host.sent.last()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://store.example/app", opened.dataString)
        // No package is set, so any app that handles the link may open it.
        assertEquals(null, opened.`package`)

        host.tap("Open Source Licenses")
        // The licences open in the Play services OssLicensesMenuActivity.
        assertTrue(host.current is OssLicensesMenuActivity)
        assertTrue(host.screen().toString(), "Open source licenses" in host.screen())
        // Back returns to the about page.
        host.back()
        assertTrue(host.screen().toString(), "Sam Porter" in host.screen())
    }

    /** The stand-in's anime ranking (titles, in rank order), with or without the entries marked not safe for work. */
    private fun ranking(nsfw: Boolean): List<String> =
        (stubGet(server, "/v2/anime/ranking?ranking_type=all&limit=100&nsfw=$nsfw", token)["data"] as List<*>)
            .map { ((it as Map<*, *>)["node"] as Map<*, *>)["title"] as String }

    /** Which of the titles the screen shows, in its order (a card may show its title twice). */
    private fun shown(titles: List<String>) = host.screen().filter { it in titles }.distinct()

    /**
     * Settings are reached through the App Settings entry on the Profile tab.
     */
    private fun openSettings() {
        host.tap("PROFILE")
        host.tap("App Settings")
    }

    /** Every table of the database with its number of rows. */
    private fun counts(): Map<String, Int> {
        // The database is taken from the application's generated component and read through its
        // SQLite open helper.
        val component = app.generatedComponent() as SingletonComponent
        val db = component.providesRockMalDatabaseProvider.get().openHelper.readableDatabase
        // Lists the tables from sqlite_master, leaving out SQLite's internal tables and the
        // Android and Room bookkeeping tables.
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' " +
            "AND name NOT IN ('android_metadata', 'room_master_table')").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        // Table names are quoted with backticks, and each count query returns exactly one row.
        return tables.associateWith { table -> db.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) } }
    }

    private fun color(id: Int) = app.getColor(id)

    /**
     * Resolves a theme attribute, following references, and fails the test if the theme does not
     * define it.
     */
    private fun attr(activity: android.app.Activity, attr: Int): Int {
        val value = TypedValue()
        assertTrue(activity.theme.resolveAttribute(attr, value, true))
        return value.data
    }
}
