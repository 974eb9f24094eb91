package app.navigation

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Built once, so every composition reuses one lambda instance.
 */
object EmptyScreenComposables {
    val emptyScreenComposable = composableLambdaInstance(-527585398, false, EmptyScreenContent)
}
