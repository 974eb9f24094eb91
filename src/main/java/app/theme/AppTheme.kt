@file:Suppress("DEPRECATION_ERROR")

package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The colours the screens read, beyond Material's own. */
data class AppColors(
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val error: Color,
    val topBar: Color,
    val topBarBackground: Color,
    val navigationBar: Color,
    val textColor: Color,
    val progressIndicator: Color,
    val buttonBackground: Color,
    val cardBackground: Color,
    val cardContentColor: Color,
    val gradientStart: Color,
    val gradientEnd: Color,
    val genreText: Color,
    val genreBackground: Color,
    val chipText: Color,
    val chipBackground: Color,
    val isLight: Boolean
) {
    val backgroundColor: Color get() = background
    val cardBackgroundColor: Color get() = cardBackground
}

private val DefaultLightColors = AppColors(
    primary = Color(0xFF2E51A2), secondary = Color(0xFF4F6CB8), accent = Color(0xFFF57C00),
    background = Color(0xFFF4F5F8), onBackground = Color(0xFF1B1C20), surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF1B1C20), onPrimary = Color.White, onSecondary = Color.White,
    error = Color(0xFFB3261E), topBar = Color(0xFF2E51A2), topBarBackground = Color(0xFFFFFFFF),
    navigationBar = Color(0xFFFFFFFF), textColor = Color(0xFF1B1C20), progressIndicator = Color(0xFF2E51A2),
    buttonBackground = Color(0xFF2E51A2), cardBackground = Color(0xFFFFFFFF), cardContentColor = Color(0xFF1B1C20),
    gradientStart = Color(0xFF2E51A2), gradientEnd = Color(0xFF0D1733), genreText = Color(0xFF2E51A2),
    genreBackground = Color(0xFFDCE3F5), chipText = Color(0xFF2E51A2), chipBackground = Color(0xFFDCE3F5),
    isLight = true
)

private val DefaultDarkColors = AppColors(
    primary = Color(0xFF9DB4F0), secondary = Color(0xFF7F95D6), accent = Color(0xFFFFB74D),
    background = Color(0xFF121318), onBackground = Color(0xFFE4E5EA), surface = Color(0xFF1D1F26),
    onSurface = Color(0xFFE4E5EA), onPrimary = Color(0xFF0D1733), onSecondary = Color(0xFF0D1733),
    error = Color(0xFFF2B8B5), topBar = Color(0xFF1D1F26), topBarBackground = Color(0xFF1D1F26),
    navigationBar = Color(0xFF1D1F26), textColor = Color(0xFFE4E5EA), progressIndicator = Color(0xFF9DB4F0),
    buttonBackground = Color(0xFF3A5BB0), cardBackground = Color(0xFF262933), cardContentColor = Color(0xFFE4E5EA),
    gradientStart = Color(0xFF3A5BB0), gradientEnd = Color(0xFF000000), genreText = Color(0xFFDCE3F5),
    genreBackground = Color(0xFF33406A), chipText = Color(0xFFDCE3F5), chipBackground = Color(0xFF33406A),
    isLight = false
)

private val DarkRaiColors = AppColors(
    primary = Color(0xFFE53935), secondary = Color(0xFFB71C1C), accent = Color(0xFFFFC107),
    background = Color(0xFF0B0B0F), onBackground = Color(0xFFEDEDED), surface = Color(0xFF17171F),
    onSurface = Color(0xFFEDEDED), onPrimary = Color.White, onSecondary = Color.White,
    error = Color(0xFFFF8A80), topBar = Color(0xFF17171F), topBarBackground = Color(0xFF0B0B0F),
    navigationBar = Color(0xFF0B0B0F), textColor = Color(0xFFEDEDED), progressIndicator = Color(0xFFE53935),
    buttonBackground = Color(0xFFB71C1C), cardBackground = Color(0xFF1F1F29), cardContentColor = Color(0xFFEDEDED),
    gradientStart = Color(0xFFB71C1C), gradientEnd = Color(0xFF000000), genreText = Color(0xFFFFCDD2),
    genreBackground = Color(0xFF4A1518), chipText = Color(0xFFFFCDD2), chipBackground = Color(0xFF4A1518),
    isLight = false
)

val LocalAppColors = staticCompositionLocalOf { DefaultLightColors }

/** Reads the theme the enclosing AppThemeLocals.Screen set up. */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
}

object AppThemeLocals {
    val current: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    /** The same composition local under the names some screens read it by. */
    val LocalColors get() = app.theme.LocalAppColors
    val LocalAppColors get() = app.theme.LocalAppColors

    /**
     * Themes content with the colour set named by title ("default" or "DarkRai"). darkTheme null
     * follows the system, false is light and true dark; DarkRai is always dark.
     */
    @Composable
    fun Screen(darkTheme: Boolean? = null, title: String, content: @Composable () -> Unit) {
        val colors = when {
            title == "DarkRai" -> DarkRaiColors
            darkTheme ?: isSystemInDarkTheme() -> DefaultDarkColors
            else -> DefaultLightColors
        }
        val material = Colors(
            colors.primary, colors.secondary, colors.secondary, colors.accent, colors.background,
            colors.surface, colors.error, colors.onPrimary, colors.onSecondary, colors.onBackground,
            colors.onSurface, colors.onPrimary, colors.isLight
        )
        CompositionLocalProvider(LocalAppColors provides colors) {
            MaterialTheme(colors = material, content = content)
        }
    }
}

/** The shapes under the name the cards read them by. */
val Shapes get() = AppShapes

object AppShapes {
    val medium: Shape = RoundedCornerShape(8.dp)
    val thumbnail: Shape = RoundedCornerShape(6.dp)
}

/** Ripples in the theme's primary colour. */
object AppRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = LocalAppColors.current.primary

    @Composable
    override fun rippleAlpha() = RippleTheme.defaultRippleAlpha(LocalAppColors.current.primary, LocalAppColors.current.isLight)
}

/** No visible ripple. */
object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Transparent

    @Composable
    override fun rippleAlpha() = RippleAlpha(0f, 0f, 0f, 0f)
}

val PROFILE_COLOR_WATCHING = Color(0xFF2DB039)
val PROFILE_COLOR_COMPLETED = Color(0xFF26448F)
val PROFILE_COLOR_ON_HOLD = Color(0xFFF9D457)
val PROFILE_COLOR_DROPPED = Color(0xFFA12F31)
val PROFILE_COLOR_PLAN = Color(0xFFC3C3C3)
