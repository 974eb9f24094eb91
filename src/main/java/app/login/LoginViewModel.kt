package app.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.LoginService
import com.evdarex.rockmal.MainActivity
import kotlinx.coroutines.launch
import prefs.PrefManager

class LoginViewModel(private val loginService: LoginService, private val prefManager: PrefManager) : ViewModel() {
    /** True while the sign-in's redirect is being turned into a token. */
    val loginState = MutableLiveData(false)

    /**
     * Exchanges the code of the sign-in's redirect (with the PKCE verifier the sign-in was opened
     * with) for a token, stores it, and goes on to MainActivity.
     */
    fun handleRedirect(data: Uri, codeVerifier: String, activity: Activity) {
        val code = data.getQueryParameter("code") ?: return
        loginState.value = true
        viewModelScope.launch {
            try {
                val token = loginService.getAccessToken("CLIENT_ID_PLACEHOLDER", "authorization_code", code, codeVerifier)
                prefManager.saveAccessToken(token)
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            } catch (e: Exception) {
                Log.e(LoginViewModel::class.simpleName, "handleRedirect: " + e.message, e)
                loginState.value = false
            }
        }
    }
}
