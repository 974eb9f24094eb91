/*
 * Launcher activity that routes the user before showing any UI. If nobody is logged in, it opens
 * LoginActivity and finishes. If the token is due for refresh, it opens RefreshTokenActivity and
 * finishes. Otherwise it applies the saved theme and shows an empty-screen composable inside the
 * chosen variant.
 */
package com.evdarex.rockmal

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import auth.NotLoggedInException
import com.evdarex.rockmal.login.LoginActivity
import com.evdarex.rockmal.refreshToken.RefreshTokenActivity
import javax.inject.Inject
import app.navigation.GeneratedMainActivity as AppBaseActivity
import app.navigation.EmptyScreenComposables
import prefs.PrefManager
import app.anime.ui.VariantSelector

class MainActivity : AppBaseActivity() {
    @Inject
    lateinit var prefManager: PrefManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            prefManager.ensureLoggedIn()
            // Reached only when ensureLoggedIn returns normally, so a refresh is considered only
            // for a logged-in user.
            val needToRefreshToken = prefManager.isTimeToRefreshToken()
            if (needToRefreshToken) {
                Log.d("MainActivity", "onCreate: Need to refresh the token")
                val intent = Intent(this, RefreshTokenActivity::class.java, )
                startActivity(intent)
                finish()
            }
        } catch (e: NotLoggedInException) {
            val intent = Intent(this, LoginActivity::class.java, )
            startActivity(intent)
            finish()
        }
        // Neither branch returns, so this runs even after another activity has been started and
        // finish() called.
        val themeName = prefManager.getThemeName()
        if (themeName == "DarkRai") theme.applyStyle(R.style.Theme_RockMAL_DarkRai, true)
        else theme.applyStyle(R.style.Theme_RockMAL, true)
        setContent {
            VariantSelector.showVariant(prefManager.getVariant(), prefManager.getThemeName(), EmptyScreenComposables.emptyScreenComposable)
        }
    }
}
