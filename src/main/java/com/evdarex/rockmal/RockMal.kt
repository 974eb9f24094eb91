/*
 * Application subclass of NavigationApplication with an injected PrefManager field.
 */
package com.evdarex.rockmal

import javax.inject.Inject
import navigation.NavigationApplication
import prefs.PrefManager

class RockMal: NavigationApplication() {
    @Inject
    lateinit var prefManager: PrefManager
}
