package app.profile

import androidx.navigation.NavController as NavigationHelper

class SettingsNavigator(private val navigation: NavigationHelper) :
    () -> Unit
{
    override fun invoke() {
        // The route string must match the settings destination name exactly.
        navigation.navigate("app_settings")
    }
}
