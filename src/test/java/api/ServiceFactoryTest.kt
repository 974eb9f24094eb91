/*
 * Checks services built by ServiceFactory against a local StubServer, along with PrefManager's
 * sign-in and token-refresh rules. Each test starts a fresh server and points the rockmal.host
 * property at it before the factory is built.
 */
package api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.manga.ui.MangaApiHolder
import app.manga.ui.fetchMangaDetails
import auth.NotLoggedInException
import com.evdarex.rockmal.model.mal.AccessToken
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefManager
import stubs.StubServer
import testing.signInAtStub

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {
    private lateinit var server: StubServer
    private lateinit var prefManager: PrefManager
    private lateinit var factory: ServiceFactory

    @Before
    fun startStub() {
        server = StubServer.start(0)
        System.setProperty("rockmal.host", server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Context>()
        prefManager = PrefManager(context)
        factory = ServiceFactory(context, prefManager)
    }

    @After
    fun stopStub() {
        // Clearing the property keeps later tests in the same JVM from using a stopped server's
        // address.
        System.clearProperty("rockmal.host")
        server.stop()
    }

    private fun malApi() = factory.create(MalApiService::class.java, "MalApiService")

    @Test
    fun animeDetailsWithTheStoredTokenParseIntoTheModel() = runBlocking {
        prefManager.saveAccessToken(signInAtStub(server))

        // The call names the real API address, yet the test expects the server's data back.
        val response = malApi().getAnimeDetails("https://api.myanimelist.net/v2/anime/1", "id,title,genres")

        assertTrue(response.isSuccessful)
        assertEquals("Starfall Academy", response.body()!!.title)
        assertEquals(listOf("Action", "Fantasy", "Sci-Fi"), response.body()!!.genres!!.map { it.name })
    }

    @Test
    fun withoutATokenTheDetailsFetchEmitsLoadingAsItsCallerMapsAFailedResponse() = runBlocking {
        // No token is saved here, and the collected flow must hold a single Loading, with no
        // Failure and no exception.
        val results = flow { fetchMangaDetails(MangaApiHolder(malApi()), 1) }.toList()

        assertEquals(listOf(ApiResult.Loading), results)
    }

    @Test
    fun jikanScheduleCallReturnsTheDaysAnime() = runBlocking {
        val jikan = factory.create(JikanApiService::class.java, "JikanApiService")

        // Jikan calls need no sign-in, and this test saves no token.
        val schedule = jikan.getSchedule("saturday", 25, "true").body()!!

        assertEquals(listOf(1), schedule.data.map { it.malId })
        assertEquals("Starfall Academy", schedule.data.single().title)
    }

    @Test
    fun prefManagerLoginAndRefreshRules() {
        assertThrows(NotLoggedInException::class.java) { prefManager.ensureLoggedIn() }

        // A 3600-second token saved now expires an hour from now, so no refresh is due yet.
        prefManager.saveAccessToken(AccessToken("Bearer", 3600, "a", "r"))
        prefManager.ensureLoggedIn()
        assertFalse(prefManager.isTimeToRefreshToken())

        // Moving LOGIN_TIME back by an hour and 1 ms puts the expiry (issued + 3600 × 1000) 1 ms
        // in the past, so a refresh is due.
        val issued = System.currentTimeMillis() - 3600_000L - 1
        prefManager.getPreferences().edit().putLong("LOGIN_TIME", issued).commit()
        assertTrue(prefManager.isTimeToRefreshToken())
    }
}
