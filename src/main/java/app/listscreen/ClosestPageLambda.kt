/*
 * Suspending callable that looks up the remote key stored for one position.
 */
package app.listscreen

class ClosestPageLambda(private val mediator: UserMangaListRemoteMediator, private val position: Int) {
    suspend operator fun invoke() = mediator.listStatusDao.findRemoteKey(position)
}
