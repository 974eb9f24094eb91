package com.evdarex.rockmal.ui.profile

import app.cache.entity.MalUserEntity
import domain.UserState

// The signed-in user's states: nothing loaded yet, the account as cached, the account as loaded.
object Initial : UserState

data class CachedUserState(val user: MalUserEntity) : UserState

data class LoggedInState(val user: MalUserEntity) : UserState
