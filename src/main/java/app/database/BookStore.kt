/*
 * Declares synchronous book storage: bulk save, clear, lookup by id, removal by title and single
 * insert.
 */
package app.database

import app.cache.entity.AnimeListStatusRemotePageKeys

interface BookStore {
    fun saveBooks(books: ArrayList<*>)

    fun clearBooks()

    fun getBookById(id: Int): AnimeListStatusRemotePageKeys?

    fun removeByTitle(title: String)

    fun insertBook(book: AnimeListStatusRemotePageKeys)
}
