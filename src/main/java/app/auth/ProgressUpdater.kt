package app.auth

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Publishes a loader's status code (1 success, 0 cached, -1 failure, -2 loading, ...) to a screen.
 */
object ProgressUpdater {
    fun update(status: Int, target: MutableLiveData<Int>) {
        if (Looper.myLooper() == Looper.getMainLooper()) target.value = status else target.postValue(status)
    }

    fun setStatus(status: Int, target: MutableLiveData<Int>) = update(status, target)
}
