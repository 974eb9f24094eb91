package app.database

interface ArrayListSink {
    /**
     * The star-projected ArrayList enforces no element type, so any list compiles.
     */
    suspend fun storeAll(managers: ArrayList<*>)

    /** Deletes every row (the settings' log out) and returns how many were removed. */
    suspend fun deleteAll(): Int
}
