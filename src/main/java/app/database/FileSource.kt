/*
 * Declares suspending save, id lookup and count for JikanUserEntity records.
 */
package app.database

import app.cache.entity.JikanUserEntity

interface FileSource {
    suspend fun saveFile(file: JikanUserEntity)

    suspend fun loadFile(id: Int): JikanUserEntity?

    suspend fun countFiles(): Int
}
