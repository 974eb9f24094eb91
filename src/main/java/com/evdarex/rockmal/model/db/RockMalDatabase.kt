/*
 * Declares the app's Room database as an abstract class whose only members are accessor methods,
 * one for each data access interface imported from app.database. Callers get a database instance
 * and call an accessor to reach a store, source or sink. No shared state or call order is set up
 * here.
 */
package com.evdarex.rockmal.model.db

import androidx.room.RoomDatabase
import app.database.ArrayListSink
import app.database.BookStore
import app.database.ChapterStore
import app.database.CountSource
import app.database.FileSource
import app.database.LibraryDao
import app.database.LibrarySource
import app.database.LinkSource
import app.database.MediaStore
import app.database.NodeSource
import app.database.PageSource
import app.database.ProgressSink
import app.database.ProgressStore
import app.database.SearchSource
import app.database.SeriesSink
import app.database.SeriesSource
import app.database.TagSource

abstract class RockMalDatabase : RoomDatabase() {
    /**
     * Each accessor takes no arguments and is abstract, so the concrete database built from this
     * class supplies the returned object. These lines only fix which interfaces the database
     * exposes.
     */
    abstract fun arrayListSink(): ArrayListSink
    abstract fun chapterStore(): ChapterStore
    abstract fun fileSource(): FileSource
    abstract fun librarySource(): LibrarySource
    abstract fun mediaStore(): MediaStore
    abstract fun progressSink(): ProgressSink
    abstract fun bookStore(): BookStore
    abstract fun countSource(): CountSource
    abstract fun libraryDao(): LibraryDao
    abstract fun linkSource(): LinkSource
    abstract fun nodeSource(): NodeSource
    abstract fun pageSource(): PageSource
    abstract fun progressStore(): ProgressStore
    abstract fun searchSource(): SearchSource
    abstract fun seriesSink(): SeriesSink
    abstract fun tagSource(): TagSource
    abstract fun seriesSource(): SeriesSource
}
