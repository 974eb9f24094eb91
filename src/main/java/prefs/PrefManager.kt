package prefs

import android.content.Context
import android.content.SharedPreferences
import auth.NotLoggedInException
import com.evdarex.rockmal.model.mal.AccessToken
import com.squareup.moshi.Moshi

/**
 * The app's settings and the signed-in user's access token, in one SharedPreferences file.
 * LOGIN_TIME is the epoch millisecond at which the stored token was issued.
 */
class PrefManager(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("RockMalPreferences", Context.MODE_PRIVATE)
    private val tokenAdapter = Moshi.Builder().build().adapter(AccessToken::class.java)

    fun getPreferences(): SharedPreferences = preferences

    fun saveAccessToken(token: AccessToken) {
        preferences.edit()
            .putString("ACCESS_TOKEN", tokenAdapter.toJson(token))
            .putLong("LOGIN_TIME", System.currentTimeMillis())
            .commit()
    }

    fun getAccessToken(): AccessToken =
        preferences.getString("ACCESS_TOKEN", null)?.let { tokenAdapter.fromJson(it) }
            ?: throw NotLoggedInException()

    fun ensureLoggedIn() {
        getAccessToken()
    }

    /** True once the token's lifetime (expires_in seconds after LOGIN_TIME) has run out. */
    fun isTimeToRefreshToken(): Boolean {
        val expiresAt = preferences.getLong("LOGIN_TIME", 0) + getAccessToken().expires_in * 1000L
        return System.currentTimeMillis() >= expiresAt
    }

    /** The colour set: "default" or "DarkRai". */
    fun getThemeName(): String = preferences.getString("APP_COLORS", "default") ?: "default"

    /** The theme variant 0, 1 or 2. */
    fun getVariant(): Int = preferences.getInt("APP_THEME", 0)

    /** The settings' names for the variant, the colour set and the preferences. */
    fun theme(): Int = getVariant()

    fun colors(): String = getThemeName()

    fun sharedPreferences(): SharedPreferences = preferences

    fun getTheme(): Int = getVariant()

    fun isNsfwEnabled(): Boolean = preferences.getBoolean("NSFW_MODE", false)

    fun clearAll() {
        preferences.edit().clear().commit()
    }
}
