package app.search

internal class FetchAllRankingAction(private val requester: b4.w_2) : Function0<Unit> {
    override fun invoke() {
        // This always requests the fixed path "ranking/anime/all"; nothing from the caller changes
        // it.
        b4.k_2.l(requester, "ranking/anime/all", null, 6)
    }
}
