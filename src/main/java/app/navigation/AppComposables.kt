package app.navigation

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Objects are built once, so every composition reuses the same lambda instances.
 */
object AppComposables {
    val layoutComposable = composableLambdaInstance(-1615313311, false, Layout)
    val contentComposable = composableLambdaInstance(1566911048, false, Content)
}
