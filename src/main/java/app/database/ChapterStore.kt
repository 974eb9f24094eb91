package app.database

import app.cache.entity.ChapterItem

interface ChapterStore {

    /**
     * The star-projected list accepts any element type; nothing here checks what it holds.
     */
    fun saveAll(courses: ArrayList<*>)

    fun clearAll()

    /**
     * Nullable result: callers must handle an id with no stored chapter.
     */
    fun getById(id: Int): ChapterItem?

    fun removeByName(name: String)

    fun insertOne(course: ChapterItem)
}
