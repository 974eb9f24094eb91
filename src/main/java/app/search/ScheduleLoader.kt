/*
 * Collects the repository's schedule flow for one day string and routes each emitted ApiResult
 * through ScheduleCollector into the shared SearchViewModel. Success and ProfileStateCached
 * results write the page into scheduleAnime when the day matches one of nine listed strings. The
 * other states only pass a code to ProgressUpdater together with dayStartMutable, and Loading also
 * sets loadingFlag. The collector keeps no state of its own, and load suspends until the flow
 * completes.
 */
package app.search

import api.ApiResult

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.auth.ProgressUpdater
import com.evdarex.rockmal.ui.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The same day string picks both the repository query and the branch taken when a result arrives.
 */
class ScheduleLoader(
    private val viewModel: SearchViewModel,
    private val day: String
) {
    suspend fun load() {
        // collect calls emit once for each value, in order, on the caller's coroutine. Writing
        // LiveData through value therefore needs this to run on the main thread.
        viewModel.repository.getAnimeSchedule(day).collect(ScheduleCollector(viewModel, day))
    }

    class ScheduleCollector(
        private val viewModel: SearchViewModel,
        private val day: String
    ) : FlowCollector<ApiResult<PaginatedAnimeTitles>> {
        /**
         * Each state is handled on its own with no memory of earlier emissions, so the order in
         * which the flow emits states decides the final progress value.
         */
        override suspend fun emit(value: ApiResult<PaginatedAnimeTitles>) {
            when(value) {
                is ApiResult.Success -> {
                    // Every listed day writes the same LiveData. A string outside the nine, such
                    // as "Monday", matches no branch and the page is not stored, yet progress
                    // still receives 1. The cast throws ClassCastException if scheduleAnime is not
                    // a MutableLiveData at runtime.
                    when(day) {
                        "monday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "tuesday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "wednesday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "thursday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "friday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "saturday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "sunday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "other" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "unknown" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                    }
                    // Codes passed to ProgressUpdater per state: 1 success, -2 loading, -1
                    // failure, -3 fetching, -4 finished.
                    ProgressUpdater.update(1, viewModel.dayStartMutable)
                }
                is ApiResult.Loading -> {
                    // Nothing in this class sets loadingFlag back to false.
                    viewModel.loadingFlag.value = true

                    ProgressUpdater.update(-2, viewModel.dayStartMutable)
                }
                is ApiResult.Failure -> {
                    // error may be null. The template then prints "null", and Log.e receives a
                    // null throwable.
                    Log.e(viewModel::class.simpleName
                        , "getUpcomingAnimeList: ${value.error?.message}"
                        , value.error)

                    ProgressUpdater.update(-1, viewModel.dayStartMutable)
                }
                is ApiResult.Fetching -> {
                    ProgressUpdater.update(-3, viewModel.dayStartMutable)
                }
                is ApiResult.Finished -> {
                    ProgressUpdater.update(-4, viewModel.dayStartMutable)
                }
                is ApiResult.ProfileStateCached -> {
                    // Cached data follows the same day routing as Success but makes no
                    // ProgressUpdater call, so progress keeps whatever the previous state set.
                    when(day) {
                        "monday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "tuesday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "wednesday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "thursday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "friday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "saturday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "sunday" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "other" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                        "unknown" -> {
                            (viewModel.scheduleAnime as MutableLiveData<PaginatedAnimeTitles>).value = value.data
                        }
                    }
                }
            }
        }
    }
}
