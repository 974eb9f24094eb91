/*
 * For each non-empty username emitted, launches two independent loads on the main dispatcher: the
 * Jikan details of the current profile and the friends of that username.
 */
package com.evdarex.rockmal.ui.profile

import android.util.Log
import app.profile.JikanUserDetailsLoader
import app.profile.UserFriendsLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UsernameCollector(private val viewModel: ProfileViewModel) : FlowCollector<String> {
	override suspend fun emit(value: String) {
		if (value != "") {
			// Requires profile to hold a value before a non-empty username is emitted.
			val user = viewModel.profile.value!!
			Log.d("ProfileViewModel", "request fired jikan")
			CoroutineScope(Dispatchers.Main)
				.launch {
					JikanUserDetailsLoader(viewModel, user).load()
				}
			Log.d("ProfileViewModel", "getUserFriends")
			CoroutineScope(Dispatchers.Main)
				.launch {
					UserFriendsLoader(viewModel, value).load()
				}
		}
	}

}
