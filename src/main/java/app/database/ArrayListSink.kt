package app.database

interface ArrayListSink {
    /**
     * The star-projected ArrayList enforces no element type, so any list compiles.
     */
    suspend fun storeAll(managers: ArrayList<*>)

}
