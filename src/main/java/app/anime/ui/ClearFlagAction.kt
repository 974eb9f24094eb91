package app.anime.ui

class ClearFlagAction(val flag: i0.j1_2<Boolean>) : () -> Unit {
    /**
     * Only resets the shared flag. It never sets it true.
     */
    override fun invoke() {
        flag.value = false
    }
}
