/*
 * Composable body for one anime card. It takes five references from scope.c() and builds the card
 * from AnimeThumbnail, the title text, AnimeDetailsContent, an optional plus-one block and
 * ListProgress.EpisodeProgress, each given through m2.n_2.a with its own reference and constraint
 * object. Constraint and click objects are reused from composer.h(). They are rebuilt and handed
 * to composer.w() only when composer.H on what they capture returns true, or when h() returns
 * i0.g_2.a_2.a. The whole body is replaced by composer.e() when flags masked with 0xb equal 2 and
 * composer.y() is true.
 */
package app.anime.ui

import app.cache.entity.AnimeListStatusEntity
import app.model.AnimeNodeCardData
import e0.v7_2

internal class NavItemContent(
    private val scope: m2.n_2,
    private val onClick: () -> Unit,
    private val item: AnimeNodeCardData,
    private val showBadge: Boolean,
    private val onPlusOne: () -> Unit,
    changedFlags: Int,
    private val badge: AnimeListStatusEntity?,
    private val locals: c1.c_2,
) : (i0.g_2, Int) -> Unit {
    override fun invoke(composer: i0.g_2, flags: Int) {
        if (flags and 0x0000000b != 2 || !composer.y()) {
            scope.d()
            val refs = scope.c()
            // The references are read in a fixed order, a() to e(). The title, details and
            // progress constraint objects capture thumbnailRef, titleRef or progressRef, so their
            // positions depend on those references.
            val thumbnailRef = refs.a()
            val titleRef = refs.b()
            val progressRef = refs.c()
            val detailsRef = refs.d()
            val plusOneRef = refs.e()
            // The thumbnail uses the single AnimeThumbnailConstraints.INSTANCE, so unlike the
            // other constraint objects it is not built or cached through composer.h() here.
            val modifier = m2.n_2.a(u0.h.a_2.j, thumbnailRef, AnimeThumbnailConstraints.INSTANCE)
            androidx.compose.ui.platform.v_2.c(modifier,
                null, 0L, z0.t_2.d, null, 6f,
                androidx.activity.i_2.v(composer, -176217569, AnimeThumbnail(locals, item)), composer,
                1772544, 22)
            val title = item.title
            val smallSpacing = 4f
            val trailing = androidx.compose.ui.platform.v_2.V(u0.h.a_2.j, 0.0f, smallSpacing, 0.0f, 0.0f, 13)
            composer.f(1157296644)
            val changed = composer.H(thumbnailRef)
            var rememberedValue = composer.h()
            // AnimeTitleConstraints captures thumbnailRef. It is rebuilt only when
            // composer.H(thumbnailRef) is true or h() returns i0.g_2.a_2.a; otherwise the stored
            // object is reused.
            if (changed || rememberedValue === i0.g_2.a_2.a) {
                rememberedValue = AnimeTitleConstraints(thumbnailRef)
                composer.w(rememberedValue)
            }
            composer.C()
            val modifier2 = m2.n_2.a(trailing, titleRef, rememberedValue as (m2.g_2) -> Unit)
            val fontWeight = a2.p_2(600)
            v7_2.b(title, modifier2, 0L,
                e2.d_2.o(18), null, fontWeight,
                null, 0L,
                null, null,
                0L, 2, false, 4, null,
                null, composer, 3072, 3120, 55252)
            composer.f(511388516)
            // `or` is an infix Boolean function, not ||, so composer.H runs on both refs every
            // time, even when the first call already returned true.
            val changed2 = composer.H(thumbnailRef) or composer.H(titleRef)
            rememberedValue = composer.h()
            if (changed2 || rememberedValue === i0.g_2.a_2.a) {
                rememberedValue = AnimeDetailsConstraints(thumbnailRef, titleRef)
                composer.w(rememberedValue)
            }
            composer.C()
            val detailsModifier = m2.n_2.a(u0.h.a_2.j, detailsRef, rememberedValue as (m2.g_2) -> Unit)
            // badge may be null here and is passed as is to AnimeDetailsContent along with item.
            n5.b_2.b(detailsModifier, null, null, 0.0f,
                n5.a_2.Center, 0.0f, null,
                androidx.activity.i_2.v(composer, 1590919670, AnimeDetailsContent(item, badge)), composer,
                12607488, 110)
            // composer.f(-633085350) runs whether or not showBadge is true, and the composer.C()
            // after the if block runs in both cases too.
            composer.f(-633085350)
            // Plus-one button, only shown when showBadge is set
            if (showBadge) {
                composer.f(1157296644)
                val changed3 = composer.H(progressRef)
                var constraints = composer.h()
                // AnimePlusOneConstraints captures progressRef rather than thumbnailRef, so it is
                // rebuilt when composer.H(progressRef) is true.
                if (changed3 || constraints === i0.g_2.a_2.a) {
                    constraints = AnimePlusOneConstraints(progressRef)
                    composer.w(constraints)
                }
                composer.C()
                var badgeModifier = m2.n_2.a(u0.h.a_2.j, plusOneRef, constraints as (m2.g_2) -> Unit)
                badgeModifier = aa.c1_2.u(badgeModifier, 1f, z0.t_2.e, b0.g_2.a(12))
                badgeModifier = androidx.compose.ui.platform.v_2.w(badgeModifier, b0.g_2.a(12))
                composer.f(1157296644)
                val changed6 = composer.H(onPlusOne)
                var rememberedValue2 = composer.h()
                // AnimePlusOneClick wraps onPlusOne and is rebuilt only when composer.H(onPlusOne)
                // is true; it is then passed to s.t_2.d with badgeModifier.
                if (changed6 || rememberedValue2 === i0.g_2.a_2.a) {
                    rememberedValue2 = AnimePlusOneClick(onPlusOne)
                    composer.w(rememberedValue2)
                }
                composer.C()
                badgeModifier = s.t_2.d(badgeModifier, rememberedValue2 as () -> Unit)
                composer.f(733328855)

                val measurePolicy = v.g_2.c(
                    u0.a_2.a_3.a,
                    false, composer
                )
                composer.f(-1323940314)
                // These values come from composer.o and are cast, so a value of another type
                // throws ClassCastException.
                val density = composer.o(androidx.compose.ui.platform.w0_2.e_4) as j2.b_2
                val layoutDirection = composer.o(androidx.compose.ui.platform.w0_2.k_3) as j2.j_2

                val viewConfiguration = composer.o(androidx.compose.ui.platform.w0_2.o_3) as androidx.compose.ui.platform.m2_2
                val nodeFactory = p1.a_2.a_3.b_4
                val layoutApplier = n1.p_2.b(badgeModifier)
                // Only composer.x() sits in this else branch. When composer.G() is not an i0.d_2,
                // androidx.activity.i_2.J() is called and composer.q() is still checked
                // afterwards.
                if (composer.G() !is i0.d_2<*>) {
                    androidx.activity.i_2.J()
                } else composer.x()
                // composer.q() picks between composer.g(nodeFactory) and composer.r().
                if (composer.q()) {
                    composer.g(nodeFactory)
                } else composer.r()
                composer.F()
                b2.m_2.B(composer, measurePolicy, p1.a_2.a_3.e_4)
                b2.m_2.B(composer, density, p1.a_2.a_3.d_4)
                b2.m_2.B(composer, layoutDirection, p1.a_2.a_3.f)
                // measurePolicy, density and layoutDirection each went to b2.m_2.B with their own
                // p1.a_2.a_3 key. The result built here from viewConfiguration is passed to
                // layoutApplier.
                val commit = d.a_2.a(composer, viewConfiguration, p1.a_2.a_3.g, composer)
                layoutApplier(commit, composer, 0)
                composer.f(2058660585)
                composer.f(-2137368960)
                // Passes a1.g_2.s(), the string "Plus one" and a modifier built from 8f and
                // smallSpacing (4f).
                e0.u2_2.b(a1.g_2.s(), "Plus one",
                    androidx.compose.ui.platform.v_2.S(u0.h.a_2.j, 8f, smallSpacing), 0L, composer, 48, 8)
                androidx.appcompat.widget.d1_2.e(composer)
            }

            composer.C()
            composer.f(1157296644)
            val changed7 = composer.H(thumbnailRef)
            var rememberedValue3 = composer.h()
            if (changed7 || rememberedValue3 === i0.g_2.a_2.a) {
                rememberedValue3 = ConstrainIconAnchor(thumbnailRef)
                composer.w(rememberedValue3)
            }
            composer.C()
            // ConstrainIconAnchor(thumbnailRef) makes the progress constraints read thumbnailRef.d
            // with 16f and thumbnailRef.e with 8f. It is rebuilt only when
            // composer.H(thumbnailRef) is true.
            val progressModifier = m2.n_2.a(u0.h.a_2.j, progressRef, rememberedValue3 as (m2.g_2) -> Unit)
            // A null badge gives "0" watched, and a null numEpisodes gives "??". For example, no
            // badge and 12 episodes pass "0" and "12".
            val watchedText = (badge?.numWatchedEpisodes ?: 0).toString()
            val episodesText = (item.numEpisodes ?: "??").toString()
            ListProgress.EpisodeProgress(progressModifier, watchedText, episodesText, composer, 0, 0)
        } else {
            composer.e()
        }
    }
}
