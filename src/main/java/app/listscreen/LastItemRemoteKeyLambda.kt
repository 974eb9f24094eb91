/*
 * Suspending callable that fetches the remote key for a list item's entry id.
 */
package app.listscreen

import app.data.MangaListData

class LastItemRemoteKeyLambda(private val mediator: UserMangaListRemoteMediator, private val item: MangaListData) {
    suspend operator fun invoke() = mediator.listStatusDao.findRemoteKey(item.entry.id)
}
