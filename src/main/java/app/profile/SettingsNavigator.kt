/*
 * Callback that navigates the NavController to the "app_settings" route.
 */
package app.profile

import androidx.navigation.NavController

class SettingsNavigator(private val navigation: NavController) :
    () -> Unit
{
    override fun invoke() {
        navigation.navigate("app_settings")
    }
}
