package app.mangainfo

/**
 * Told when a manga's list entry was updated; the list's rows pass one that reloads the list.
 * run() is the name the +1 chapter action calls it by.
 */
interface MangaUpdatedCallback {
    fun execute()

    fun run() = execute()
}
