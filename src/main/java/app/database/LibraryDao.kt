package app.database

import app.cache.entity.AnimeListStatusEntity
import app.cache.entity.MalUserAnimeListEntity
import kotlinx.coroutines.flow.Flow

interface LibraryDao {

    suspend fun saveNode(mediaListData: MalUserAnimeListEntity)


    suspend fun loadNodes(id: Int,name :String): List<MalUserAnimeListEntity>


    suspend fun observeNodes(name: String): List<MalUserAnimeListEntity>

    suspend fun countNodes(): Int

    suspend fun loadByName(id: Int, name: String): List<AnimeListStatusEntity>

    suspend fun saveEntry(mediaList: AnimeListStatusEntity)

    suspend fun findFirst(name: String): List<AnimeListStatusEntity>

    suspend fun countAll(): Int

    /**
     * Bulk insert and delete take star-projected lists, so element types are unchecked here.
     */
    suspend fun insertAll(mediaLists: ArrayList<*>)

    suspend fun deleteAll(mediaLists: ArrayList<*>)

    /**
     * Not suspend. It returns a Flow that callers collect, unlike the one-shot lookups by name.
     */
    fun openStream(name: String): Flow<List<AnimeListStatusEntity>>

    suspend fun observeKey(name: String): List<AnimeListStatusEntity>

    suspend fun findByName(name: String): List<AnimeListStatusEntity>

    /**
     * Emits lists of MangaListMapper, a different element type from openStream.
     */
    fun openFlow(name: String): Flow<List<MangaListMapper>>

    suspend fun deleteKey(name: String)

    suspend fun removeKey(name: String)

}
