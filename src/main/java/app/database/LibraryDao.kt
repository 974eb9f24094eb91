package app.database

import app.cache.entity.AnimeListStatusEntity
import app.cache.entity.MalUserAnimeListEntity

interface LibraryDao {

    suspend fun saveNode(mediaListData: MalUserAnimeListEntity)


    suspend fun loadNodes(id: Int,name :String): List<MalUserAnimeListEntity>


    suspend fun observeNodes(name: String): Long?

    suspend fun countNodes(): Int

    suspend fun loadByName(id: Int, name: String): List<AnimeListStatusEntity>

    suspend fun saveEntry(mediaList: AnimeListStatusEntity)

    suspend fun findFirst(name: String): AnimeListStatusEntity?

    suspend fun countAll(): Int

    /**
     * Bulk insert and delete take star-projected lists, so element types are unchecked here.
     */
    suspend fun insertAll(mediaLists: ArrayList<*>)

    suspend fun deleteAll(mediaLists: ArrayList<*>)

    /**
     * Not suspend. It returns a PagingSource that the list pager reads, unlike the one-shot lookups
     * by name.
     */
    fun openStream(name: String): AnimeListMapper

    suspend fun observeKey(name: String): Long?

    suspend fun findByName(name: String): MalUserAnimeListEntity?

    /**
     * Returns the manga counterpart of openStream.
     */
    fun openFlow(name: String): MangaListMapper

    suspend fun deleteKey(name: String)

    suspend fun removeKey(name: String)

}
