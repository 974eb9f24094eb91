package app.navigation

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Built once, so every composition reuses one lambda instance.
 */
object PlaceholderComposables {
    val placeholderComposable = composableLambdaInstance(-849911593, false, PlaceholderContent)
}
