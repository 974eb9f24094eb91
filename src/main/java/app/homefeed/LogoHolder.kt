/*
 * Holds a composable lambda that draws the app logo, inset by 10 dp and centered in a box that
 * fills the available space. Because it is a val on an object, every caller reuses the same lambda
 * instance.
 */
package app.homefeed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdarex.rockmal.R

internal object LogoHolder {
    val logoLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // "Logo" is the text accessibility services read for this icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "Logo",
                modifier = Modifier.padding(10.dp)
            )
        }
    }
}
