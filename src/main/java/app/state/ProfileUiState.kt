package app.state

/** The statistics and favourites pages show the profile's user state. */
typealias ProfileUiState = app.profile.UserStats
