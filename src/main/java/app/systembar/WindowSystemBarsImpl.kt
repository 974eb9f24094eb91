/*
 * Applies system bar colors to the window of the Activity that hosts a view. The init block walks
 * the view's context chain to find that Activity and creates an insets controller once.
 * applyColors then sets the status bar and then the navigation bar. Each step sets the light-icon
 * appearance first and reads it back to decide whether the color passes through the transform.
 */
package app.systembar

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class WindowSystemBarsImpl(view: View) : SystemBarsController {

    val window: Window

    val insetsController: WindowInsetsControllerCompat

    /**
     * Unwraps ContextWrapper layers until an Activity is found; if the chain ends without one,
     * construction throws IllegalArgumentException.
     */
    init {
        var context = view.context
        window = run {
            while (context is ContextWrapper) {
                if (context is Activity) {
                    break
                }
                context = context.baseContext
            }
            return@run (context as? Activity)?.window
        } ?: throw IllegalArgumentException("The Compose View must be hosted in an Activity with a Window!")
        insetsController = WindowInsetsControllerCompat(window, window.decorView)
    }

    override fun applyColors(
        color: Long,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setStatusBarColors(color, darkIcons, transformColorForLightContent)
        setNavigationBarColors(
            color,
            darkIcons,
            navigationBarContrastEnforced,
            transformColorForLightContent
        )
    }

    fun setNavigationBarColors(
        color: Long,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController.isAppearanceLightNavigationBars = darkIcons
        // Contrast enforcement is set only on API 29 (Q) and later; earlier versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = navigationBarContrastEnforced
        }
        // The appearance is read back after it is set. The check is true only when dark icons were
        // requested but the controller did not keep them, and only then is the color transformed;
        // otherwise it is used unchanged.
        val isNavigationBarContrastEnforced =
            darkIcons && !insetsController.isAppearanceLightNavigationBars

        window.navigationBarColor = when {
            isNavigationBarContrastEnforced -> transformColorForLightContent(Color(color))
            else -> Color(color)
        }.toArgb()
    }

    fun setStatusBarColors(
        color: Long,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController.isAppearanceLightStatusBars = darkIcons

        val isStatusBarContrastEnsured =
            darkIcons && !insetsController.isAppearanceLightStatusBars

        window.statusBarColor = when {
            isStatusBarContrastEnsured -> transformColorForLightContent(Color(color))
            else -> Color(color)
        }.toArgb()
    }
}
