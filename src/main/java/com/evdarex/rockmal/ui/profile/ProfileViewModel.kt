/*
 * Holds the profile screen's state as LiveData pairs: a mutable one for loaders to write and a
 * read-only view for the UI, plus a username StateFlow. Construction marks loading, starts
 * UserDetailsLoader on the main dispatcher, and watches the profile for logged-in users. It also
 * hands every new username to UsernameCollector, which fetches the user's details and friends.
 */
package com.evdarex.rockmal.ui.profile

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.cache.entity.MalUserEntity
import app.profile.JikanUserDetailsLoader
import app.profile.ProfileServices
import app.profile.RefreshAction
import app.profile.UserDetailsLoader
import com.evdarex.rockmal.model.jikanV4.JikanFriendsResponse
import domain.UserState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(val repository : ProfileServices) : ViewModel() {
    val profileMutable = MutableLiveData<MalUserEntity>()
    val profile: LiveData<MalUserEntity> = profileMutable
    // -23 is the status before any request has been made
    val statusCodeMutable = MutableLiveData(-23)
    val statusCode: LiveData<Int> = statusCodeMutable
    val userStateMutable = MutableLiveData<UserState>()
    val userState: LiveData<UserState> = userStateMutable
    val friendsMutable = MutableLiveData<JikanFriendsResponse>()
    val friends : LiveData<JikanFriendsResponse> = friendsMutable
    val usernameFlow = MutableStateFlow("")
    val fetchingMutable = MutableLiveData<Boolean>()
    val loadingMutable = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean> = loadingMutable
    init {
        // Set before any loader starts, so observers see loading before any result arrives.
        loadingMutable.value=true
        CoroutineScope(Dispatchers.Main).launch {
            UserDetailsLoader(this@ProfileViewModel).load()
        }
        // Only a LoggedInState value starts more work, on the IO dispatcher; cached, initial and
        // any other values are ignored.
        val observer = Observer<MalUserEntity> { value ->
            when(value) {
                is CachedUserState -> {}
                is Initial -> {}
                is LoggedInState -> { CoroutineScope(Dispatchers.IO).launch {
                    JikanUserDetailsLoader(this@ProfileViewModel, value)
                } }
                else -> {}
            }
        }
        profile.observeForever(observer)
        viewModelScope.launch {
            // StateFlow emits its current value first, so the initial "" reaches the collector,
            // which ignores it. Equal consecutive usernames are conflated, so setting the same
            // name again does not reload.
            usernameFlow.collect(UsernameCollector(this@ProfileViewModel))
        }
    }

    // Pull-to-refresh: loads the signed-in user again.
    fun refresh() = RefreshAction(this).invoke()
}
