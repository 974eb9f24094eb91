/*
 * Refreshes the stored access token through LoginService and reports progress as a cold Flow of
 * the same status codes. Each collection sends a new request.
 */
package app.auth

import android.util.Log
import java.net.UnknownHostException
import kotlinx.coroutines.flow.flow
import api.LoginService
import prefs.PrefManager

class RefreshTokenRepository(
    val loginService: LoginService,
    private val prefManager: PrefManager,
) {
    // Emits 0 while refreshing, 1 on success, -2 on a network error and -1 on any other failure
    fun refreshToken() = flow {
        try {
            emit(0)
            val token = loginService.refreshAccessToken(
                "YOUR_CLIENT_ID",
                "refresh_token",
                prefManager.getAccessToken().refresh_token
            )
            // commit() writes synchronously, so the new token and LOGIN_TIME are both stored
            // before 1 is emitted.
            prefManager.saveAccessToken(token)
            prefManager.getPreferences().edit().putLong("LOGIN_TIME", System.currentTimeMillis()).commit()
            emit(1)
        } catch (e: UnknownHostException) {
            // This clause comes before the general Exception clause, which would otherwise catch
            // UnknownHostException and emit -1.
            emit(-2)
            Log.e(RefreshTokenRepository::class.simpleName, "refreshToken: Network error: " + e.message, e)
        } catch (e: Exception) {
            emit(-1)
            Log.e(RefreshTokenRepository::class.simpleName, "refreshToken: Failed: " + e.message, e)
        }
    }
}
