/*
 * Shows the token refresh screen behind transparent system bars, picks a theme from the stored
 * theme name and composes RefreshScreen inside the stored variant. The view model's refresh status
 * drives the screen, and both a retry tap and composing the content call getRefreshToken.
 */
package com.evdarex.rockmal.refreshToken

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import auth.BaseActivity
import app.auth.RefreshScreen
import app.auth.RefreshTokenViewModel
import com.evdarex.rockmal.R
import prefs.PrefManager
import app.anime.ui.VariantSelector

class RefreshTokenActivity : BaseActivity() {

    /**
     * Both fields are read inside onCreate, so they must be assigned before it runs.
     */
    lateinit var refreshTokenViewModel: RefreshTokenViewModel
    lateinit var prefManager: PrefManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Only the exact name "DarkRai" selects the dark style, and any other value gets the
        // default theme.
        if (prefManager.getThemeName() =="DarkRai") {
            theme.applyStyle(R.style.Theme_RockMAL_DarkRai, true)
        } else {
            theme.applyStyle(R.style.Theme_RockMAL, true)
        }

        setContent {
            VariantSelector.showVariant(prefManager.getVariant(), prefManager.getThemeName()) {

                // The screen shows -23 until the view model posts a status, the same value that
                // means no load has been reported yet.
                RefreshScreen(state = refreshTokenViewModel.refreshStatus.observeAsState(-23), onRetry = {
                    refreshTokenViewModel.getRefreshToken()
                })
                // The token refresh is requested whenever this content is composed
                refreshTokenViewModel.getRefreshToken()

            }
        }
    }



}
