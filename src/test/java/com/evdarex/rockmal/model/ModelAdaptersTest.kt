/*
 * Checks that Moshi's generated adapters read the app's API JSON into AnimeDetails and
 * JikanScheduleResponse. Renamed keys land in their Kotlin properties and unknown keys are
 * skipped. Absent optional fields read as null. A missing required field raises JsonDataException,
 * whose message names both the property and the JSON key.
 */
package com.evdarex.rockmal.model

import com.evdarex.rockmal.model.jikanV4.JikanScheduleResponse
import com.evdarex.rockmal.model.mal.AnimeDetails
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ModelAdaptersTest {
    // The component builds a plain Moshi, so each model is read by its own generated adapter.
    private val moshi = Moshi.Builder().build()

    @Test
    fun animeDetailsJsonFillsTheFieldsTheDetailsScreenShows() {
        // The JSON mixes renamed keys (id into malId), nested objects, lists, null dates and an
        // unknown_key object the adapter must skip without failing.
        val json = """{"id":7,"title":"Starfall Academy","main_picture":{"medium":"m.png","large":"l.png"},
            "alternative_titles":{"synonyms":["SA"],"en":"Starfall","ja":"星"},"start_date":"2026-10-02",
            "synopsis":"Cadets.","mean":8.41,"rank":12,"popularity":40,"num_episodes":12,"media_type":"tv",
            "status":"currently_airing","genres":[{"id":1,"name":"Action"}],"start_season":{"year":2026,"season":"fall"},
            "my_list_status":{"status":"watching","score":8,"num_episodes_watched":3,"is_rewatching":false,
            "updated_at":"2026-12-01T10:00:00+00:00","start_date":null,"finish_date":null},
            "studios":[{"id":3,"name":"Studio Lantern"}],"unknown_key":{"a":1},
            "related_anime":[{"node":{"id":8,"title":"Starfall Academy 2"},"relation_type":"sequel","relation_type_formatted":"Sequel"}]}"""

        // !! is safe to assert because fromJson gives null only for a JSON null, which this input
        // is not.
        val details = moshi.adapter(AnimeDetails::class.java).fromJson(json)!!

        assertEquals(7, details.malId)
        assertEquals("Starfall Academy", details.title)
        assertEquals("l.png", details.main_picture!!.large)
        assertEquals("Starfall", details.alternative_titles!!.en)
        // mean is a Float, compared within 0.001 because 8.41 has no exact binary form.
        assertEquals(8.41f, details.mean!!, 0.001f)
        assertEquals(12, details.rank)
        assertEquals(listOf("Action"), details.genres!!.map { it.name })
        assertEquals("fall", details.start_season!!.season)
        assertEquals(3, details.my_list_status!!.num_episodes_watched)
        assertEquals("Studio Lantern", details.studios!!.single().name)
        // The related entry's node object is read into animeNode.
        assertEquals("Starfall Academy 2", details.related_anime!!.single().animeNode.title)
        // end_date is absent from the JSON, so it stays null instead of failing the read.
        assertEquals(null, details.end_date)
    }

    @Test
    fun jikanScheduleJsonFillsTheFieldsTheScheduleShows() {
        // The second entry carries only mal_id, to show that title may be absent and then reads as
        // null.
        val json = """{"pagination":{"has_next_page":false,"last_visible_page":1},"data":[{"mal_id":7,
            "title":"Starfall Academy","images":{"jpg":{"image_url":"p.png"}},"score":8.41,"episodes":12,
            "broadcast":{"day":"Fridays","time":"23:30","timezone":"Asia/Tokyo","string":"Fridays at 23:30"},
            "aired":{"from":"2026-10-02T00:00:00+00:00","string":"Oct 2, 2026 to ?"},"airing":true,
            "genres":[{"mal_id":1,"type":"anime","name":"Action"}]},{"mal_id":9}]}"""

        val schedule = moshi.adapter(JikanScheduleResponse::class.java).fromJson(json)!!

        val first = schedule.data.first()
        assertEquals(7, first.malId)
        assertEquals("Starfall Academy", first.title)
        // The keys mal_id and image_url map into malId and imageUrl.
        assertEquals("p.png", first.images!!.jpg!!.imageUrl)
        assertEquals("Fridays", first.broadcast!!.day)
        assertEquals("Fridays at 23:30", first.broadcast!!.string)
        assertEquals("Oct 2, 2026 to ?", first.aired!!.string)
        assertEquals(true, first.airing)
        assertEquals(null, schedule.data[1].title)
        // has_next_page maps into hasNextPage; last_visible_page is present but not checked.
        assertEquals(false, schedule.pagination!!.hasNextPage)
    }

    @Test
    fun aResponseLackingARequiredFieldFails() {
        val noId = assertThrows(JsonDataException::class.java) {
            moshi.adapter(AnimeDetails::class.java).fromJson("""{"title":"No id"}""")
        }
        // The message quotes the Kotlin name and the JSON name; $ is the path of the root object,
        // escaped in the Kotlin string.
        assertEquals("Required value 'malId' (JSON name 'id') missing at \$", noId.message)

        val noData = assertThrows(JsonDataException::class.java) {
            // An empty pagination object is accepted; only the missing data fails.
            moshi.adapter(JikanScheduleResponse::class.java).fromJson("""{"pagination":{}}""")
        }
        assertEquals("Required value 'data_' (JSON name 'data') missing at \$", noData.message)
    }
}
