/*
 * Fetches the remote key stored at a given position through the mediator's remote-key DAO, and the
 * result may be null.
 */
package app.listscreen

suspend fun ClosestPageCoroutine(
  remoteMediator: UserAnimeListRemoteMediator,
  position: Int,
) : UserAnimeListKeyEntity? {
  return remoteMediator.remoteKeyDao.getRemoteKeyAt(position)
}
