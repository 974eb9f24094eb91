/*
 * Checks that UserMangaListRemoteMediator, driven by hand against a StubServer, writes every manga
 * list entry into an in-memory Room database across several loads. The fields must initialise in
 * order: the server starts and publishes its URL in the rockmal.host property, a token signed in
 * at it is saved in PrefManager, and then the API service and the database are built. The test
 * marks three manga as reading over plain HTTP, refreshes once, and then appends while the
 * mediator reports more pages. Each append's paging state holds the rows read back through the
 * DAO's paging source.
 */
package app.listscreen

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.MalApiService
import api.ServiceFactory
import app.model.MangaListData
import com.evdarex.rockmal.model.db.RockMalDatabase
import com.squareup.moshi.Moshi
import converters.JikanConverters
import converters.MalConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefManager
import stubs.StubServer
import testing.signInAtStub

/** The list's remote mediators store every page of a long list. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class ListMediatorsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The property is set inside the initializer so that it is already in place when the later
     * fields are initialised.
     */
    private val server = StubServer.start(0).also { System.setProperty("rockmal.host", it.baseUrl()) }
    private val prefManager = PrefManager(context).apply { saveAccessToken(signInAtStub(server)) }
    private val api = ServiceFactory(context, prefManager).create(MalApiService::class.java, "MalApiService")
    /**
     * Both JSON type converters share one Moshi instance, and the in-memory database lasts only
     * until stop closes it.
     */
    private val db = Moshi.Builder().build().let { moshi ->
        Room.inMemoryDatabaseBuilder(context, RockMalDatabase::class.java)
            .addTypeConverter(JikanConverters(moshi)).addTypeConverter(MalConverters(moshi)).build()
    }

    @After
    fun stop() {
        // JUnit makes a new instance for each test, so every test gets its own server and database
        // from the field initialisers.
        db.close()
        server.stop()
    }

    @Test
    fun everyEntryOfAListLongerThanTenIsStored() = io {
        // Three entries are moved to reading at the server before loading, so the stored list can
        // reach the 11 entries asserted below.
        listOf(58, 59, 62).forEach { patch("manga/$it/my_list_status", "status" to "reading") }
        val mediator = UserMangaListRemoteMediator("all", "manga_title", db, api, prefManager)
        // PagingConfig's positional arguments are page size 30 and prefetch distance 60.
        val config = PagingConfig(30, 60) // as the list screen pages

        // REFRESH starts from an empty state: no loaded pages and no anchor position.
        var result = mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, config, 0))
        var pages = 1
        // The loop ends on an error, on end of pagination, or after five loads in all. Example:
        // pages is 1 after the refresh, and appends run while it is 2, 3, 4 and 5, so a mediator
        // that never reports the end cannot hang the test.
        while (result is RemoteMediator.MediatorResult.Success && !result.endOfPaginationReached && pages < 5) {
            // Each APPEND gets a state whose only page is everything stored so far, read fresh
            // from the database.
            result = mediator.load(LoadType.APPEND, PagingState(listOf(stored()), null, config, 0))
            pages++
        }

        // The result's text is the failure message, so an Error result shows its cause.
        assertTrue(result.toString(), result is RemoteMediator.MediatorResult.Success)
        val titles = stored().data.map { it.node.title }
        // stored() asks for up to 100 rows in one page, so every stored entry is counted here.
        assertEquals(11, titles.size)
        assertTrue(titles.containsAll(listOf("Glass Garden Diary", "Pocket Dragon Club", "Iron Tide", "Verdant Sky")))
    }

    /** The manga list as the list screen reads it (its paging source), in one page. */
    private suspend fun stored(): PagingSource.LoadResult.Page<Int, MangaListData> =
        db.libraryDao().openFlow("all").load(PagingSource.LoadParams.Refresh(null, 100, false)) as PagingSource.LoadResult.Page

    /**
     * Sends a form-encoded PATCH with the saved token straight to the server's v2 API, without the
     * app's service, and throws with the status code if the response is not successful.
     */
    private fun patch(path: String, vararg fields: Pair<String, String>) {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.baseUrl() + "/v2/" + path)
            .header("Authorization", "Bearer " + prefManager.getAccessToken().access_token).patch(form).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.code } }
    }

    /**
     * Blocks the calling thread while the block runs on the IO dispatcher, so the Room queries and
     * network calls run off the test thread.
     */
    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }
}
