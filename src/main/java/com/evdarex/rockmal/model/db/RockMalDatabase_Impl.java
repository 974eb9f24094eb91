/*
 * Builds the SQLite schema behind RockMalDatabase through Room and hands out one DAO object per
 * accessor, each built on first use. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, opens and validates twenty tables. The same twenty names also appear in the
 * invalidation tracker and in the DELETE list of clearAllTables, so a table added or renamed must
 * change in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables together. onOpen turns on foreign-key enforcement and starts invalidation
 * tracking before any registered callback runs. getRequiredTypeConverters maps each accessor's
 * return type to the converter classes that type needs.
 */
package com.evdarex.rockmal.model.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.AnimeNodeDaoImpl;
import app.database.AnimeRecommendationDao_Impl;
import app.database.AnimeScheduleDao;
import app.database.AnimeStatusPageKeysDaoImpl;
import app.database.ArrayListSink;
import app.database.BookStore;
import app.database.ChapterStore;
import app.database.CountSource;
import app.database.FileSource;
import app.database.JikanAnimeDetailsDao_Impl;
import app.database.LibraryDao;
import app.database.LibrarySource;
import app.database.LinkSource;
import app.database.ListSortDaoImpl;
import app.database.ListStatusDaoImpl;
import app.database.MangaNodeDaoImpl;
import app.database.MangaStatusPageKeysDaoImpl;
import app.database.MediaStore;
import app.database.NewsDaoImpl;
import app.database.NodeSource;
import app.database.PageSource;
import app.database.PromotionDao_Impl;
import app.database.ProgressSink;
import app.database.ProgressStore;
import app.database.RankingDaoImpl;
import app.database.SearchDaoImpl;
import app.database.SearchSource;
import app.database.SeasonalDao;
import app.database.SeriesSink;
import app.database.SeriesSource;
import app.database.TagSource;
import app.database.UserDetailsDao;
import app.database.UserDetailsDaoImpl;
import app.database.UserStatsDaoImpl;

import converters.JikanConverters;
import converters.MalConverters;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete final subclass of RockMalDatabase that supplies what RoomDatabase asks of it: the open
 * helper with its schema callbacks, the invalidation tracker, converter and auto-migration
 * requirements, table clearing, and the seventeen DAO accessors with their cached instances.
 */
public final class RockMalDatabase_Impl extends RockMalDatabase {

    // region Volatile variables
    public volatile AnimeNodeDaoImpl animeNodeDao;
    /**
     * Cached by tagSource(). These fields are public, so outside code can read them directly, but
     * each stays null until its accessor has run once. volatile means a thread that sees a
     * non-null value outside the lock also sees the fully constructed object.
     */
    public volatile AnimeScheduleDao animeScheduleDao;
    /**
     * Filled on the first call to arrayListSink() and returned by every later call.
     */
    public volatile JikanAnimeDetailsDao_Impl jikanAnimeDetailsDao;
    /**
     * Filled on the first call to seriesSource().
     */
    public volatile PromotionDao_Impl promotionDao;
    /**
     * Filled on the first call to pageSource().
     */
    public volatile NewsDaoImpl newsDao;
    /**
     * Filled on the first call to progressStore().
     */
    public volatile SeasonalDao seasonalDao;
    /**
     * Filled on the first call to searchSource().
     */
    public volatile RankingDaoImpl rankingDao;
    /**
     * Filled on the first call to librarySource().
     */
    public volatile AnimeRecommendationDao_Impl animeRecommendationDao;
    /**
     * Filled by countSource(). It is a separate field from userDetailsDao below, which holds a
     * different type and is filled by fileSource().
     */
    public volatile UserDetailsDaoImpl userDetailsDaoImpl;
    /**
     * Filled on the first call to mediaStore().
     */
    public volatile UserStatsDaoImpl userStatsDao;
    /**
     * Filled on the first call to fileSource().
     */
    public volatile UserDetailsDao userDetailsDao;
    /**
     * Filled on the first call to linkSource().
     */
    public volatile SearchDaoImpl searchDao;
    /**
     * Filled on the first call to nodeSource().
     */
    public volatile ListSortDaoImpl listSortDao;
    /**
     * Filled on the first call to libraryDao().
     */
    public volatile ListStatusDaoImpl listStatusDao;
    /**
     * Filled on the first call to bookStore().
     */
    public volatile AnimeStatusPageKeysDaoImpl animeStatusPageKeysDao;
    /**
     * Filled on the first call to progressSink().
     */
    public volatile MangaNodeDaoImpl mangaNodeDao;
    /**
     * Filled on the first call to chapterStore().
     */
    public volatile MangaStatusPageKeysDaoImpl mangaStatusPageKeysDao;
    // endregion

    // region Invalidation Tracker
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Builds the tracker that lets observers learn about writes to the named tables. Both maps
        // are empty because no table is shadowed by another and no view is declared, so each name
        // stands only for itself. A table left off this list cannot be observed. Each name must
        // match a table created in createAllTables, including its case: list_sort_table is lower
        // case and the rest are not.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Anime_Schedule", "Jikan_Anime_Details", "Promotion_Table", "News_Table",
                "Mal_Anime_Nodes", "Seasonal_Table", "Anime_Ranking_Table", "Anime_Recommendation_Table",
                "Mal_User_Details", "Mal_User_Anime_Stats", "Jikan_User_Details", "Jikan_User_Anime_Stats",
                "Jikan_User_Manga_Stats", "Jikan_User_Favourites_Table", "Anime_List_Status_Table",
                "AnimeListStatusRemotePageKeys", "Mal_Manga_Nodes", "Manga_List_Status_Table",
                "MangaListStatusRemotePageKeys", "list_sort_table");
    }
    // endregion

    // region createOpenHelper Function
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Wraps the delegate below in a RoomOpenHelper for schema version 1, then asks the
        // configured SQLite helper factory for a helper that uses it. The delegate creates tables
        // for a new file, drops them on a destructive fallback, forwards onCreate and onOpen to
        // callbacks, and compares the live schema with the expected one.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Every statement uses IF NOT EXISTS, so a file that already has some of these tables
            // keeps them. An existing table with a different shape is left alone here and is
            // caught only by onValidateSchema. SQLite allows a foreign key to name a parent table
            // that does not exist yet, which is why Anime_Schedule can be created before
            // Jikan_Anime_Details.
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT makes SQLite keep a sequence for this table and never reuse an id,
                // so ids keep rising after rows are deleted, clearAllTables included. While
                // foreign keys are enforced, mal_id must match a Jikan_Anime_Details row. With NO
                // ACTION, a details row that a schedule row still references cannot be deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Anime_Schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mal_id` INTEGER NOT NULL, `day` TEXT NOT NULL, `time` TEXT NOT NULL, FOREIGN KEY(`mal_id`) REFERENCES `Jikan_Anime_Details`(`mal_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Unique on mal_id, so each anime has at most one schedule row. A second row with
                // the same mal_id violates this index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Anime_Schedule_mal_id` ON `Anime_Schedule` (`mal_id`)");
                // mal_id is the primary key and is supplied by the caller rather than generated.
                // Only mal_id and last_updated are NOT NULL, so every other of the thirty-five
                // columns may be absent. Each column here needs a matching entry in the validation
                // block for this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Jikan_Anime_Details` (`mal_id` INTEGER NOT NULL, `title_japanese` TEXT, `favorites` INTEGER, `broadcast` TEXT, `year` INTEGER, `rating` TEXT, `scored_by` INTEGER, `title_synonyms` TEXT, `source` TEXT, `title` TEXT, `type` TEXT, `trailer` TEXT, `duration` TEXT, `score` REAL, `themes` TEXT, `genres` TEXT, `popularity` INTEGER, `members` INTEGER, `title_english` TEXT, `rank` INTEGER, `season` TEXT, `airing` INTEGER, `episodes` INTEGER, `aired` TEXT, `images` TEXT, `studios` TEXT, `synopsis` TEXT, `explicit_genres` TEXT, `licensors` TEXT, `url` TEXT, `producers` TEXT, `background` TEXT, `status` TEXT, `demographics` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`mal_id`))");
                // Every column is NOT NULL, and id comes from AUTOINCREMENT. No foreign key is
                // declared, so mal_id here does not have to exist in any other table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Promotion_Table` (`youtube_url` TEXT NOT NULL, `anime_title` TEXT NOT NULL, `video_name` TEXT NOT NULL, `youtube_thumb_url` TEXT NOT NULL, `mal_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Unique on mal_id, so each anime has at most one promotion row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Promotion_Table_mal_id` ON `Promotion_Table` (`mal_id`)");
                // No index or key other than the generated id, so the schema does not reject two
                // rows with identical contents.
                db.execSQL("CREATE TABLE IF NOT EXISTS `News_Table` (`title` TEXT NOT NULL, `image_url` TEXT NOT NULL, `article_url` TEXT NOT NULL, `article_text` TEXT NOT NULL, `date_time` TEXT NOT NULL, `by_author` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Parent table: Seasonal_Table, Anime_Ranking_Table, Anime_Recommendation_Table
                // and Anime_List_Status_Table all reference its mal_id, so a node must exist
                // before any of those rows can be inserted while foreign keys are on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Mal_Anime_Nodes` (`mal_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `main_picture` TEXT, `start_season` TEXT, `num_episodes` INTEGER, `num_list_users` INTEGER, `media_type` TEXT, `status` TEXT, `mean` REAL, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`mal_id`))");
                // The primary key already keeps mal_id distinct. This extra index is declared
                // non-unique and must stay so, because onValidateSchema expects unique = false.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Mal_Anime_Nodes_mal_id` ON `Mal_Anime_Nodes` (`mal_id`)");
                // Each row needs a matching Mal_Anime_Nodes row. year, season and last_updated are
                // all required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Seasonal_Table` (`year` INTEGER NOT NULL, `season` TEXT NOT NULL, `mal_id` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`mal_id`) REFERENCES `Mal_Anime_Nodes`(`mal_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Unique on mal_id alone, not on year, season and mal_id together. An anime can
                // therefore be stored under only one year and season: inserting mal_id 7 for a
                // second season collides with its first row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Seasonal_Table_mal_id` ON `Seasonal_Table` (`mal_id`)");
                // No index on mal_id, so the same anime may appear in several rows, for example
                // under two different ranking_type values. Each row still needs its
                // Mal_Anime_Nodes parent.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Anime_Ranking_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rank` INTEGER NOT NULL, `mal_id` INTEGER NOT NULL, `ranking_type` TEXT NOT NULL, `last_updated` INTEGER NOT NULL, FOREIGN KEY(`mal_id`) REFERENCES `Mal_Anime_Nodes`(`mal_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Holds only a reference to Mal_Anime_Nodes and a timestamp. All other details for
                // the anime are read from the node table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Anime_Recommendation_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mal_id` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, FOREIGN KEY(`mal_id`) REFERENCES `Mal_Anime_Nodes`(`mal_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Unique on mal_id, so an anime appears at most once among recommendations.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Anime_Recommendation_Table_mal_id` ON `Anime_Recommendation_Table` (`mal_id`)");
                // id is the primary key, supplied by the caller with no AUTOINCREMENT. This table
                // is the parent of Mal_User_Anime_Stats, whose rows cascade away when a user row
                // is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Mal_User_Details` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `gender` TEXT, `birthday` TEXT, `location` TEXT, `joined_at` TEXT, `picture` TEXT, `is_primary` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // ON DELETE CASCADE: deleting a Mal_User_Details row also deletes its stats row,
                // as long as foreign keys are enforced, which onOpen turns on. All counters are
                // nullable; only id, user_id and last_updated are required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Mal_User_Anime_Stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `num_items_watching` INTEGER, `num_items_completed` INTEGER, `num_items_on_hold` INTEGER, `num_items_dropped` INTEGER, `num_items_plan_to_watch` INTEGER, `num_items` INTEGER, `num_days_watched` REAL, `num_days_watching` REAL, `num_days_completed` REAL, `num_days_on_hold` REAL, `num_days_dropped` REAL, `num_days` REAL, `num_episodes` INTEGER, `num_times_rewatched` INTEGER, `mean_score` REAL, `last_updated` INTEGER NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `Mal_User_Details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unique on user_id, so each user has at most one anime stats row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Mal_User_Anime_Stats_user_id` ON `Mal_User_Anime_Stats` (`user_id`)");
                // mal_id is the primary key. This table is the parent of the Jikan anime stats,
                // manga stats and favourites tables, and all three cascade on delete. username is
                // the only required text field.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Jikan_User_Details` (`mal_id` INTEGER NOT NULL, `birthday` TEXT, `images` TEXT, `gender` TEXT, `joined` TEXT, `location` TEXT, `last_online` TEXT, `url` TEXT, `username` TEXT NOT NULL, `about` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`mal_id`))");
                // Unlike Mal_User_Anime_Stats, every counter here is NOT NULL, so an insert must
                // provide all of them. Deleting the owning Jikan_User_Details row cascades to this
                // row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Jikan_User_Anime_Stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mal_user_id` INTEGER NOT NULL, `days_watched` REAL NOT NULL, `mean_score` REAL NOT NULL, `watching` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `on_hold` INTEGER NOT NULL, `dropped` INTEGER NOT NULL, `plan_to_watch` INTEGER NOT NULL, `total_entries` INTEGER NOT NULL, `rewatched` INTEGER NOT NULL, `episodes_watched` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, FOREIGN KEY(`mal_user_id`) REFERENCES `Jikan_User_Details`(`mal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unique on mal_user_id, so each user has at most one row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Jikan_User_Anime_Stats_mal_user_id` ON `Jikan_User_Anime_Stats` (`mal_user_id`)");
                // Same shape and cascade rule as the anime stats table, with reading and volume
                // columns in place of watching. Every counter is required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Jikan_User_Manga_Stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mal_user_id` INTEGER NOT NULL, `days_read` REAL NOT NULL, `mean_score` REAL NOT NULL, `reading` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `on_hold` INTEGER NOT NULL, `dropped` INTEGER NOT NULL, `plan_to_read` INTEGER NOT NULL, `total_entries` INTEGER NOT NULL, `reread` INTEGER NOT NULL, `chapters_read` INTEGER NOT NULL, `volumes_read` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, FOREIGN KEY(`mal_user_id`) REFERENCES `Jikan_User_Details`(`mal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unique on mal_user_id, so each user has at most one manga stats row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Jikan_User_Manga_Stats_mal_user_id` ON `Jikan_User_Manga_Stats` (`mal_user_id`)");
                // The four content columns are nullable TEXT, so a row may hold any subset of
                // them. The row is removed along with its Jikan_User_Details parent.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Jikan_User_Favourites_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mal_user_id` INTEGER NOT NULL, `anime` TEXT, `manga` TEXT, `characters` TEXT, `people` TEXT, `last_updated` INTEGER NOT NULL, FOREIGN KEY(`mal_user_id`) REFERENCES `Jikan_User_Details`(`mal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unique on mal_user_id, so each user has at most one favourites row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Jikan_User_Favourites_Table_mal_user_id` ON `Jikan_User_Favourites_Table` (`mal_user_id`)");
                // anime_mal_id must match a Mal_Anime_Nodes row. updated_at is required text,
                // while cache_last_updated is a separate required integer. start_date and
                // finish_date may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Anime_List_Status_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anime_mal_id` INTEGER NOT NULL, `list_status` TEXT NOT NULL, `score` INTEGER NOT NULL, `num_episodes_watched` INTEGER NOT NULL, `is_rewatching` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, `start_date` TEXT, `finish_date` TEXT, `cache_last_updated` INTEGER NOT NULL, FOREIGN KEY(`anime_mal_id`) REFERENCES `Mal_Anime_Nodes`(`mal_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Composite unique index: anime_mal_id 10 may have one row under one list_status
                // and another row under a different list_status. A second row with the same pair
                // collides.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Anime_List_Status_Table_anime_mal_id_list_status` ON `Anime_List_Status_Table` (`anime_mal_id`, `list_status`)");
                // statusId is the primary key without AUTOINCREMENT, so the caller supplies it.
                // prevPage and nextPage are nullable, so either may be missing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AnimeListStatusRemotePageKeys` (`statusId` INTEGER NOT NULL, `status` TEXT NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`statusId`))");
                // Parent of Manga_List_Status_Table through mal_id. Only mal_id, title and
                // last_updated are required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Mal_Manga_Nodes` (`mal_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `main_picture` TEXT, `mean` REAL, `media_type` TEXT, `num_volumes` INTEGER, `num_chapters` INTEGER, `num_list_users` INTEGER, `status` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`mal_id`))");
                // Declared non-unique, like the anime node index, and onValidateSchema expects
                // exactly that. The primary key is what keeps mal_id distinct.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Mal_Manga_Nodes_mal_id` ON `Mal_Manga_Nodes` (`mal_id`)");
                // manga_mal_id must match a Mal_Manga_Nodes row. Chapter, volume and rereading
                // counters are required; start and finish dates are not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Manga_List_Status_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `manga_mal_id` INTEGER NOT NULL, `list_status` TEXT NOT NULL, `score` INTEGER NOT NULL, `num_chapters_read` INTEGER NOT NULL, `num_volumes_read` INTEGER NOT NULL, `is_rereading` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, `start_date` TEXT, `finish_date` TEXT, `cache_last_updated` INTEGER NOT NULL, FOREIGN KEY(`manga_mal_id`) REFERENCES `Mal_Manga_Nodes`(`mal_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // At most one row for each pair of manga_mal_id and list_status.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Manga_List_Status_Table_manga_mal_id_list_status` ON `Manga_List_Status_Table` (`manga_mal_id`, `list_status`)");
                // Same layout as the anime page-key table, but kept in a separate table, so anime
                // and manga keys never share rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MangaListStatusRemotePageKeys` (`statusId` INTEGER NOT NULL, `status` TEXT NOT NULL, `prevPage` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`statusId`))");
                // Composite primary key on list_type then resource_type, so each pair holds
                // exactly one sort_by. Writing a second sort_by for the same pair collides with
                // the first row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `list_sort_table` (`sort_by` TEXT NOT NULL, `list_type` TEXT NOT NULL, `resource_type` TEXT NOT NULL, PRIMARY KEY(`list_type`, `resource_type`))");
                // Room's own bookkeeping table. dropAllTables, clearAllTables and the invalidation
                // tracker leave it out.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, rewriting it instead of
                // adding another. The string must stay identical to the two strings passed to
                // RoomOpenHelper after the delegate, because the helper compares the stored value
                // with them.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c99fd73e79ca3986dfce198d1d42e26d')");
            }

            // Drops each of the twenty schema tables and leaves room_master_table in place. IF
            // EXISTS lets a partly built file be dropped without error. Registered callbacks hear
            // onDestructiveMigration only after every drop has run, so they see the emptied
            // schema.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Anime_Schedule`");
                db.execSQL("DROP TABLE IF EXISTS `Jikan_Anime_Details`");
                db.execSQL("DROP TABLE IF EXISTS `Promotion_Table`");
                db.execSQL("DROP TABLE IF EXISTS `News_Table`");
                db.execSQL("DROP TABLE IF EXISTS `Mal_Anime_Nodes`");
                db.execSQL("DROP TABLE IF EXISTS `Seasonal_Table`");
                db.execSQL("DROP TABLE IF EXISTS `Anime_Ranking_Table`");
                db.execSQL("DROP TABLE IF EXISTS `Anime_Recommendation_Table`");
                db.execSQL("DROP TABLE IF EXISTS `Mal_User_Details`");
                db.execSQL("DROP TABLE IF EXISTS `Mal_User_Anime_Stats`");
                db.execSQL("DROP TABLE IF EXISTS `Jikan_User_Details`");
                db.execSQL("DROP TABLE IF EXISTS `Jikan_User_Anime_Stats`");
                db.execSQL("DROP TABLE IF EXISTS `Jikan_User_Manga_Stats`");
                db.execSQL("DROP TABLE IF EXISTS `Jikan_User_Favourites_Table`");
                db.execSQL("DROP TABLE IF EXISTS `Anime_List_Status_Table`");
                db.execSQL("DROP TABLE IF EXISTS `AnimeListStatusRemotePageKeys`");
                db.execSQL("DROP TABLE IF EXISTS `Mal_Manga_Nodes`");
                db.execSQL("DROP TABLE IF EXISTS `Manga_List_Status_Table`");
                db.execSQL("DROP TABLE IF EXISTS `MangaListStatusRemotePageKeys`");
                db.execSQL("DROP TABLE IF EXISTS `list_sort_table`");
                // mCallbacks is read once into a local so the loop works on one list. The null
                // check covers a database built without callbacks, and then nothing is notified.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Does no schema work itself; tables come from createAllTables. It forwards the
            // database to each registered callback's onCreate, in list order.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            // The schema declares foreign keys, so SQLite is told to enforce them on every open.
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database in RoomDatabase's mDatabase before anything else runs
                // on this connection.
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Checks the twenty tables one by one, in creation order. For each, it builds the
            // expected TableInfo from column, foreign-key and index descriptions, reads the live
            // one with TableInfo.read, and compares them with equals. At the first mismatch it
            // returns a failed result naming the table, its entity class and both descriptions,
            // and later tables are not checked. A passing result comes only after all twenty
            // match.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsAnimeSchedule = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, declared type, not-null flag, position in the primary
                // key (0 if outside it, 1 upward inside it), default value and origin. TableInfo
                // has no AUTOINCREMENT flag, so whether id autoincrements is not compared.
                _columnsAnimeSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeSchedule.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeSchedule.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeSchedule.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnimeSchedule = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey arguments are the referenced table, the on-delete action, the
                // on-update action, the local columns and the referenced columns.
                _foreignKeysAnimeSchedule.add(new TableInfo.ForeignKey("Jikan_Anime_Details", "NO ACTION", "NO ACTION", Arrays.asList("mal_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesAnimeSchedule = new HashSet<TableInfo.Index>(1);
                // Index arguments are the index name, the unique flag, the columns in order and
                // one sort order for each column.
                _indicesAnimeSchedule.add(new TableInfo.Index("index_Anime_Schedule_mal_id", true, Arrays.asList("mal_id"), Arrays.asList("ASC")));
                final TableInfo _infoAnimeSchedule = new TableInfo("Anime_Schedule", _columnsAnimeSchedule, _foreignKeysAnimeSchedule, _indicesAnimeSchedule);
                final TableInfo _existingAnimeSchedule = TableInfo.read(db, "Anime_Schedule");
                // RoomOpenHelper turns a false result into an exception carrying this message, so
                // the database does not open with a mismatched table.
                if (!_infoAnimeSchedule.equals(_existingAnimeSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "Anime_Schedule(com.evdarex.rockmal.model.db.entity.ScheduleEntity).\n"
                            + " Expected:\n" + _infoAnimeSchedule + "\n"
                            + " Found:\n" + _existingAnimeSchedule);
                }
                // The capacity of 35 equals the column count and only sizes the map. Every column
                // here must match the CREATE statement by name, type, nullability and key
                // position.
                final HashMap<String, TableInfo.Column> _columnsJikanAnimeDetails = new HashMap<String, TableInfo.Column>(35);
                _columnsJikanAnimeDetails.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("title_japanese", new TableInfo.Column("title_japanese", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("favorites", new TableInfo.Column("favorites", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("broadcast", new TableInfo.Column("broadcast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("scored_by", new TableInfo.Column("scored_by", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("title_synonyms", new TableInfo.Column("title_synonyms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("trailer", new TableInfo.Column("trailer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("score", new TableInfo.Column("score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("themes", new TableInfo.Column("themes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("popularity", new TableInfo.Column("popularity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("members", new TableInfo.Column("members", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("title_english", new TableInfo.Column("title_english", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("airing", new TableInfo.Column("airing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("episodes", new TableInfo.Column("episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("aired", new TableInfo.Column("aired", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("studios", new TableInfo.Column("studios", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("explicit_genres", new TableInfo.Column("explicit_genres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("licensors", new TableInfo.Column("licensors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("producers", new TableInfo.Column("producers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("demographics", new TableInfo.Column("demographics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanAnimeDetails.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because the CREATE declares no foreign key or index. Adding
                // one to the CREATE without adding it here fails validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysJikanAnimeDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesJikanAnimeDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoJikanAnimeDetails = new TableInfo("Jikan_Anime_Details", _columnsJikanAnimeDetails, _foreignKeysJikanAnimeDetails, _indicesJikanAnimeDetails);
                final TableInfo _existingJikanAnimeDetails = TableInfo.read(db, "Jikan_Anime_Details");
                if (!_infoJikanAnimeDetails.equals(_existingJikanAnimeDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "Jikan_Anime_Details(com.evdarex.rockmal.model.db.entity.JikanAnimeEntity).\n"
                            + " Expected:\n" + _infoJikanAnimeDetails + "\n"
                            + " Found:\n" + _existingJikanAnimeDetails);
                }
                // No foreign key is expected, matching the CREATE. The single unique index on
                // mal_id must also exist in the live table.
                final HashMap<String, TableInfo.Column> _columnsPromotionTable = new HashMap<String, TableInfo.Column>(6);
                _columnsPromotionTable.put("youtube_url", new TableInfo.Column("youtube_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromotionTable.put("anime_title", new TableInfo.Column("anime_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromotionTable.put("video_name", new TableInfo.Column("video_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromotionTable.put("youtube_thumb_url", new TableInfo.Column("youtube_thumb_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromotionTable.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPromotionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPromotionTable = new HashSet<TableInfo.Index>(1);
                _indicesPromotionTable.add(new TableInfo.Index("index_Promotion_Table_mal_id", true, Arrays.asList("mal_id"), Arrays.asList("ASC")));
                final TableInfo _infoPromotionTable = new TableInfo("Promotion_Table", _columnsPromotionTable, _foreignKeysPromotionTable, _indicesPromotionTable);
                final TableInfo _existingPromotionTable = TableInfo.read(db, "Promotion_Table");
                if (!_infoPromotionTable.equals(_existingPromotionTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "Promotion_Table(com.evdarex.rockmal.model.db.entity.PromotionEntity).\n"
                            + " Expected:\n" + _infoPromotionTable + "\n"
                            + " Found:\n" + _existingPromotionTable);
                }
                // The expected foreign-key and index sets are both empty, like the CREATE
                // statement. Only the seven columns are compared.
                final HashMap<String, TableInfo.Column> _columnsNewsTable = new HashMap<String, TableInfo.Column>(7);
                _columnsNewsTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewsTable.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewsTable.put("article_url", new TableInfo.Column("article_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewsTable.put("article_text", new TableInfo.Column("article_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewsTable.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewsTable.put("by_author", new TableInfo.Column("by_author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNewsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNewsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNewsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewsTable = new TableInfo("News_Table", _columnsNewsTable, _foreignKeysNewsTable, _indicesNewsTable);
                final TableInfo _existingNewsTable = TableInfo.read(db, "News_Table");
                if (!_infoNewsTable.equals(_existingNewsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "News_Table(com.evdarex.rockmal.model.db.entity.NewsEntity).\n"
                            + " Expected:\n" + _infoNewsTable + "\n"
                            + " Found:\n" + _existingNewsTable);
                }
                // The index below is expected with unique = false. Marking it unique in either
                // place without the other causes a mismatch.
                final HashMap<String, TableInfo.Column> _columnsMalAnimeNodes = new HashMap<String, TableInfo.Column>(10);
                _columnsMalAnimeNodes.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("main_picture", new TableInfo.Column("main_picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("start_season", new TableInfo.Column("start_season", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("num_episodes", new TableInfo.Column("num_episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("num_list_users", new TableInfo.Column("num_list_users", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("mean", new TableInfo.Column("mean", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalAnimeNodes.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMalAnimeNodes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMalAnimeNodes = new HashSet<TableInfo.Index>(1);
                _indicesMalAnimeNodes.add(new TableInfo.Index("index_Mal_Anime_Nodes_mal_id", false, Arrays.asList("mal_id"), Arrays.asList("ASC")));
                final TableInfo _infoMalAnimeNodes = new TableInfo("Mal_Anime_Nodes", _columnsMalAnimeNodes, _foreignKeysMalAnimeNodes, _indicesMalAnimeNodes);
                final TableInfo _existingMalAnimeNodes = TableInfo.read(db, "Mal_Anime_Nodes");
                if (!_infoMalAnimeNodes.equals(_existingMalAnimeNodes)) {
                    return new RoomOpenHelper.ValidationResult(false, "Mal_Anime_Nodes(com.evdarex.rockmal.model.db.entity.MalAnimeNodeEntity).\n"
                            + " Expected:\n" + _infoMalAnimeNodes + "\n"
                            + " Found:\n" + _existingMalAnimeNodes);
                }
                // id is the only column with a primary-key position (1), while mal_id is covered
                // by both a foreign key and a unique index.
                final HashMap<String, TableInfo.Column> _columnsSeasonalTable = new HashMap<String, TableInfo.Column>(5);
                _columnsSeasonalTable.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonalTable.put("season", new TableInfo.Column("season", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonalTable.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonalTable.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSeasonalTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSeasonalTable = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysSeasonalTable.add(new TableInfo.ForeignKey("Mal_Anime_Nodes", "NO ACTION", "NO ACTION", Arrays.asList("mal_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesSeasonalTable = new HashSet<TableInfo.Index>(1);
                _indicesSeasonalTable.add(new TableInfo.Index("index_Seasonal_Table_mal_id", true, Arrays.asList("mal_id"), Arrays.asList("ASC")));
                final TableInfo _infoSeasonalTable = new TableInfo("Seasonal_Table", _columnsSeasonalTable, _foreignKeysSeasonalTable, _indicesSeasonalTable);
                final TableInfo _existingSeasonalTable = TableInfo.read(db, "Seasonal_Table");
                if (!_infoSeasonalTable.equals(_existingSeasonalTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "Seasonal_Table(com.evdarex.rockmal.model.db.entity.SeasonalAnimeEntity).\n"
                            + " Expected:\n" + _infoSeasonalTable + "\n"
                            + " Found:\n" + _existingSeasonalTable);
                }
                // The index set is empty, so the live table must not carry an index on mal_id
                // either, while the Mal_Anime_Nodes foreign key is still required.
                final HashMap<String, TableInfo.Column> _columnsAnimeRankingTable = new HashMap<String, TableInfo.Column>(5);
                _columnsAnimeRankingTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeRankingTable.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeRankingTable.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeRankingTable.put("ranking_type", new TableInfo.Column("ranking_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeRankingTable.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnimeRankingTable = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysAnimeRankingTable.add(new TableInfo.ForeignKey("Mal_Anime_Nodes", "NO ACTION", "NO ACTION", Arrays.asList("mal_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesAnimeRankingTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnimeRankingTable = new TableInfo("Anime_Ranking_Table", _columnsAnimeRankingTable, _foreignKeysAnimeRankingTable, _indicesAnimeRankingTable);
                final TableInfo _existingAnimeRankingTable = TableInfo.read(db, "Anime_Ranking_Table");
                if (!_infoAnimeRankingTable.equals(_existingAnimeRankingTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "Anime_Ranking_Table(com.evdarex.rockmal.model.db.entity.RankingAnimeEntity).\n"
                            + " Expected:\n" + _infoAnimeRankingTable + "\n"
                            + " Found:\n" + _existingAnimeRankingTable);
                }
                // Three columns, one foreign key and one unique index; id holds primary-key
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsAnimeRecommendationTable = new HashMap<String, TableInfo.Column>(3);
                _columnsAnimeRecommendationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeRecommendationTable.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeRecommendationTable.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnimeRecommendationTable = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysAnimeRecommendationTable.add(new TableInfo.ForeignKey("Mal_Anime_Nodes", "NO ACTION", "NO ACTION", Arrays.asList("mal_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesAnimeRecommendationTable = new HashSet<TableInfo.Index>(1);
                _indicesAnimeRecommendationTable.add(new TableInfo.Index("index_Anime_Recommendation_Table_mal_id", true, Arrays.asList("mal_id"), Arrays.asList("ASC")));
                final TableInfo _infoAnimeRecommendationTable = new TableInfo("Anime_Recommendation_Table", _columnsAnimeRecommendationTable, _foreignKeysAnimeRecommendationTable, _indicesAnimeRecommendationTable);
                final TableInfo _existingAnimeRecommendationTable = TableInfo.read(db, "Anime_Recommendation_Table");
                if (!_infoAnimeRecommendationTable.equals(_existingAnimeRecommendationTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "Anime_Recommendation_Table(com.evdarex.rockmal.model.db.entity.AnimeRecommendationEntity).\n"
                            + " Expected:\n" + _infoAnimeRecommendationTable + "\n"
                            + " Found:\n" + _existingAnimeRecommendationTable);
                }
                // id has primary-key position 1 and no foreign key or index is expected.
                // is_primary must stay NOT NULL INTEGER to match.
                final HashMap<String, TableInfo.Column> _columnsMalUserDetails = new HashMap<String, TableInfo.Column>(9);
                _columnsMalUserDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserDetails.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserDetails.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserDetails.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserDetails.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserDetails.put("joined_at", new TableInfo.Column("joined_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserDetails.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserDetails.put("is_primary", new TableInfo.Column("is_primary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserDetails.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMalUserDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMalUserDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMalUserDetails = new TableInfo("Mal_User_Details", _columnsMalUserDetails, _foreignKeysMalUserDetails, _indicesMalUserDetails);
                final TableInfo _existingMalUserDetails = TableInfo.read(db, "Mal_User_Details");
                if (!_infoMalUserDetails.equals(_existingMalUserDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "Mal_User_Details(com.evdarex.rockmal.model.db.entity.MalUserEntity).\n"
                            + " Expected:\n" + _infoMalUserDetails + "\n"
                            + " Found:\n" + _existingMalUserDetails);
                }
                // Eighteen columns. Apart from id, user_id and last_updated, each one has the
                // not-null flag false, matching the nullable counters in the CREATE.
                final HashMap<String, TableInfo.Column> _columnsMalUserAnimeStats = new HashMap<String, TableInfo.Column>(18);
                _columnsMalUserAnimeStats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_items_watching", new TableInfo.Column("num_items_watching", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_items_completed", new TableInfo.Column("num_items_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_items_on_hold", new TableInfo.Column("num_items_on_hold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_items_dropped", new TableInfo.Column("num_items_dropped", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_items_plan_to_watch", new TableInfo.Column("num_items_plan_to_watch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_items", new TableInfo.Column("num_items", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_days_watched", new TableInfo.Column("num_days_watched", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_days_watching", new TableInfo.Column("num_days_watching", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_days_completed", new TableInfo.Column("num_days_completed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_days_on_hold", new TableInfo.Column("num_days_on_hold", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_days_dropped", new TableInfo.Column("num_days_dropped", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_days", new TableInfo.Column("num_days", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_episodes", new TableInfo.Column("num_episodes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("num_times_rewatched", new TableInfo.Column("num_times_rewatched", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("mean_score", new TableInfo.Column("mean_score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalUserAnimeStats.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMalUserAnimeStats = new HashSet<TableInfo.ForeignKey>(1);
                // The actions are given on-delete first: "CASCADE" then "NO ACTION". That is the
                // reverse of the order in the SQL text, which lists ON UPDATE before ON DELETE.
                _foreignKeysMalUserAnimeStats.add(new TableInfo.ForeignKey("Mal_User_Details", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMalUserAnimeStats = new HashSet<TableInfo.Index>(1);
                _indicesMalUserAnimeStats.add(new TableInfo.Index("index_Mal_User_Anime_Stats_user_id", true, Arrays.asList("user_id"), Arrays.asList("ASC")));
                final TableInfo _infoMalUserAnimeStats = new TableInfo("Mal_User_Anime_Stats", _columnsMalUserAnimeStats, _foreignKeysMalUserAnimeStats, _indicesMalUserAnimeStats);
                final TableInfo _existingMalUserAnimeStats = TableInfo.read(db, "Mal_User_Anime_Stats");
                if (!_infoMalUserAnimeStats.equals(_existingMalUserAnimeStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "Mal_User_Anime_Stats(com.evdarex.rockmal.model.db.entity.MalUserAnimeStatsEntity).\n"
                            + " Expected:\n" + _infoMalUserAnimeStats + "\n"
                            + " Found:\n" + _existingMalUserAnimeStats);
                }
                // No foreign keys or indices are expected. username is the only TEXT column with
                // the not-null flag set.
                final HashMap<String, TableInfo.Column> _columnsJikanUserDetails = new HashMap<String, TableInfo.Column>(11);
                _columnsJikanUserDetails.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("joined", new TableInfo.Column("joined", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("last_online", new TableInfo.Column("last_online", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserDetails.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJikanUserDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesJikanUserDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoJikanUserDetails = new TableInfo("Jikan_User_Details", _columnsJikanUserDetails, _foreignKeysJikanUserDetails, _indicesJikanUserDetails);
                final TableInfo _existingJikanUserDetails = TableInfo.read(db, "Jikan_User_Details");
                if (!_infoJikanUserDetails.equals(_existingJikanUserDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "Jikan_User_Details(com.evdarex.rockmal.model.db.entity.JikanUserEntity).\n"
                            + " Expected:\n" + _infoJikanUserDetails + "\n"
                            + " Found:\n" + _existingJikanUserDetails);
                }
                // Every counter has the not-null flag true. The foreign key cascades on delete to
                // Jikan_User_Details.mal_id.
                final HashMap<String, TableInfo.Column> _columnsJikanUserAnimeStats = new HashMap<String, TableInfo.Column>(13);
                _columnsJikanUserAnimeStats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("mal_user_id", new TableInfo.Column("mal_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("days_watched", new TableInfo.Column("days_watched", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("mean_score", new TableInfo.Column("mean_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("watching", new TableInfo.Column("watching", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("on_hold", new TableInfo.Column("on_hold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("dropped", new TableInfo.Column("dropped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("plan_to_watch", new TableInfo.Column("plan_to_watch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("total_entries", new TableInfo.Column("total_entries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("rewatched", new TableInfo.Column("rewatched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("episodes_watched", new TableInfo.Column("episodes_watched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserAnimeStats.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJikanUserAnimeStats = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysJikanUserAnimeStats.add(new TableInfo.ForeignKey("Jikan_User_Details", "CASCADE", "NO ACTION", Arrays.asList("mal_user_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesJikanUserAnimeStats = new HashSet<TableInfo.Index>(1);
                _indicesJikanUserAnimeStats.add(new TableInfo.Index("index_Jikan_User_Anime_Stats_mal_user_id", true, Arrays.asList("mal_user_id"), Arrays.asList("ASC")));
                final TableInfo _infoJikanUserAnimeStats = new TableInfo("Jikan_User_Anime_Stats", _columnsJikanUserAnimeStats, _foreignKeysJikanUserAnimeStats, _indicesJikanUserAnimeStats);
                final TableInfo _existingJikanUserAnimeStats = TableInfo.read(db, "Jikan_User_Anime_Stats");
                if (!_infoJikanUserAnimeStats.equals(_existingJikanUserAnimeStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "Jikan_User_Anime_Stats(com.evdarex.rockmal.model.db.entity.JikanUserAnimeStatsEntity).\n"
                            + " Expected:\n" + _infoJikanUserAnimeStats + "\n"
                            + " Found:\n" + _existingJikanUserAnimeStats);
                }
                // Fourteen columns, including the manga-only volumes_read. The cascade key and
                // unique index use the same pattern as the anime stats table.
                final HashMap<String, TableInfo.Column> _columnsJikanUserMangaStats = new HashMap<String, TableInfo.Column>(14);
                _columnsJikanUserMangaStats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("mal_user_id", new TableInfo.Column("mal_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("days_read", new TableInfo.Column("days_read", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("mean_score", new TableInfo.Column("mean_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("reading", new TableInfo.Column("reading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("on_hold", new TableInfo.Column("on_hold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("dropped", new TableInfo.Column("dropped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("plan_to_read", new TableInfo.Column("plan_to_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("total_entries", new TableInfo.Column("total_entries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("reread", new TableInfo.Column("reread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("chapters_read", new TableInfo.Column("chapters_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("volumes_read", new TableInfo.Column("volumes_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserMangaStats.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJikanUserMangaStats = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysJikanUserMangaStats.add(new TableInfo.ForeignKey("Jikan_User_Details", "CASCADE", "NO ACTION", Arrays.asList("mal_user_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesJikanUserMangaStats = new HashSet<TableInfo.Index>(1);
                _indicesJikanUserMangaStats.add(new TableInfo.Index("index_Jikan_User_Manga_Stats_mal_user_id", true, Arrays.asList("mal_user_id"), Arrays.asList("ASC")));
                final TableInfo _infoJikanUserMangaStats = new TableInfo("Jikan_User_Manga_Stats", _columnsJikanUserMangaStats, _foreignKeysJikanUserMangaStats, _indicesJikanUserMangaStats);
                final TableInfo _existingJikanUserMangaStats = TableInfo.read(db, "Jikan_User_Manga_Stats");
                if (!_infoJikanUserMangaStats.equals(_existingJikanUserMangaStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "Jikan_User_Manga_Stats(com.evdarex.rockmal.model.db.entity.JikanUserMangaStatsEntity).\n"
                            + " Expected:\n" + _infoJikanUserMangaStats + "\n"
                            + " Found:\n" + _existingJikanUserMangaStats);
                }
                // The four content columns are expected to be nullable, while mal_user_id and
                // last_updated are not.
                final HashMap<String, TableInfo.Column> _columnsJikanUserFavouritesTable = new HashMap<String, TableInfo.Column>(7);
                _columnsJikanUserFavouritesTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserFavouritesTable.put("mal_user_id", new TableInfo.Column("mal_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserFavouritesTable.put("anime", new TableInfo.Column("anime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserFavouritesTable.put("manga", new TableInfo.Column("manga", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserFavouritesTable.put("characters", new TableInfo.Column("characters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserFavouritesTable.put("people", new TableInfo.Column("people", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJikanUserFavouritesTable.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJikanUserFavouritesTable = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysJikanUserFavouritesTable.add(new TableInfo.ForeignKey("Jikan_User_Details", "CASCADE", "NO ACTION", Arrays.asList("mal_user_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesJikanUserFavouritesTable = new HashSet<TableInfo.Index>(1);
                _indicesJikanUserFavouritesTable.add(new TableInfo.Index("index_Jikan_User_Favourites_Table_mal_user_id", true, Arrays.asList("mal_user_id"), Arrays.asList("ASC")));
                final TableInfo _infoJikanUserFavouritesTable = new TableInfo("Jikan_User_Favourites_Table", _columnsJikanUserFavouritesTable, _foreignKeysJikanUserFavouritesTable, _indicesJikanUserFavouritesTable);
                final TableInfo _existingJikanUserFavouritesTable = TableInfo.read(db, "Jikan_User_Favourites_Table");
                if (!_infoJikanUserFavouritesTable.equals(_existingJikanUserFavouritesTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "Jikan_User_Favourites_Table(com.evdarex.rockmal.model.db.entity.JikanUserFavouritesEntity).\n"
                            + " Expected:\n" + _infoJikanUserFavouritesTable + "\n"
                            + " Found:\n" + _existingJikanUserFavouritesTable);
                }
                // The index lists anime_mal_id before list_status, both ascending. Reversing the
                // column order in either the CREATE or here fails validation.
                final HashMap<String, TableInfo.Column> _columnsAnimeListStatusTable = new HashMap<String, TableInfo.Column>(10);
                _columnsAnimeListStatusTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("anime_mal_id", new TableInfo.Column("anime_mal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("list_status", new TableInfo.Column("list_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("num_episodes_watched", new TableInfo.Column("num_episodes_watched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("is_rewatching", new TableInfo.Column("is_rewatching", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("finish_date", new TableInfo.Column("finish_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusTable.put("cache_last_updated", new TableInfo.Column("cache_last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnimeListStatusTable = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysAnimeListStatusTable.add(new TableInfo.ForeignKey("Mal_Anime_Nodes", "NO ACTION", "NO ACTION", Arrays.asList("anime_mal_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesAnimeListStatusTable = new HashSet<TableInfo.Index>(1);
                _indicesAnimeListStatusTable.add(new TableInfo.Index("index_Anime_List_Status_Table_anime_mal_id_list_status", true, Arrays.asList("anime_mal_id", "list_status"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoAnimeListStatusTable = new TableInfo("Anime_List_Status_Table", _columnsAnimeListStatusTable, _foreignKeysAnimeListStatusTable, _indicesAnimeListStatusTable);
                final TableInfo _existingAnimeListStatusTable = TableInfo.read(db, "Anime_List_Status_Table");
                if (!_infoAnimeListStatusTable.equals(_existingAnimeListStatusTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "Anime_List_Status_Table(com.evdarex.rockmal.model.db.entity.AnimeListStatusEntity).\n"
                            + " Expected:\n" + _infoAnimeListStatusTable + "\n"
                            + " Found:\n" + _existingAnimeListStatusTable);
                }
                // Four columns and no foreign keys or indices. statusId holds primary-key position
                // 1.
                final HashMap<String, TableInfo.Column> _columnsAnimeListStatusRemotePageKeys = new HashMap<String, TableInfo.Column>(4);
                _columnsAnimeListStatusRemotePageKeys.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusRemotePageKeys.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusRemotePageKeys.put("prevPage", new TableInfo.Column("prevPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAnimeListStatusRemotePageKeys.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnimeListStatusRemotePageKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnimeListStatusRemotePageKeys = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnimeListStatusRemotePageKeys = new TableInfo("AnimeListStatusRemotePageKeys", _columnsAnimeListStatusRemotePageKeys, _foreignKeysAnimeListStatusRemotePageKeys, _indicesAnimeListStatusRemotePageKeys);
                final TableInfo _existingAnimeListStatusRemotePageKeys = TableInfo.read(db, "AnimeListStatusRemotePageKeys");
                if (!_infoAnimeListStatusRemotePageKeys.equals(_existingAnimeListStatusRemotePageKeys)) {
                    return new RoomOpenHelper.ValidationResult(false, "AnimeListStatusRemotePageKeys(com.evdarex.rockmal.model.db.entity.AnimeListStatusRemotePageKeys).\n"
                            + " Expected:\n" + _infoAnimeListStatusRemotePageKeys + "\n"
                            + " Found:\n" + _existingAnimeListStatusRemotePageKeys);
                }
                // Column order in the map does not matter, but each name, type and flag must match
                // the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsMalMangaNodes = new HashMap<String, TableInfo.Column>(10);
                _columnsMalMangaNodes.put("mal_id", new TableInfo.Column("mal_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("main_picture", new TableInfo.Column("main_picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("mean", new TableInfo.Column("mean", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("num_volumes", new TableInfo.Column("num_volumes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("num_chapters", new TableInfo.Column("num_chapters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("num_list_users", new TableInfo.Column("num_list_users", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMalMangaNodes.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMalMangaNodes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMalMangaNodes = new HashSet<TableInfo.Index>(1);
                _indicesMalMangaNodes.add(new TableInfo.Index("index_Mal_Manga_Nodes_mal_id", false, Arrays.asList("mal_id"), Arrays.asList("ASC")));
                final TableInfo _infoMalMangaNodes = new TableInfo("Mal_Manga_Nodes", _columnsMalMangaNodes, _foreignKeysMalMangaNodes, _indicesMalMangaNodes);
                final TableInfo _existingMalMangaNodes = TableInfo.read(db, "Mal_Manga_Nodes");
                if (!_infoMalMangaNodes.equals(_existingMalMangaNodes)) {
                    return new RoomOpenHelper.ValidationResult(false, "Mal_Manga_Nodes(com.evdarex.rockmal.model.db.entity.MalMangaNodeEntity).\n"
                            + " Expected:\n" + _infoMalMangaNodes + "\n"
                            + " Found:\n" + _existingMalMangaNodes);
                }
                // The composite index lists manga_mal_id before list_status, mirroring the anime
                // list-status table.
                final HashMap<String, TableInfo.Column> _columnsMangaListStatusTable = new HashMap<String, TableInfo.Column>(11);
                _columnsMangaListStatusTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("manga_mal_id", new TableInfo.Column("manga_mal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("list_status", new TableInfo.Column("list_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("num_chapters_read", new TableInfo.Column("num_chapters_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("num_volumes_read", new TableInfo.Column("num_volumes_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("is_rereading", new TableInfo.Column("is_rereading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("finish_date", new TableInfo.Column("finish_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusTable.put("cache_last_updated", new TableInfo.Column("cache_last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMangaListStatusTable = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysMangaListStatusTable.add(new TableInfo.ForeignKey("Mal_Manga_Nodes", "NO ACTION", "NO ACTION", Arrays.asList("manga_mal_id"), Arrays.asList("mal_id")));
                final HashSet<TableInfo.Index> _indicesMangaListStatusTable = new HashSet<TableInfo.Index>(1);
                _indicesMangaListStatusTable.add(new TableInfo.Index("index_Manga_List_Status_Table_manga_mal_id_list_status", true, Arrays.asList("manga_mal_id", "list_status"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoMangaListStatusTable = new TableInfo("Manga_List_Status_Table", _columnsMangaListStatusTable, _foreignKeysMangaListStatusTable, _indicesMangaListStatusTable);
                final TableInfo _existingMangaListStatusTable = TableInfo.read(db, "Manga_List_Status_Table");
                if (!_infoMangaListStatusTable.equals(_existingMangaListStatusTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "Manga_List_Status_Table(com.evdarex.rockmal.model.db.entity.MangaListStatusEntity).\n"
                            + " Expected:\n" + _infoMangaListStatusTable + "\n"
                            + " Found:\n" + _existingMangaListStatusTable);
                }
                // Same expected shape as the anime page-key table, checked against its own table
                // name.
                final HashMap<String, TableInfo.Column> _columnsMangaListStatusRemotePageKeys = new HashMap<String, TableInfo.Column>(4);
                _columnsMangaListStatusRemotePageKeys.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusRemotePageKeys.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusRemotePageKeys.put("prevPage", new TableInfo.Column("prevPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMangaListStatusRemotePageKeys.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMangaListStatusRemotePageKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMangaListStatusRemotePageKeys = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMangaListStatusRemotePageKeys = new TableInfo("MangaListStatusRemotePageKeys", _columnsMangaListStatusRemotePageKeys, _foreignKeysMangaListStatusRemotePageKeys, _indicesMangaListStatusRemotePageKeys);
                final TableInfo _existingMangaListStatusRemotePageKeys = TableInfo.read(db, "MangaListStatusRemotePageKeys");
                if (!_infoMangaListStatusRemotePageKeys.equals(_existingMangaListStatusRemotePageKeys)) {
                    return new RoomOpenHelper.ValidationResult(false, "MangaListStatusRemotePageKeys(com.evdarex.rockmal.model.db.entity.MangaListStatusRemotePageKeys).\n"
                            + " Expected:\n" + _infoMangaListStatusRemotePageKeys + "\n"
                            + " Found:\n" + _existingMangaListStatusRemotePageKeys);
                }
                // list_type has primary-key position 1 and resource_type position 2, matching
                // PRIMARY KEY(list_type, resource_type). Swapping them fails validation; sort_by
                // has position 0.
                final HashMap<String, TableInfo.Column> _columnsListSortTable = new HashMap<String, TableInfo.Column>(3);
                _columnsListSortTable.put("sort_by", new TableInfo.Column("sort_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsListSortTable.put("list_type", new TableInfo.Column("list_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsListSortTable.put("resource_type", new TableInfo.Column("resource_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysListSortTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesListSortTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoListSortTable = new TableInfo("list_sort_table", _columnsListSortTable, _foreignKeysListSortTable, _indicesListSortTable);
                final TableInfo _existingListSortTable = TableInfo.read(db, "list_sort_table");
                if (!_infoListSortTable.equals(_existingListSortTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "list_sort_table(com.evdarex.rockmal.model.db.entity.ListSortEntity).\n"
                            + " Expected:\n" + _infoListSortTable + "\n"
                            + " Found:\n" + _existingListSortTable);
                }
                // Reached only when all twenty tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c99fd73e79ca3986dfce198d1d42e26d", "c99fd73e79ca3986dfce198d1d42e26d");
        // Read from the configuration passed in. name may be null, which gives an in-memory
        // database in SupportSQLiteOpenHelper.
        final Context context = configuration.context;
        final String name = configuration.name;
        // The helper configuration needs a context, so a null one stops here before any helper is
        // built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The factory comes from the configuration, so the SQLite implementation is chosen by the
        // caller. Only the name and the RoomOpenHelper callback are set on the helper
        // configuration.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(_openCallback).build());
    }
    // endregion

    // region Auto Migrations
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is empty and the spec map argument is
        // not read.
        return Arrays.asList();
    }
    // endregion

    // region Type Converters
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each key is the return type of one accessor below, and each value lists the converter
        // classes that type needs. Room uses this to match converter instances supplied through
        // its builder to the DAO types that use them. There are seventeen keys: six use
        // MalConverters, four use JikanConverters and seven use none.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Several DAO types share JikanConverters; a new getter needs its own entry keyed by its
        // return type.
        _typeConvertersMap.put(ArrayListSink.class, Arrays.<Class<?>>asList(JikanConverters.class));
        _typeConvertersMap.put(TagSource.class, Arrays.<Class<?>>asList(JikanConverters.class));
        // An empty list records that this type needs no converter class.
        _typeConvertersMap.put(SeriesSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PageSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SeriesSink.class, Arrays.<Class<?>>asList(MalConverters.class));
        _typeConvertersMap.put(ProgressStore.class, Arrays.<Class<?>>asList(MalConverters.class));
        _typeConvertersMap.put(SearchSource.class, Arrays.<Class<?>>asList(MalConverters.class));
        _typeConvertersMap.put(LibrarySource.class, Arrays.<Class<?>>asList(MalConverters.class));
        _typeConvertersMap.put(CountSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LinkSource.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FileSource.class, Arrays.<Class<?>>asList(JikanConverters.class));
        _typeConvertersMap.put(MediaStore.class, Arrays.<Class<?>>asList(JikanConverters.class));
        _typeConvertersMap.put(LibraryDao.class, Arrays.<Class<?>>asList(MalConverters.class));
        _typeConvertersMap.put(BookStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProgressSink.class, Arrays.<Class<?>>asList(MalConverters.class));
        _typeConvertersMap.put(ChapterStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NodeSource.class, Collections.<Class<?>>emptyList());
        // A fresh map is built on every call, so a caller may change the result without affecting
        // later calls.
        return _typeConvertersMap;
    }

    /**
     * Returns a new empty set, matching the empty list from getAutoMigrations.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }
    // endregion

    // region Clear All Tables
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase rather than on _db directly, so
            // Room's own transaction bookkeeping, including invalidation tracking, sees it.
            super.beginTransaction();
            // Rows may be deleted in any order; the foreign keys are checked at commit.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // The order of deletes matters only because of the deferral. Mal_Anime_Nodes is
            // emptied before Seasonal_Table, so without it the NO ACTION key would reject that
            // delete while seasonal rows still point at the nodes. Deferred, the check runs at
            // commit, when both tables are empty.
            _db.execSQL("DELETE FROM `Anime_Schedule`");
            _db.execSQL("DELETE FROM `Jikan_Anime_Details`");
            _db.execSQL("DELETE FROM `Promotion_Table`");
            _db.execSQL("DELETE FROM `News_Table`");
            _db.execSQL("DELETE FROM `Mal_Anime_Nodes`");
            _db.execSQL("DELETE FROM `Seasonal_Table`");
            _db.execSQL("DELETE FROM `Anime_Ranking_Table`");
            _db.execSQL("DELETE FROM `Anime_Recommendation_Table`");
            // With foreign keys on, this delete cascades into Mal_User_Anime_Stats, so the
            // explicit delete of that table finds it already empty. The same holds for the three
            // Jikan user tables after Jikan_User_Details.
            _db.execSQL("DELETE FROM `Mal_User_Details`");
            _db.execSQL("DELETE FROM `Mal_User_Anime_Stats`");
            _db.execSQL("DELETE FROM `Jikan_User_Details`");
            _db.execSQL("DELETE FROM `Jikan_User_Anime_Stats`");
            _db.execSQL("DELETE FROM `Jikan_User_Manga_Stats`");
            _db.execSQL("DELETE FROM `Jikan_User_Favourites_Table`");
            _db.execSQL("DELETE FROM `Anime_List_Status_Table`");
            _db.execSQL("DELETE FROM `AnimeListStatusRemotePageKeys`");
            _db.execSQL("DELETE FROM `Mal_Manga_Nodes`");
            _db.execSQL("DELETE FROM `Manga_List_Status_Table`");
            _db.execSQL("DELETE FROM `MangaListStatusRemotePageKeys`");
            _db.execSQL("DELETE FROM `list_sort_table`");
            // If any DELETE throws, this line is skipped and endTransaction rolls back every
            // delete, so the tables are cleared all together or not at all.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back. SQLite switches defer_foreign_keys off again at commit or
            // rollback, so the deferral does not leak into later work.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside an open transaction, so the step is skipped when the
            // caller is still inside an outer one.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the space freed by the deletes is released.
                _db.execSQL("VACUUM");
            }
        }
    }
    // endregion

    // region Variable Functions
    @Override
    public final BookStore bookStore() {
        // Returns the AnimeStatusPageKeysDaoImpl held in animeStatusPageKeysDao as a BookStore.
        // The first check avoids the lock once the field is set. The second check, inside the lock
        // on this instance, keeps two threads that both saw null from each constructing an object.
        // The instance receives this database in its constructor.
        if (animeStatusPageKeysDao != null) {
            return animeStatusPageKeysDao;
        } else {
            synchronized(this) {
                if(animeStatusPageKeysDao == null) {
                    animeStatusPageKeysDao = new AnimeStatusPageKeysDaoImpl(this);
                }
                return animeStatusPageKeysDao;
            }
        }
    }

    /**
     * Returns the JikanAnimeDetailsDao_Impl held in jikanAnimeDetailsDao as an ArrayListSink,
     * building it on first use with the same double check. ArrayListSink is mapped to
     * JikanConverters in getRequiredTypeConverters.
     */
    @Override
    public final ArrayListSink arrayListSink() {
        if (jikanAnimeDetailsDao != null) {
            return jikanAnimeDetailsDao;
        } else {
            synchronized(this) {
                if(jikanAnimeDetailsDao == null) {
                    jikanAnimeDetailsDao = new JikanAnimeDetailsDao_Impl(this);
                }
                return jikanAnimeDetailsDao;
            }
        }
    }

    /**
     * Returns the MangaStatusPageKeysDaoImpl held in mangaStatusPageKeysDao as a ChapterStore. It
     * locks on this, the same monitor every other accessor uses, so concurrent first calls to
     * different accessors briefly wait on each other.
     */
    @Override
    public final ChapterStore chapterStore() {
        if (mangaStatusPageKeysDao != null) {
            return mangaStatusPageKeysDao;
        } else {
            synchronized(this) {
                if(mangaStatusPageKeysDao == null) {
                    mangaStatusPageKeysDao = new MangaStatusPageKeysDaoImpl(this);
                }
                return mangaStatusPageKeysDao;
            }
        }
    }

    /**
     * Returns the PromotionDao_Impl held in promotionDao as a SeriesSource, created on the first
     * call and reused afterwards. SeriesSource needs no converter class.
     */
    @Override
    public final SeriesSource seriesSource() {
        if (promotionDao != null) {
            return promotionDao;
        } else {
            synchronized(this) {
                if(promotionDao == null) {
                    promotionDao = new PromotionDao_Impl(this);
                }
                return promotionDao;
            }
        }
    }

    /**
     * Returns the NewsDaoImpl held in newsDao as a PageSource. Once the field is non-null, calls
     * return it straight from the volatile read without entering the lock.
     */
    @Override
    public final PageSource pageSource() {
        if (newsDao != null) {
            return newsDao;
        } else {
            synchronized(this) {
                if(newsDao == null) {
                    newsDao = new NewsDaoImpl(this);
                }
                return newsDao;
            }
        }
    }

    /**
     * Returns the ListStatusDaoImpl held in listStatusDao as a LibraryDao, built lazily with the
     * database passed in. LibraryDao is mapped to MalConverters.
     */
    @Override
    public final LibraryDao libraryDao() {
        if (listStatusDao != null) {
            return listStatusDao;
        } else {
            synchronized(this) {
                if(listStatusDao == null) {
                    listStatusDao = new ListStatusDaoImpl(this);
                }
                return listStatusDao;
            }
        }
    }

    /**
     * Returns the RankingDaoImpl held in rankingDao as a SearchSource. The null re-check inside
     * the synchronized block is what keeps one instance when two threads race on the first call.
     */
    @Override
    public final SearchSource searchSource() {
        if (rankingDao != null) {
            return rankingDao;
        } else {
            synchronized(this) {
                if(rankingDao == null) {
                    rankingDao = new RankingDaoImpl(this);
                }
                return rankingDao;
            }
        }
    }

    /**
     * Returns the AnimeRecommendationDao_Impl held in animeRecommendationDao as a LibrarySource,
     * built on first use. LibrarySource is mapped to MalConverters.
     */
    @Override
    public final LibrarySource librarySource() {
        if (animeRecommendationDao != null) {
            return animeRecommendationDao;
        } else {
            synchronized(this) {
                if(animeRecommendationDao == null) {
                    animeRecommendationDao = new AnimeRecommendationDao_Impl(this);
                }
                return animeRecommendationDao;
            }
        }
    }

    /**
     * Returns the UserDetailsDao held in userDetailsDao as a FileSource. This accessor fills
     * userDetailsDao, not userDetailsDaoImpl, which belongs to countSource(). FileSource is mapped
     * to JikanConverters.
     */
    @Override
    public final FileSource fileSource() {
        if (userDetailsDao != null) {
            return userDetailsDao;
        } else {
            synchronized(this) {
                if(userDetailsDao == null) {
                    userDetailsDao = new UserDetailsDao(this);
                }
                return userDetailsDao;
            }
        }
    }

    /**
     * Returns the SearchDaoImpl held in searchDao as a LinkSource. Construction happens inside the
     * lock, so a slow constructor delays first calls to every other accessor until it finishes.
     */
    @Override
    public final LinkSource linkSource() {
        if (searchDao != null) {
            return searchDao;
        } else {
            synchronized(this) {
                if(searchDao == null) {
                    searchDao = new SearchDaoImpl(this);
                }
                return searchDao;
            }
        }
    }

    /**
     * Returns the AnimeNodeDaoImpl held in animeNodeDao as a SeriesSink, created once with this
     * database and cached in its volatile field. SeriesSink is mapped to MalConverters.
     */
    @Override
    public final SeriesSink seriesSink() {
        if (animeNodeDao != null) {
            return animeNodeDao;
        } else {
            synchronized(this) {
                if(animeNodeDao == null) {
                    animeNodeDao = new AnimeNodeDaoImpl(this);
                }
                return animeNodeDao;
            }
        }
    }

    /**
     * Returns the SeasonalDao held in seasonalDao as a ProgressStore, built on the first call with
     * the usual unlocked check and locked re-check. ProgressStore is mapped to MalConverters.
     */
    @Override
    public final ProgressStore progressStore() {
        if (seasonalDao != null) {
            return seasonalDao;
        } else {
            synchronized(this) {
                if(seasonalDao == null) {
                    seasonalDao = new SeasonalDao(this);
                }
                return seasonalDao;
            }
        }
    }

    /**
     * Returns the UserStatsDaoImpl held in userStatsDao as a MediaStore. MediaStore is mapped to
     * JikanConverters.
     */
    @Override
    public final MediaStore mediaStore() {
        if (userStatsDao != null) {
            return userStatsDao;
        } else {
            synchronized(this) {
                if(userStatsDao == null) {
                    userStatsDao = new UserStatsDaoImpl(this);
                }
                return userStatsDao;
            }
        }
    }

    /**
     * Returns the ListSortDaoImpl held in listSortDao as a NodeSource, created lazily. NodeSource
     * has an empty converter list.
     */
    @Override
    public final NodeSource nodeSource() {
        if (listSortDao != null) {
            return listSortDao;
        } else {
            synchronized(this) {
                if(listSortDao == null) {
                    listSortDao = new ListSortDaoImpl(this);
                }
                return listSortDao;
            }
        }
    }

    /**
     * Returns the UserDetailsDaoImpl held in userDetailsDaoImpl as a CountSource. Its field is
     * separate from the one fileSource() uses, so the two accessors cache two different objects.
     */
    @Override
    public final CountSource countSource() {
        if (userDetailsDaoImpl != null) {
            return userDetailsDaoImpl;
        } else {
            synchronized(this) {
                if(userDetailsDaoImpl == null) {
                    userDetailsDaoImpl = new UserDetailsDaoImpl(this);
                }
                return userDetailsDaoImpl;
            }
        }
    }

    /**
     * Returns the AnimeScheduleDao held in animeScheduleDao as a TagSource, built on the first
     * call. TagSource is mapped to JikanConverters.
     */
    @Override
    public final TagSource tagSource() {
        if (animeScheduleDao != null) {
            return animeScheduleDao;
        } else {
            synchronized(this) {
                if(animeScheduleDao == null) {
                    animeScheduleDao = new AnimeScheduleDao(this);
                }
                return animeScheduleDao;
            }
        }
    }

    /**
     * Returns the MangaNodeDaoImpl held in mangaNodeDao as a ProgressSink, created under the
     * shared lock on first use and returned without locking after that. ProgressSink is mapped to
     * MalConverters.
     */
    @Override
    public final ProgressSink progressSink() {
        if (mangaNodeDao != null) {
            return mangaNodeDao;
        } else {
            synchronized(this) {
                if(mangaNodeDao == null) {
                    mangaNodeDao = new MangaNodeDaoImpl(this);
                }
                return mangaNodeDao;
            }
        }
    }
    // endregion
}
