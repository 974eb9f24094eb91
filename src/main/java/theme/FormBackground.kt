package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import com.evdarex.rockmal.R

/** The picture behind the sign-in forms. */
@Composable
fun formBackgroundImage(): ImageBitmap = ImageBitmap.imageResource(R.drawable.form_background)
