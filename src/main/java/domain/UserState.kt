package domain

/**
 * What the profile holds of a user besides the signed-in account: the public profile's statistics
 * and favourites (app.profile.UserStats), and the states of the signed-in user that the profile
 * view model tells apart (com.evdarex.rockmal.ui.profile).
 */
interface UserState
