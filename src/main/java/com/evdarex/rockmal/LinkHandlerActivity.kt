/*
 * Deep-link entry activity. It requires a login, applies the saved theme and shows the app's main
 * content composable inside the selected UI variant.
 */
package com.evdarex.rockmal

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import auth.NotLoggedInException
import com.evdarex.rockmal.login.LoginActivity
import javax.inject.Inject
import app.navigation.AppComposables
import app.navigation.GeneratedComponentActivity
import prefs.PrefManager
import app.anime.ui.VariantSelector

class LinkHandlerActivity : GeneratedComponentActivity() {
    @Inject
    lateinit var prefManager: PrefManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            prefManager.ensureLoggedIn()

        } catch (e: NotLoggedInException) {

            // finish() does not leave onCreate, so the theme and content below are still set on
            // this finishing activity.
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }

        val themeName = prefManager.getThemeName()
        // Only the exact name "DarkRai" picks the dark style; any other value gets the default.
        // With force set to true, attributes already in the theme are overwritten.
        if (themeName == "DarkRai") theme.applyStyle(R.style.Theme_RockMAL_DarkRai, true)
        else theme.applyStyle(R.style.Theme_RockMAL, true)

        setContent {
            VariantSelector.showVariant(prefManager.getVariant(), prefManager.getThemeName(), AppComposables.contentComposable)
        }
    }
}
