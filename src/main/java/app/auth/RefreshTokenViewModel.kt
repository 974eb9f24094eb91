/*
 * Collects the repository flow in viewModelScope and copies each emitted status into loginStatus,
 * which is exposed read-only as refreshStatus. The starting value -23 holds until the first
 * emission.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshTokenViewModel (val repository: RefreshTokenRepository) : ViewModel() {
    val loginStatus = MutableLiveData<Int>(-23)
    val refreshStatus: LiveData<Int> = loginStatus

    fun getRefreshToken() {
        viewModelScope.launch {
            repository.refreshToken().collect { value ->
                loginStatus.value = value
            }
        }
    }
}
