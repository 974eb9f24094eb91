/*
 * Drives MainActivity end to end under Robolectric through AppHost, against a StubServer started
 * fresh for each test and named in the rockmal.host property before any activity starts. Teardown
 * runs in the reverse order: activities first, then the property, then the server. The tests cover
 * the browser sign-in, a screen recreated during that sign-in, token refresh and its refused case,
 * the bottom bar, and adding a suggestion to the list. List changes are checked on the server side
 * with stubList, not on the screen.
 */
package com.evdarex.rockmal

import androidx.test.core.app.ApplicationProvider
import com.evdarex.rockmal.login.LoginActivity
import com.evdarex.rockmal.model.mal.AccessToken
import com.evdarex.rockmal.refreshToken.RefreshTokenActivity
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
class MainActivityTest {
    private lateinit var server: StubServer
    /**
     * Lazy, so the host is only built inside a test; if a test never used it, stop() builds one
     * whose quit() has no activities to close.
     */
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
        // Cleared before the server stops so no later test can pick up this server's address.
        System.clearProperty("rockmal.host")
        server.stop()
    }

    @Test
    fun aNewUserSignsInThroughTheBrowserAndSeesTheHomeFeed() {
        host.start(MainActivity::class.java)
        assertTrue(host.current is LoginActivity)

        // LOGIN makes the app send a web-address intent, which AppHost records; browser() fetches
        // it without following redirects and hands any non-web Location back to the app as a VIEW
        // intent.
        host.tap("LOGIN")
        host.browser()

        assertTrue(host.current is MainActivity)
        assertTrue(app.prefManager.getAccessToken().access_token.isNotEmpty())
        val screen = host.screen()
        // the suggestions, the current season, the promotions and the news, each from the stand-in
        for (shown in listOf("Blue Harbor Relay", "Starfall Academy", "PV 1", "Starfall Academy Season 2 Sets January Premiere"))
            assertTrue("$shown in $screen", shown in screen)
    }

    @Test
    fun theSignInStillWorksWhenTheScreenIsRecreatedWhileTheBrowserIsOpen() {
        host.start(MainActivity::class.java)
        host.tap("LOGIN")
        // Recreating between the tap and the redirect checks that the pending sign-in survives a
        // restore from saved state.
        host.recreate()
        host.browser()

        assertTrue(host.current is MainActivity)
    }

    @Test
    fun aTokenPastItsTimeIsRefreshedAndARefusedOneOffersARetry() {
        val token = signInAtStub(server)
        app.prefManager.saveAccessToken(token)
        // LOGIN_TIME 0 makes the saved token look overdue, so the start must refresh it; commit()
        // writes at once, before the start reads it.
        app.prefManager.getPreferences().edit().putLong("LOGIN_TIME", 0).commit()

        host.start(MainActivity::class.java)

        assertTrue(host.current is MainActivity)
        assertFalse(app.prefManager.isTimeToRefreshToken())
        // A different access token proves a refresh happened, not just a reuse of the saved one.
        assertTrue(token.access_token != app.prefManager.getAccessToken().access_token)

        // A second start, this time with a token the server refuses to refresh, must end on
        // RefreshTokenActivity offering Retry.
        app.prefManager.saveAccessToken(AccessToken("Bearer", 3600, "unknown", "refused"))
        app.prefManager.getPreferences().edit().putLong("LOGIN_TIME", 0).commit()
        host.start(MainActivity::class.java)

        assertTrue(host.current is RefreshTokenActivity)
        assertTrue("Retry" in host.screen())
    }

    @Test
    fun theBottomBarShowsItsFourItemsAndATapChangesTheTab() {
        app.prefManager.saveAccessToken(signInAtStub(server))
        host.start(MainActivity::class.java)
        assertTrue(host.screen().containsAll(listOf("HOME", "SEARCH", "LIST", "PROFILE")))

        host.tap("SEARCH")

        // The SEARCH tab shows its own heading, and HOME's recommendations heading leaves the
        // screen.
        assertTrue("🕜 AIRING TODAY" in host.screen())
        assertFalse("RECOMMENDATIONS ✨" in host.screen())
        host.tap("HOME")
        assertTrue("RECOMMENDATIONS ✨" in host.screen())
    }

    @Test
    fun addToPlanToWatchFromTheHomeFeedReachesTheStandInsList() {
        app.prefManager.saveAccessToken(signInAtStub(server))
        host.start(MainActivity::class.java)
        val token = app.prefManager.getAccessToken().access_token
        // stubList returns the server's list keyed by id, so membership is checked by id.
        assertFalse(6 in stubList(server, "anime", token))

        host.tap("Add to list") // the first suggestion, Blue Harbor Relay (id 6)

        // tap picks the first shown match of "Add to list", so the first suggestion is the one
        // added.
        assertEquals("plan_to_watch", stubList(server, "anime", token)[6]?.get("status"))
    }
}
