/*
 * Declares suspending save, load and count for a single MalUserEntity.
 */
package app.database

import app.cache.entity.MalUserEntity

interface CountSource {


    suspend fun saveItem(user: MalUserEntity)

    suspend fun loadItem(): MalUserEntity?

    suspend fun countItems(): Int
}
