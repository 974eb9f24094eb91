/*
 * Wraps each Compose horizontal arrangement in an enum constant, so a choice can be stored or
 * passed by name and unwrapped through the arrangement field.
 */
package app.layout

import androidx.compose.foundation.layout.Arrangement as AUArrangement

enum class Arrangement(val arrangement: AUArrangement.Horizontal) {
    Center(AUArrangement.Center),
    Start(AUArrangement.Start),
    End(AUArrangement.End),
    SpaceEvenly(AUArrangement.SpaceEvenly),
    SpaceBetween(AUArrangement.SpaceBetween),
    SpaceAround(AUArrangement.SpaceAround),
}
