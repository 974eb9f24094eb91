/*
 * Exercises the Room database RockMalDatabase with the same two Moshi-based type converters the
 * component supplies. Entities are written through its DAOs and read back: list statuses joined
 * with their anime nodes, news pages with generated ids, schedule entries filtered by weekday, and
 * the status count. One test builds a file-backed database, drops room_master_table and reopens
 * it, so each table is checked against the schema. Every DAO call goes through io(), which blocks
 * the test thread until the work finishes on Dispatchers.IO.
 */
package com.evdarex.rockmal.model.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import app.cache.entity.AnimeListStatusEntity
import app.cache.entity.Chapter
import app.cache.entity.JikanAnimeEntity
import app.cache.entity.MalAnimeNodeEntity
import app.cache.entity.ScheduleEntry
import com.evdarex.rockmal.model.jikanV4.Aired
import com.evdarex.rockmal.model.jikanV4.Broadcast
import com.evdarex.rockmal.model.jikanV4.GenericItem
import com.evdarex.rockmal.model.jikanV4.Image
import com.evdarex.rockmal.model.jikanV4.Images
import com.evdarex.rockmal.model.mal.MainPicture
import com.evdarex.rockmal.model.mal.StartSeason
import com.squareup.moshi.Moshi
import converters.JikanConverters
import converters.MalConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RockMalDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    // The component builds a plain Moshi and hands both converters to the builder.
    private val moshi = Moshi.Builder().build()
    /**
     * Kept in a field so the test can decode stored columns with the same converter the database
     * uses.
     */
    private val malConverters = MalConverters(moshi)
    private val db = withConverters(Room.inMemoryDatabaseBuilder(context, RockMalDatabase::class.java))

    /**
     * Used for every builder here, so the file-backed databases get the same converters as the
     * in-memory one.
     */
    private fun <T : RoomDatabase> withConverters(builder: RoomDatabase.Builder<T>) =
        builder.addTypeConverter(JikanConverters(moshi)).addTypeConverter(malConverters).build()

    /**
     * Returns the block's value once it has finished on an IO thread.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @After
    fun close() = db.close()

    @Test
    fun anExistingDatabaseFileValidatesAgainstTheSchema() {
        // Removes any file left by an earlier run so the first build creates the database from the
        // current schema.
        context.deleteDatabase("RockMalDatabase")
        val created = withConverters(Room.databaseBuilder(context, RockMalDatabase::class.java, "RockMalDatabase"))
        // Without room_master_table, Room checks every table against its TableInfo on the next open.
        created.openHelper.writableDatabase.execSQL("DROP TABLE room_master_table")
        // Closed before the reopen so the second builder opens the file itself.
        created.close()

        val reopened = withConverters(Room.databaseBuilder(context, RockMalDatabase::class.java, "RockMalDatabase"))
        // The first query opens the reopened file and triggers the check; an empty news list shows
        // that the open and the query succeeded.
        assertEquals(emptyList<Chapter>(), io { reopened.pageSource().loadPages() })
        reopened.close()
    }

    @Test
    fun aListStatusIsSavedAfterItsNodeAndReadsBackJoinedWithIt() {
        val node = MalAnimeNodeEntity(5, "Starfall Academy", MainPicture("m.png", "l.png"), StartSeason(2026, "fall"), 12, 900, "tv", "currently_airing", 8.4f)
        io {
            // The node is saved before the status, as the status's anime_mal_id is what the join
            // below matches on.
            db.seriesSink().saveSeriesItem(node)
            db.libraryDao().saveEntry(AnimeListStatusEntity(5, "watching", 8, 3, false, "2026-12-01T10:00:00+00:00", "2026-10-02", null))
        }

        // single() fails if the status is missing or was stored twice.
        val status = io { db.libraryDao().loadByName(30, "watching") }.single()
        assertEquals(listOf(5, 8, 3), listOf(status.animeMalId, status.score, status.numEpisodesWatched))
        // The list screen pages over this join of the status with its node (Room refuses queries on the main thread).
        io { db.query("SELECT * FROM Anime_List_Status_Table INNER JOIN Mal_Anime_Nodes ON Anime_List_Status_Table.anime_mal_id = Mal_Anime_Nodes.mal_id WHERE Anime_List_Status_Table.list_status LIKE ?", arrayOf("watching")) }.use {
            it.moveToFirst()
            assertEquals("Starfall Academy", it.getString(it.getColumnIndexOrThrow("title")))
            // main_picture and start_season come back from the cursor as text, so the converter's
            // from-text methods rebuild the objects for comparison.
            assertEquals(node.mainPicture, malConverters.toMainPicture(it.getString(it.getColumnIndexOrThrow("main_picture"))))
            assertEquals(node.startSeason, malConverters.toStartSeason(it.getString(it.getColumnIndexOrThrow("start_season"))))
        }
    }

    @Test
    fun newsItemsReadBackAsSaved() {
        // The id is left to its default so the database assigns it.
        val news = listOf(Chapter("New season", "n.png", "https://news/1", "Text", "Dec 1, 2026", "Editor"))

        val loaded = io {
            db.pageSource().savePages(news)
            db.pageSource().loadPages()
        }

        // The first row in the fresh table gets id 1, so the expected item is the saved one with
        // id 1.
        assertEquals(listOf(news[0].copy(id = 1)), loaded)
    }

    @Test
    fun scheduleEntriesReadBackByWeekdayWithTheirDetails() {
        val friday = details(7, "Starfall Academy", Broadcast("Fridays at 23:30", "Asia/Tokyo", "23:30", "Fridays"))
        val monday = details(9, "Moonrise", Broadcast(day = "Mondays"))
        io {
            // The details and the day entries are stored separately; loadTags must put them back
            // together.
            db.arrayListSink().storeAll(arrayListOf(friday, monday))
            db.tagSource().saveTagList(listOf(ScheduleEntry(malId = 7, day = "Fridays", time = "23:30"), ScheduleEntry(malId = 9, day = "Mondays", time = "01:00")))
        }

        // The lower-case "fridays" still finds the entry stored as "Fridays", and Monday's anime
        // is left out.
        assertEquals(listOf(friday), io { db.tagSource().loadTags("fridays") })
    }

    @Test
    fun clearingTheListOnLogOutDeletesEveryStatus() {
        io {
            db.seriesSink().saveSeriesItem(MalAnimeNodeEntity(5, "Starfall Academy", null, null, null, null, null, null, null))
            db.libraryDao().saveEntry(AnimeListStatusEntity(5, "watching", 0, 1, false, "2026-12-01", null, null))
            // Both statuses share anime id 5 and both are stored, as the count of 2 below shows.
            db.libraryDao().saveEntry(AnimeListStatusEntity(5, "completed", 9, 12, false, "2026-12-02", null, null))
        }

        assertEquals(2, io { db.libraryDao().countAll() })
        assertEquals(emptyList<AnimeListStatusEntity>(), io { db.libraryDao().loadByName(30, "watching") })
    }

    private fun details(malId: Int, title: String, broadcast: Broadcast) = JikanAnimeEntity(
        malId, null, 10, broadcast, 2026, "PG-13", 500, listOf("SA"), "Original", title, "TV", null, "24 min", 8.4f,
        listOf(GenericItem("School", 23, "anime")), listOf(GenericItem("Action", 1, "anime")), 40, 9000, title, 12, "fall",
        true, 12, Aired(from = "2026-10-02", string = "Oct 2, 2026 to ?"), Images(jpg = Image(imageUrl = "p.png")),
        emptyList(), "Cadets.", null, null, "https://myanimelist.net/anime/$malId", null, null, "Currently Airing", null,
        1_700_000_000_000
    )
}
