package com.evdarex.rockmal.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.activity.compose.setContent
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.evdarex.rockmal.R
import java.security.SecureRandom
import javax.inject.Inject
import login.LoginBaseActivity
import login.LoginContent
import app.login.LoginViewModel
import org.apache.commons.lang3.RandomStringUtils
import prefs.PrefManager
import app.anime.ui.VariantSelector

class LoginActivity : LoginBaseActivity() {

    @Inject
    lateinit var prefManager: PrefManager

    private val loginViewModel: LoginViewModel by viewModels()
    private lateinit var codeVerifier: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RandomStringUtils draws 128 characters, the upper length limit PKCE allows, from index 0
        // up to this array's size, using SecureRandom.
        val verifier: CharArray = "01268736486ABCFEDGHILKJMNORQPSTUXWVYZ".toCharArray()
        // random code verifier built from the allowed characters, kept when the activity is recreated
        codeVerifier = savedInstanceState?.getString("codeVerifier")
            ?: RandomStringUtils.random(128, 0, verifier.size, false, false, verifier, SecureRandom())

        window.navigationBarColor = ContextCompat.getColor(this, R.color.transparent)
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        // Together with FLAG_LAYOUT_NO_LIMITS, this lets content draw behind the transparent
        // status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // The verifier is sent as code_challenge with no method parameter. PKCE then uses the
        // plain method, so the server compares the later verifier to it verbatim.
        val uri = Uri.parse("https://myanimelist.net/v1/oauth2/authorize?response_type=code&client_id=CLIENT_ID_PLACEHOLDER&code_challenge=${codeVerifier}&state=RockMal9204")

        val data: Uri? = intent?.data
        if (data != null){
            val redirectUrl = data.toString()
            // Only links with the app's redirect scheme and host are handled; any other data is
            // ignored.
            if (redirectUrl.startsWith("rockmal://rockmal.redirect.link/")){
                loginViewModel.handleRedirect(data, codeVerifier, this)
            }
        }

        val themeName = prefManager.getThemeName()
        if (themeName == "DarkRai") theme.applyStyle(R.style.Theme_RockMAL_DarkRai, true)
        else theme.applyStyle(R.style.Theme_RockMAL, true)

        setContent {
            VariantSelector.showVariant(prefManager.getVariant(), prefManager.getThemeName()) {

                // The screen starts with false until loginState emits a value.
                LoginContent(loginViewModel.loginState.observeAsState(initial = false)) {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a recreated activity would make a new verifier that no longer matches the
        // challenge already sent.
        outState.putString("codeVerifier", codeVerifier)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val data: Uri? = intent?.data

        if (data != null) {
            val redirectUrl = data.toString()
            if (redirectUrl.startsWith("rockmal://rockmal.redirect.link/")) {
                // Unlike the onCreate path, this path raises the login flag before handling the
                // redirect.
                loginViewModel.loginState.value = true
                loginViewModel.handleRedirect(data, codeVerifier, this)
            }
        }
    }
}
