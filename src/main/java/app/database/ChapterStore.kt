package app.database

import app.cache.entity.ChapterItem

interface ChapterStore {

    /**
     * The star-projected list accepts any element type; nothing here checks what it holds.
     */
    fun saveAll(courses: ArrayList<*>)

    fun clearAll()

    /**
     * Declares a non-null result, unlike BookStore's lookup, so callers never receive null.
     */
    fun getById(id: Int): ChapterItem

    fun removeByName(name: String)

    fun insertOne(course: ChapterItem)
}
