/*
 * Pairs a count with a load returning a JikanAnimeDetailsDao of T.
 */
package app.source

open interface CountedSource<T> {

    abstract val count: Int

    abstract fun load(): JikanAnimeDetailsDao<T>
}
