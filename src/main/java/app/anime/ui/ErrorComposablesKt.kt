/*
 * Renders loading, warning and error states for a screen from an integer load code.
 * LoadStateContent reads a State<Int> and either puts a warning above the screen content, replaces
 * the content with a full-screen error from ErrorBannerWithRetry, shows a spinner, or shows the
 * content alone. LoadStateBanner maps the same codes, read from a ViewState, to banners that carry
 * no content of their own. rememberLoadState keeps one ViewState per call site and pushes each new
 * code into it, which suits LoadStateBanner. ErrorBanner is a fixed-text variant with no retry.
 */
package app.anime.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * Fills all available space with the background color and centres a card with a red icon and the
 * message. Both load-state dispatchers use it for codes -2 and -1.
 */
@Composable
fun ErrorBannerWithRetry(
    message: String,
    onRetry: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // RoundedCornerShape with an Int argument takes a percentage, so the corners are 5
            // percent of the card's size rather than a fixed dp value.
            Row(
                modifier = Modifier
                    .background(LocalAppColors.current.surface, RoundedCornerShape(5))
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Error,
                    contentDescription = "Error",
                    modifier = Modifier.size(42.dp),
                    tint = Color.Red
                )

                Spacer(modifier = Modifier.size(16.dp))

                Text(
                    text = message,
                    color = Color.Red
                )
            }

            // This gap is drawn even when no retry button follows, which leaves 16dp of empty
            // space under the card.
            Spacer(modifier = Modifier.size(16.dp))

            // With a null onRetry the button is left out, and the banner then offers no way to
            // reload.
            if (onRetry != null) {
                Button(
                    onClick = { onRetry() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = LocalAppColors.current.surface,
                        contentColor = Color.Red
                    ),
                    content = { Text(text = "Retry") }
                )
            }
        }
    }
}

/**
 * Unlike ErrorBannerWithRetry, this fills only the width and has no retry action. It can therefore
 * sit inside a larger layout without taking the whole screen.
 */
@Composable
fun ErrorBanner() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .background(LocalAppColors.current.surface, RoundedCornerShape(5))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Error,
                contentDescription = "Error",
                modifier = Modifier.size(42.dp),
                tint = Color.Red
            )

            Spacer(modifier = Modifier.size(16.dp))

            Text(
                text = "Something went wrong,\nMy Reading Steiner ability says this world line doesn't have an internet connection or mal server is doing maintenance.\n( •̀ .̫ •́ )✧",
                color = Color.Red
            )
        }
    }
}

/**
 * Reading loadState.value inside the when subscribes this composable to the State, so any change
 * of code recomposes it and switches branch. For example, -3 shows a warning over the content, -1
 * hides the content behind the retry banner, and 7 or -23 fall to else and show the content alone.
 */
@Composable
fun LoadStateContent(
    loadState: State<Int>,
    onRetry: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Warning states keep the content visible; error states replace it with a retry banner.
    when (loadState.value) {
        -4 -> {
            // The Column places the warning first, so the content is laid out below it rather than
            // drawn over it.
            Column {
                WarningBanner("Network Error Occurred, this data might be outdated")
                content()
            }
        }

        -3 -> {
            Column {
                WarningBanner("Network call failed, this data might be outdated")
                content()
            }
        }

        -2 -> {
            ErrorBannerWithRetry(
                message = "Something went wrong,\nMy Reading Steiner ability says this world line doesn't have an internet connection or mal server is doing it's scheduled maintenance.\n( •̀ .̫ •́ )✧",
                onRetry = onRetry
            )
        }

        -1 -> {
            ErrorBannerWithRetry(
                message = "Something went wrong,\nMy Reading Steiner ability says that the service is unreachable across this world line.\n( •̀ .̫ •́ )✧",
                onRetry = onRetry
            )
        }

        // Code 0 hides the content entirely, showing only a centred spinner on the background
        // color.
        0 -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.background),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = LocalAppColors.current.primary)
            }
        }

        1 -> {
            content()
        }

        else -> {
            content()
        }
    }
}

/**
 * Never renders screen content, so the caller lays out its own content next to this banner. Codes
 * 1, -23 and any unlisted value show nothing of their own; -23 and 1 still emit an empty Box.
 */
@Composable
fun LoadStateBanner(
    loadState: ViewState,
    onRetry: (() -> Unit)? = null
) {
    when (loadState.state.value) {
        -23 -> {
            // No children and no size modifier, so this Box fills the branch without showing
            // anything.
            Box(
                modifier = Modifier.background(LocalAppColors.current.background, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
            }
        }

        -4 -> {
            WarningBanner("Network Error Occurred, this data might be outdated")
        }

        -3 -> {
            WarningBanner("Network call failed, this data might be outdated")
        }

        -2 -> {
            ErrorBannerWithRetry(
                message = "Something went wrong,\nMy Reading Steiner ability says that the service is unreachable across this world line.\n( •̀ .̫ •́ )✧",
                onRetry = onRetry
            )
        }

        -1 -> {
            ErrorBannerWithRetry(
                message = "Something went wrong,\nMy Reading Steiner ability says this world line doesn't have an internet connection or mal server is doing maintenance.\n( •̀ .̫ •́ )✧",
                onRetry = onRetry
            )
        }

        0 -> {
            // Both Boxes fill and centre, so the spinner ends up in the middle of all available
            // space, as in LoadStateContent.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.background),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalAppColors.current.background),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = LocalAppColors.current.primary)
                }
            }
        }

        1 -> {
            Box {
            }
        }

        else -> {
        }
    }
}

/**
 * remember has no keys, so the ViewState is built once per call site from the first code. The
 * apply block runs on every recomposition and writes the current argument into state. For example,
 * a first call with 0 creates ViewState(0), and a later call with 1 reuses that instance and sets
 * its state.value to 1.
 */
@Composable
fun rememberLoadState(loadState: Int): ViewState {
    return remember {
        ViewState(loadState)
    }.apply {
        this.state.value = loadState
    }
}
