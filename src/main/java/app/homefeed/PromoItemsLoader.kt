/*
 * Collects the repository's promo feed and mirrors each result into the view model's featured list
 * and status. Success and cached results both map entities to PromoCardData, but only Success sets
 * a status; every other result sets its own status code, and failures are logged first.
 */
package app.homefeed

import android.util.Log
import app.auth.ProgressUpdater
import app.model.PromoCardData
import api.ApiResult
import com.evdarex.rockmal.ui.homefeed.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun HomeViewModel.PromoItemsLoader() {
    // flowOn moves the upstream fetch onto the IO dispatcher, while collect and the writes below
    // run in the caller's coroutine context.
    repository.promoItemsFetch().flowOn(Dispatchers.IO)
        .collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    mutableFeatured.value = result.data.map { entity ->
                        PromoCardData(
                            entity.url,
                            entity.promoImage,
                            entity.promoItem,
                            entity.backUpImage,
                            entity.animeMalId
                        )
                    }
                    // The status is set after the list is assigned, so an observer reacting to
                    // status 1 already sees the new items.
                    ProgressUpdater.update(1, mutableFeaturedStatus)
                }

                is ApiResult.Loading -> ProgressUpdater.update(-2, mutableFeaturedStatus)
                is ApiResult.Failure -> {
                    Log.e(
                        this@PromoItemsLoader::class.simpleName,
                        "getPromoItems: ${result.error?.message}",
                        result.error,
                    )
                    ProgressUpdater.update(-1, mutableFeaturedStatus)
                }

                is ApiResult.Fetching -> ProgressUpdater.update(-3, mutableFeaturedStatus)
                is ApiResult.Finished -> ProgressUpdater.update(-4, mutableFeaturedStatus)
                is ApiResult.ProfileStateCached -> {
                    // Cached data refreshes the list without touching the status, which keeps
                    // whatever code the last result set.
                    mutableFeatured.value = result.data.map { entity ->
                        PromoCardData(
                            entity.url,
                            entity.promoImage,
                            entity.promoItem,
                            entity.backUpImage,
                            entity.animeMalId
                        )
                    }
                }
            }
        }
}
