package app.profile

import api.JikanApiService
import api.MalApiService
import app.database.CountSource
import app.database.FileSource
import app.database.LinkSource
import app.database.MediaStore
import com.evdarex.rockmal.model.db.RockMalDatabase

/**
 * Groups the APIs, stores, DAOs and database that profile fetches need into one dependency.
 */
internal class ProfileServices(
    val malApiService: MalApiService,
    val jikanService: JikanApiService,
    val stateStore: CountSource,
    val prefsStore: LinkSource,
    val statsDao: FileSource,
    val favouritesDao: MediaStore,
    val database: RockMalDatabase,
)
