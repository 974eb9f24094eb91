/*
 * Composable that shows an entry's status as a badge and, when a positive user score exists, a
 * second "Given Score" label.
 */
package app.anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.v_2
import app.cache.entity.MalUserAnimeListEntity
import app.model.MangaNodeCardData
import e0.v7_2

class ScoreContent(
    val entry: MangaNodeCardData,
    val score: MalUserAnimeListEntity?
) {
    @Composable
    operator fun invoke() {
        // For example, a status that prints as plan_to_read is shown as PLAN TO READ.
        val label = entry.status.toString().uppercase().replace("_", " ")
        var cardModifier = v_2.U(u0.h.a_2.j, 4f, 2f, 4f, 2f)
        cardModifier = v_2.w(cardModifier, b0.g_2.c(4f))
        cardModifier = v_2.q(cardModifier, z0.t_2.c)
        v7_2.b(label, v_2.S(cardModifier, 4f, 2f), z0.t_2.f, e2.d_2.o(10))
        // A null score entry, or a score of 0 or below, shows no score label.
        if (score != null && score.score > 0) {
            cardModifier = v_2.V(u0.h.a_2.j, 4f, 0f, 4f, 0f, 10)
            cardModifier = v_2.w(cardModifier, b0.g_2.c(4f))
            v7_2.b("Given Score: ⭐ ${score.score}", v_2.S(cardModifier, 2f, 2f), z0.t_2.d, e2.d_2.o(10))
        }
    }
}
