/*
 * Checks VariantSelector.showVariant under Robolectric: variants 1 and 2 of each colour set show
 * their content, and variant 3 shows nothing. Each content block records LocalAppColors as it
 * composes, and the recorded colour sets are compared afterwards.
 */
package app.anime.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.theme.AppColors
import app.theme.LocalAppColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VariantSelectorTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun showsItsContentUnderTheNamedColourSet() {
        val seen = mutableMapOf<String, AppColors>()
        rule.setContent {
            Column {
                // Each pair records its colours under a key such as "2 DarkRai".
                for ((variant, name) in listOf(1 to "DarkRai", 2 to "DarkRai", 1 to "default", 2 to "default")) {
                    VariantSelector.showVariant(variant, name) {
                        seen["$variant $name"] = LocalAppColors.current
                        Text("$variant $name", color = MaterialTheme.colors.primary)
                    }
                }
                // Variant 3 must not compose its content, so its text must not exist.
                VariantSelector.showVariant(3, "DarkRai") { Text("3 DarkRai") }
            }
        }

        rule.onNodeWithText("2 DarkRai").assertIsDisplayed()
        rule.onNodeWithText("3 DarkRai").assertDoesNotExist()
        // DarkRai gives the same dark set for both variants, while default is light for 1 and dark
        // for 2; the two dark sets must still differ.
        assertEquals(seen.getValue("1 DarkRai"), seen.getValue("2 DarkRai"))
        assertFalse(seen.getValue("2 DarkRai").isLight)
        assertTrue(seen.getValue("1 default").isLight)
        assertFalse(seen.getValue("2 default").isLight)
        assertTrue(seen.getValue("2 DarkRai") != seen.getValue("2 default"))
    }
}
