package converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.evdarex.rockmal.model.mal.MainPicture
import com.evdarex.rockmal.model.mal.StartSeason
import com.squareup.moshi.Moshi

/**
 * Type converters of the MAL node tables: main_picture and start_season hold the JSON of the
 * model's Moshi adapter. A null picture stays NULL; a null season is written as the text "null".
 */
@ProvidedTypeConverter
class MalConverters(moshi: Moshi) {
    private val mainPicture = moshi.adapter(MainPicture::class.java)
    private val startSeason = moshi.adapter(StartSeason::class.java)

    @TypeConverter
    fun fromMainPicture(value: MainPicture?): String? = value?.let { mainPicture.toJson(it) }

    @TypeConverter
    fun toMainPicture(json: String?): MainPicture? = json?.let { mainPicture.fromJson(it) }

    @TypeConverter
    fun fromStartSeason(value: StartSeason?): String = startSeason.toJson(value)

    @TypeConverter
    fun toStartSeason(json: String?): StartSeason? = json?.let { startSeason.fromJson(it) }
}
