/*
 * Saves a sort key and value through the list-sort DAO, tagged with type "Manga", the only field
 * that differs from SaveAnimeSortCoroutine.
 */
package app.listscreen

import app.cache.entity.ListSortEntity

suspend fun SaveMangaSortCoroutine(
  repository: ListScreenRepository,
  sortKey: String,
  sortValue: String
) {
  return repository.listSortDao.saveSession(
    ListSortEntity(
      key = sortKey,
      value = sortValue,
      type = "Manga"
    )
  )
}
