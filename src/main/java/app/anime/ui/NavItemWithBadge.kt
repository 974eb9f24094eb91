/*
 * Composable body for one manga card. It takes five references from scope.c() and builds the card
 * from MangaThumbnail, the title text, MangaDetailsContent, an optional plus-one block and
 * ListProgress.ChapterProgress, each given through m2.n_2.a with its own reference and constraint
 * object. Constraint and click objects are reused from composer.h(). They are rebuilt and passed
 * to composer.w() only when composer.H on what they capture returns true, or when h() returns
 * i0.g_2.a_2.a. The whole body is replaced by composer.e() when flags masked with 0xb equal 2 and
 * composer.y() is true; for example, flags 2 or 6 with y() true skip, while flags 3 runs.
 */
package app.anime.ui

import app.cache.entity.MalUserAnimeListEntity
import app.model.MangaNodeCardData
import e0.v7_2

internal class NavItemWithBadge(
    private val scope: m2.n_2,
    private val onClick: () -> Unit,
    private val item: MangaNodeCardData,
    private val showBadge: Boolean,
    private val onPlusOne: () -> Unit,
    changedFlags: Int,
    private val badge: MalUserAnimeListEntity?,
    private val locals: c1.c_2,
) : (i0.g_2, Int) -> Unit {
    override fun invoke(composer: i0.g_2, flags: Int) {
        if (flags and 0x0000000b != 2 || !composer.y()) {
            scope.d()
            val refs = scope.c()
            val thumbnailRef = refs.a()
            val titleRef = refs.b()
            val progressRef = refs.c()
            val detailsRef = refs.d()
            val plusOneRef = refs.e()
            // MangaThumbnailConstraints.INSTANCE is one shared object, so the thumbnail needs no
            // composer.h() check.
            val modifier = m2.n_2.a(u0.h.a_2.j, thumbnailRef, MangaThumbnailConstraints.INSTANCE)
            // spacing (8f) is passed to the thumbnail call and again as the first number to v_2.S
            // for the plus-one block, so changing it affects both.
            val spacing = 8f
            androidx.compose.ui.platform.v_2.c(
                modifier, null, 0L, z0.t_2.d, null, spacing,
                androidx.activity.i_2.v(composer, -1907116427, MangaThumbnail(locals, item)),
                composer, 1772544, 22
            )

            val title = item.title
            // halfSpacing (4f) feeds the title's v_2.V call and the plus-one block's v_2.S call.
            val halfSpacing = 4f
            val modifier3trailing = androidx.compose.ui.platform.v_2.V(u0.h.a_2.j, 0.0f, halfSpacing, 0.0f, 0.0f, 13)
            composer.f(1157296644)
            val changed = composer.H(thumbnailRef)
            var rememberedValue = composer.h()

            // MangaTitleConstraints captures thumbnailRef. It is built anew only when
            // composer.H(thumbnailRef) is true or h() returns i0.g_2.a_2.a; otherwise the stored
            // object is kept.
            if (changed || rememberedValue === i0.g_2.a_2.a) {
                rememberedValue = MangaTitleConstraints(thumbnailRef)
                composer.w(rememberedValue)
            }

            composer.C()
            val modifier2 = m2.n_2.a(modifier3trailing, titleRef, rememberedValue as (m2.g_2) -> Unit)
            val fontWeight = a2.p_2(600)

            v7_2.b(
                title, modifier2, 0L, e2.d_2.o(18), null,
                fontWeight, null, 0L, null, null, 0L, 2, false, 4, null,
                null, composer, 3072, 3120, 55252
            )

            composer.f(511388516)
            // Because `or` is a function rather than ||, composer.H is called for titleRef even
            // when the thumbnailRef check already returned true.
            val changed2 = composer.H(thumbnailRef) or composer.H(titleRef)
            rememberedValue = composer.h()

            if (changed2 || rememberedValue === i0.g_2.a_2.a) {
                rememberedValue = MangaDetailsConstraints(thumbnailRef, titleRef)
                composer.w(rememberedValue)
            }

            composer.C()

            val detailsModifier = m2.n_2.a(u0.h.a_2.j,
                detailsRef, rememberedValue as (m2.g_2) -> Unit)

            // badge may be null and goes unchanged to MangaDetailsContent with item.
            n5.b_2.b(detailsModifier, null, null, 0.0f, n5.a_2.Center, 0.0f, null,
                androidx.activity.i_2.v(composer, 1649858750, MangaDetailsContent(item, badge)), composer, 12607488, 110)

            // composer.f(87383716) runs whatever showBadge is, and the composer.C() after the if
            // block also runs in both cases.
            composer.f(87383716)

            // Plus-one button, only shown when showBadge is set
            if (showBadge) {
                composer.f(1157296644)
                val changed3 = composer.H(progressRef)

                var constraints = composer.h()

                // MangaPlusOneConstraints captures progressRef, so it is rebuilt when
                // composer.H(progressRef) is true.
                if (changed3 || constraints === i0.g_2.a_2.a) {
                    constraints = MangaPlusOneConstraints(progressRef)
                    composer.w(constraints)
                }

                composer.C()
                var badgeModifier = m2.n_2.a(u0.h.a_2.j,
                    plusOneRef, constraints as (m2.g_2) -> Unit)
                badgeModifier = aa.c1_2.u(badgeModifier, 1f, z0.t_2.e, b0.g_2.a(12))
                badgeModifier = androidx.compose.ui.platform.v_2.w(badgeModifier, b0.g_2.a(12))

                composer.f(1157296644)
                val changed6 = composer.H(onPlusOne)
                var rememberedValue2 = composer.h()

                // MangaPlusOneClick wraps onPlusOne and is rebuilt only when composer.H(onPlusOne)
                // is true; s.t_2.d then receives it with badgeModifier.
                if (changed6 || rememberedValue2 === i0.g_2.a_2.a) {
                    rememberedValue2 = MangaPlusOneClick(onPlusOne)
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

                // Each value comes from composer.o and is cast, so a mismatched type throws
                // ClassCastException.
                val density = composer.o(androidx.compose.ui.platform.w0_2.e_4) as j2.b_2
                val layoutDirection = composer.o(androidx.compose.ui.platform.w0_2.k_3) as j2.j_2
                val viewConfiguration = composer.o(androidx.compose.ui.platform.w0_2.o_3) as androidx.compose.ui.platform.m2_2

                val nodeFactory = p1.a_2.a_3.b_4
                val layoutApplier = n1.p_2.b(badgeModifier)

                // When composer.G() is not an i0.d_2, only androidx.activity.i_2.J() runs.
                // Everything from composer.x() through d1_2.e is inside the else branch.
                if (composer.G() !is i0.d_2<*>) {
                    androidx.activity.i_2.J()
                } else {
                    composer.x()

                    // composer.q() decides between composer.g(nodeFactory) and composer.r().
                    if (composer.q()) {
                        composer.g(nodeFactory)
                    } else {
                        composer.r()
                    }

                    composer.F()
                    b2.m_2.B(composer, measurePolicy, p1.a_2.a_3.e_4)

                    b2.m_2.B(composer, density,
                        p1.a_2.a_3.d_4)

                    b2.m_2.B(composer, layoutDirection, p1.a_2.a_3.f)

                    // The result of d.a_2.a with viewConfiguration is what layoutApplier receives,
                    // after the three b2.m_2.B calls.
                    val commit = d.a_2.a(composer, viewConfiguration, p1.a_2.a_3.g,
                        composer)

                    layoutApplier(commit, composer, 0)

                    composer.f(2058660585)
                    composer.f(-2137368960)

                    // Passes a1.g_2.s(), the string "Plus one" and a modifier built from spacing
                    // and halfSpacing.
                    e0.u2_2.b(
                        a1.g_2.s(), "Plus one",
                        androidx.compose.ui.platform.v_2.S(u0.h.a_2.j, spacing, halfSpacing), 0L, composer, 48, 8
                    )

                    androidx.appcompat.widget.d1_2.e(composer)
                }
            }
            composer.C()

            composer.f(1157296644)
            val changed7 = composer.H(thumbnailRef)
            var rememberedValue3 = composer.h()
            // MangaProgressConstraints captures thumbnailRef, so a change there rebuilds it.
            if (changed7 || rememberedValue3 === i0.g_2.a_2.a) {
                rememberedValue3 = MangaProgressConstraints(
                    thumbnailRef
                )
                composer.w(rememberedValue3)
            }
            composer.C()
            val progressModifier = m2.n_2.a(u0.h.a_2.j,
                progressRef, rememberedValue3 as (m2.g_2) -> Unit)
            // Every count falls back to 0 on null, and volumesRead is taken from
            // badge.numTotalEpisodes. For example, no badge, numChapters 50 and numVolumes null
            // pass 0, 50, 0 and 0.
            val chaptersRead = badge?.numWatchedEpisodes ?: 0
            val totalChapters = item.numChapters ?: 0
            val volumesRead = badge?.numTotalEpisodes ?: 0
            val totalVolumes = item.numVolumes ?: 0
            ListProgress.ChapterProgress(progressModifier, chaptersRead, totalChapters, volumesRead, totalVolumes, composer, 0, 0)
        } else {
            composer.e()
        }
    }
}
