/*
 * Saves a sort key and value through the list-sort DAO, tagged with type "Anime", the only field
 * that differs from SaveMangaSortCoroutine.
 */
package app.listscreen

import app.cache.entity.ListSortEntity

suspend fun SaveAnimeSortCoroutine(
  repository: ListScreenRepository,
  sortKey: String,
  sortValue: String,
) {
  return repository.listSortDao.saveSession(
    ListSortEntity(
      key = sortKey,
      value = sortValue,
      type = "Anime"
    )
  )
}
