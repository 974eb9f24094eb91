/*
 * Loads the anime airing on one weekday and exposes them with a status code that ScheduleCollector
 * keeps current. Construction starts with Monday.
 */
package com.evdarex.rockmal.ui.scheduleOfAnime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.entity.JikanAnimeEntity
import app.schedule.FetchAnimeScheduleCoroutine
import app.schedule.ScheduleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ScheduleViewModel(val repository: ScheduleRepository) : ViewModel() {
    val scheduleMutable = MutableLiveData<List<JikanAnimeEntity>>()
    val schedule: LiveData<List<JikanAnimeEntity>> = scheduleMutable
    val loading = MutableLiveData<Boolean>()
    val statusCodeMutable = MutableLiveData(0)
    val statusCode: LiveData<Int> = statusCodeMutable
    private var scheduleJob: Job? = null
    fun loadSchedule(day: String) {
        statusCodeMutable.value = 0
        // Cancelling the earlier job stops its collector, so a slower result for a day picked
        // before cannot overwrite the new one.
        scheduleJob?.cancel()
        scheduleJob = (CoroutineScope(Dispatchers.Main)).launch {
            // For "friday" the key is "friday_last_refresh_time". flowOn runs the fetch on IO
            // while collection stays on Main, where the collector sets LiveData values.
            flow(FetchAnimeScheduleCoroutine(repository, day+"_last_refresh_time", day))
                .flowOn(Dispatchers.IO)
                .collect(ScheduleCollector(this@ScheduleViewModel))
        }
    }

    init {
        loadSchedule("monday")
    }
}
