/*
 * Holds fixed composable slot lambdas for an anime dialog. Button content is typed with a RowScope
 * receiver so it fits button content slots. Label content has no receiver.
 */
package animeinfo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Text content for buttons and field labels.
 */
object AnimeDialogComposables {
    /**
     * Stored as a property, so every caller gets this same lambda instance.
     */
    val decrementButtonLambda: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text("-1")
    }

    val incrementButtonLambda: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text("+1")
    }

    /**
     * White text, as are the other labels and the Save button; the -1, +1 and Cancel text takes
     * its colour from its surroundings.
     */
    val episodeCountLabelLambda: @Composable () -> Unit = {
        Text("Episode Count", color = Color.White)
    }

    val startDateLabelLambda: @Composable () -> Unit = {
        Text("Start Date", color = Color.White)
    }

    val endDateLabelLambda: @Composable () -> Unit = {
        Text("End Date", color = Color.White)
    }

    val cancelButtonLambda: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * Save is the only button text given an explicit colour.
     */
    val saveButtonLambda: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        Text("Save", color = Color.White)
    }
}
