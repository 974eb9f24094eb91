/*
 * Holds fixed text composables for the manga screen: step-button labels, white field captions and
 * Cancel/Save action labels.
 */
package app.manga.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public final object MangaScreenSingletons {

    /**
     * The RowScope receiver fits slots that take row content, such as a Material Button's content.
     */
    var `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("-1")
    }

    var `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("+1")
    }

    var `lambda-3`: @Composable () -> Unit = {
        Text("Chapter Count", color = Color.White)
    }

    /**
     * A second -1/+1 pair, separate from lambda-1 and lambda-2 but identical.
     */
    var `lambda-4`: @Composable RowScope.() -> Unit = {
        Text("-1")
    }

    var `lambda-5`: @Composable RowScope.() -> Unit = {
        Text("+1")
    }

    var `lambda-6`: @Composable () -> Unit = {
        Text("Volumes Count", color = Color.White)
    }

    var `lambda-7`: @Composable () -> Unit = {
        Text("Start Date", color = Color.White)
    }

    var `lambda-8`: @Composable () -> Unit = {
        Text("End Date", color = Color.White)
    }

    /**
     * Only Save is white; Cancel keeps the default color.
     */
    var `lambda-9`: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    var `lambda-10`: @Composable RowScope.() -> Unit = {
        Text("Save", color = Color.White)
    }
}
