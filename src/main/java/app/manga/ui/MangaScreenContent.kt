/*
 * Builds the content of a manga detail screen inside a constraint layout: a status selector with
 * five labels, minus and plus buttons and number fields for two read counts with "/total" texts,
 * two clickable picker fields, a score card with score text, and two bottom buttons. Each element
 * is attached to a reference taken from the scope held in scrollState, and each gets a constraint
 * lambda such as ConstrainDecrementChapters that links it to other references. Most callback and
 * constraint objects are built inside composer.f … composer.C blocks and are rebuilt only when a
 * composer.H check on what they capture returns true; otherwise the earlier object is reused.
 * Counts arrive as strings (statusLabel, volumesRead) and as holders (chaptersRead, chapterTotal)
 * whose value is read as a Number. Button enable flags and total texts are derived from these on
 * every pass. All user changes leave through the callbacks passed in, and the class keeps no state
 * of its own beyond its constructor vals.
 */
package app.manga.ui

import android.content.Context
import com.evdarex.rockmal.ui.mangaInfo.MangaScreenViewModel
import e0.d7_2
import e0.v7_2
import app.anime.ui.a2_2
import i0.x2
import kotlin.jvm.internal.Lambda

/**
 * Holds every value and callback the screen needs as constructor vals and is itself the
 * two-argument function (composer, changed flags) that draws the screen. The 2 passed to Lambda is
 * the arity and must match invoke's two parameters. statusLabel and volumesRead must parse as Int,
 * and the value of chaptersRead and of chapterTotal must be a Number.
 */
class MangaScreenContent(
    val scrollState: m2.n_2,
    val onClick: () -> Unit,
    val onStatusChange: (Any?) -> Unit,
    val mangaTitle: String,
    val statusLabel: String,
    val onStatusClick: (Any?) -> Unit,
    val chaptersRead: i0.j1_2,
    val volumesRead: String,
    val onChaptersChange: (Any?) -> Unit,
    val chapterTotal: i0.j1_2,
    val onVolumesChange: u.l_2,
    val volumeTotal: String,
    val onDecrementClick: (Any?) -> Unit,
    val description: String,
    val onWebsiteClick: (Any?) -> Unit,
    val score: Float,
    val onIncrementClick: (Any?) -> Unit,
    val onScoreChange: (Any?) -> Unit,
    val context: Context,
    val onDecrementChapters: (Any?) -> Unit,
    val navigator: x2,
    val viewModel: MangaScreenViewModel,
    val backStack: b4.k_2
) : Lambda<Unit>(2), (i0.g_2, Int) -> Unit {

    /**
     * Emits the elements in a fixed order, and each cached block is opened by composer.f and
     * closed by composer.C, so edits must keep every f paired with its C. Worked example of the
     * test below: changed = 2 gives (2 and 0xb) xor 2 = 0, so composer.y() decides; changed = 3
     * gives (3 and 0xb) xor 2 = 1, so the content is emitted.
     */
    override fun invoke(composer: i0.g_2, changed: Int) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0xb xor 2) == 0 && composer.y()) {
            composer.e()
        } else {
            scrollState.d()
            val constraintLayoutScope = scrollState
            // First five references come from the created set, the rest are created one by one
            val refs = constraintLayoutScope.c()
            val topBar = refs.a()
            val coverImage = refs.b()
            val renderCard = refs.c()
            val divider = refs.d()
            val title = refs.e()
            val incrementChapters = constraintLayoutScope.b()
            val chapters = constraintLayoutScope.b()
            val informationLabel = constraintLayoutScope.b()
            val plusOne = constraintLayoutScope.b()
            val volumes = constraintLayoutScope.b()
            val incrementVolumes = constraintLayoutScope.b()
            val volumesTotal = constraintLayoutScope.b()
            val divider2 = constraintLayoutScope.b()
            val modifierCompanion = u0.h.a_2.j

            // ConstrainToParent2 pins this element to the parent's start and end and 48dp below
            // the parent's top, and it is attached to the renderCard reference. Because it is a
            // single shared object, it needs no f/C block.
            val statusModifier = v.m1_2.n(m2.n_2.a(modifierCompanion, renderCard, ConstrainToParent2), 160f)
            val statuses = a1.g_2.C(arrayOf("Reading", "Completed", "Plan to Read", "On Hold", "Dropped"))
            // Key 1157296644 opens each block with one H check, 511388516 opens each block with
            // two, and 1618982084 opens the block with three.
            composer.f(1157296644)
            // A new StatusSelectListener is built and passed to composer.w only when
            // composer.H(onStatusChange) is true or composer.h() returned i0.g_2.a_2.a; otherwise
            // the object from h() is reused. Every f/C block below, except the colour read,
            // follows this pattern and is keyed on exactly the values its object captures.
            val statusListenerChanged = composer.H(onStatusChange)
            var statusListener = composer.h()
            if (statusListenerChanged || statusListener == i0.g_2.a_2.a) {
                statusListener = StatusSelectListener(onStatusChange)
                composer.w(statusListener)
            }
            composer.C()
            // statusListener is untyped after composer.h(), so the cast throws ClassCastException
            // if the stored object is not a one-argument function. The five labels reach a2_2.a in
            // the order listed.
            a2_2.a(statusModifier, statuses, statusListener as (Any?) -> Unit, mangaTitle, composer, 0, 0)

            val decrementChaptersShape = b0.g_2.a(50)
            composer.f(1157296644)
            val decrementChaptersConstraintChanged = composer.H(title)
            var decrementChaptersConstraint = composer.h()
            if (decrementChaptersConstraintChanged || decrementChaptersConstraint == i0.g_2.a_2.a) {
                decrementChaptersConstraint = ConstrainDecrementChapters(title)
                composer.w(decrementChaptersConstraint)
            }
            composer.C()
            // ConstrainDecrementChapters captures title, which is why its block is keyed on title.
            val decrementChaptersModifier = m2.n_2.a(
                modifierCompanion,
                volumesTotal,
                decrementChaptersConstraint as (Any?) -> Unit
            )
            // statusLabel must hold a plain integer, since toInt() throws NumberFormatException
            // for text such as "3.5". A value of 0 or below disables the button: "0" gives false
            // and "4" gives true.
            val canDecrementChapters = statusLabel.toInt() > 0
            composer.f(511388516)
            // `or` runs both H calls on every pass; with `||`, the second call would be skipped
            // whenever the first returns true. statusLabel is part of the key because
            // DecrementChaptersClick captures it, so a changed label yields a new click object
            // rather than one holding the old text.
            val decrementChaptersClickChanged = composer.H(onStatusClick) or composer.H(statusLabel)
            var decrementChaptersClick = composer.h()
            if (decrementChaptersClickChanged || decrementChaptersClick == i0.g_2.a_2.a) {
                decrementChaptersClick = DecrementChaptersClick(statusLabel, onStatusClick)
                composer.w(decrementChaptersClick)
            }
            composer.C()
            e8.m0_2.e(
                decrementChaptersClick as () -> Unit, decrementChaptersModifier, canDecrementChapters, null, null,
                decrementChaptersShape, null, null, null, MangaScreenComposables.decrementChaptersContent,
                composer, 805306368, 472
            )

            val incrementChaptersShape = b0.g_2.a(50)
            composer.f(1157296644)
            val incrementChaptersConstraintChanged = composer.H(title)
            var incrementChaptersConstraint = composer.h()
            if (incrementChaptersConstraintChanged || incrementChaptersConstraint == i0.g_2.a_2.a) {
                incrementChaptersConstraint = ConstrainIncrementChapters(title)
                composer.w(incrementChaptersConstraint)
            }
            composer.C()
            val incrementChaptersModifier = m2.n_2.a(
                modifierCompanion,
                divider2,
                incrementChaptersConstraint as (Any?) -> Unit
            )
            // Enabled while statusLabel is below chaptersRead.value, or whenever that value is 0.
            // For example, label "5" with value 5 gives false, with value 12 gives true, and with
            // value 0 gives true for any label. A non-Number value makes the cast throw
            // ClassCastException.
            val canIncrementChapters = statusLabel.toInt() < (chaptersRead.value as Number).toInt() ||
                (chaptersRead.value as Number).toInt() == 0
            composer.f(511388516)
            val incrementChaptersClickChanged = composer.H(onStatusClick) or composer.H(statusLabel)
            var incrementChaptersClick = composer.h()
            if (incrementChaptersClickChanged || incrementChaptersClick == i0.g_2.a_2.a) {
                incrementChaptersClick = IncrementChaptersClick(statusLabel, onStatusClick)
                composer.w(incrementChaptersClick)
            }
            composer.C()
            e8.m0_2.e(
                incrementChaptersClick as () -> Unit, incrementChaptersModifier, canIncrementChapters, null, null,
                incrementChaptersShape, null, null, null, MangaScreenComposables.incrementChaptersContent,
                composer, 805306368, 472
            )

            composer.f(1157296644)
            // The chapters field is attached to title, but its constraint captures renderCard, so
            // the block is keyed on renderCard.
            val chaptersFieldConstraintChanged = composer.H(renderCard)
            var chaptersFieldConstraint = composer.h()
            if (chaptersFieldConstraintChanged || chaptersFieldConstraint == i0.g_2.a_2.a) {
                chaptersFieldConstraint = ConstrainChaptersField(renderCard)
                composer.w(chaptersFieldConstraint)
            }
            composer.C()
            val chaptersFieldConstrained = m2.n_2.a(
                modifierCompanion,
                title,
                chaptersFieldConstraint as (Any?) -> Unit
            )
            val fieldWidth = 120f
            // The same 120f width is applied to the volumes field.
            val chaptersFieldModifier = v.m1_2.n(chaptersFieldConstrained, fieldWidth)
            val chaptersKeyboardOptions = c0.o0_2(8, 0, 11)
            // The field shows statusLabel, while edits go to ChaptersValueChange, which captures
            // chaptersRead and onStatusClick. Because statusLabel is a val, the shown text changes
            // only when a new MangaScreenContent is built.
            val chaptersValue = statusLabel
            composer.f(511388516)
            val chaptersValueChangeChanged = composer.H(chaptersRead) or composer.H(onStatusClick)
            var chaptersValueChange = composer.h()
            if (chaptersValueChangeChanged || chaptersValueChange == i0.g_2.a_2.a) {
                chaptersValueChange = ChaptersValueChange(chaptersRead, onStatusClick)
                composer.w(chaptersValueChange)
            }
            composer.C()
            e8.m0_2.b(
                chaptersValue, chaptersValueChange as (Any?) -> Unit, chaptersFieldModifier, false, false, null,
                MangaScreenComposables.chaptersLabel, null, null, null, false, null, chaptersKeyboardOptions, null,
                false, 0, null, null, null, composer, 1572864, 0, 520120
            )

            // Rebuilt on every pass from chaptersRead.value: 12 gives "/12", and a null value
            // gives "/null".
            val chaptersTotalText = "/" + chaptersRead.value
            composer.f(1157296644)
            val chaptersTotalConstraintChanged = composer.H(title)
            var chaptersTotalConstraint = composer.h()
            if (chaptersTotalConstraintChanged || chaptersTotalConstraint == i0.g_2.a_2.a) {
                chaptersTotalConstraint = ConstrainChaptersTotal(title)
                composer.w(chaptersTotalConstraint)
            }
            composer.C()
            val chaptersTotalModifier = m2.n_2.a(
                modifierCompanion,
                divider,
                chaptersTotalConstraint as (Any?) -> Unit
            )
            // The same colour value is used for the volumes total text.
            val chaptersTotalColor = aa.c1_2.c(2583691263L)
            v7_2.b(
                chaptersTotalText, chaptersTotalModifier, chaptersTotalColor, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, null, composer, 384, 0, 65528
            )

            val decrementVolumesShape = b0.g_2.a(50)
            composer.f(1157296644)
            // The volume minus and plus buttons and the volumes total key their constraints on
            // chapters, while the volumes field keys on title.
            val decrementVolumesConstraintChanged = composer.H(chapters)
            var decrementVolumesConstraint = composer.h()
            if (decrementVolumesConstraintChanged || decrementVolumesConstraint == i0.g_2.a_2.a) {
                decrementVolumesConstraint = ConstrainDecrementVolumes(chapters)
                composer.w(decrementVolumesConstraint)
            }
            composer.C()
            // informationLabel is used by no other element.
            val decrementVolumesModifier = m2.n_2.a(
                modifierCompanion,
                informationLabel,
                decrementVolumesConstraint as (Any?) -> Unit
            )
            // The same rule as the chapter minus button, applied to volumesRead: "0" disables the
            // button, "2" enables it, and non-numeric text throws NumberFormatException.
            val canDecrementVolumes = volumesRead.toInt() > 0
            composer.f(511388516)
            val decrementVolumesClickChanged = composer.H(onChaptersChange) or composer.H(volumesRead)
            var decrementVolumesClick = composer.h()
            if (decrementVolumesClickChanged || decrementVolumesClick == i0.g_2.a_2.a) {
                decrementVolumesClick = DecrementVolumesClick(volumesRead, onChaptersChange)
                composer.w(decrementVolumesClick)
            }
            composer.C()
            e8.m0_2.e(
                decrementVolumesClick as () -> Unit, decrementVolumesModifier, canDecrementVolumes, null, null,
                decrementVolumesShape, null, null, null, MangaScreenComposables.decrementVolumesContent,
                composer, 805306368, 472
            )

            val incrementVolumesShape = b0.g_2.a(50)
            composer.f(1157296644)
            val incrementVolumesConstraintChanged = composer.H(chapters)
            var incrementVolumesConstraint = composer.h()
            if (incrementVolumesConstraintChanged || incrementVolumesConstraint == i0.g_2.a_2.a) {
                incrementVolumesConstraint = ConstrainIncrementVolumes(chapters)
                composer.w(incrementVolumesConstraint)
            }
            composer.C()
            val incrementVolumesModifier = m2.n_2.a(
                modifierCompanion,
                plusOne,
                incrementVolumesConstraint as (Any?) -> Unit
            )
            // The bound comes from chapterTotal.value. For example, volumesRead "3" with value 3
            // gives false and with value 10 gives true. A value of 0 enables the button whatever
            // volumesRead holds.
            val canIncrementVolumes = volumesRead.toInt() < (chapterTotal.value as Number).toInt() ||
                (chapterTotal.value as Number).toInt() == 0
            composer.f(511388516)
            val incrementVolumesClickChanged = composer.H(onChaptersChange) or composer.H(volumesRead)
            var incrementVolumesClick = composer.h()
            if (incrementVolumesClickChanged || incrementVolumesClick == i0.g_2.a_2.a) {
                incrementVolumesClick = IncrementVolumesClick(volumesRead, onChaptersChange)
                composer.w(incrementVolumesClick)
            }
            composer.C()
            e8.m0_2.e(
                incrementVolumesClick as () -> Unit, incrementVolumesModifier, canIncrementVolumes, null, null,
                incrementVolumesShape, null, null, null, MangaScreenComposables.incrementVolumesContent,
                composer, 805306368, 472
            )

            composer.f(1157296644)
            val volumesFieldConstraintChanged = composer.H(title)
            var volumesFieldConstraint = composer.h()
            if (volumesFieldConstraintChanged || volumesFieldConstraint == i0.g_2.a_2.a) {
                volumesFieldConstraint = ConstrainVolumesField(title)
                composer.w(volumesFieldConstraint)
            }
            composer.C()
            val volumesFieldModifier = v.m1_2.n(
                m2.n_2.a(modifierCompanion, chapters, volumesFieldConstraint as (Any?) -> Unit),
                fieldWidth
            )
            val volumesKeyboardOptions = c0.o0_2(8, 0, 11)
            // As with chapters, the field shows volumesRead, while edits go to VolumesValueChange,
            // which captures chapterTotal and onChaptersChange.
            val volumesValue = volumesRead
            composer.f(511388516)
            val volumesValueChangeChanged = composer.H(chapterTotal) or composer.H(onChaptersChange)
            var volumesValueChange = composer.h()
            if (volumesValueChangeChanged || volumesValueChange == i0.g_2.a_2.a) {
                volumesValueChange = VolumesValueChange(chapterTotal, onChaptersChange)
                composer.w(volumesValueChange)
            }
            composer.C()
            e8.m0_2.b(
                volumesValue, volumesValueChange as (Any?) -> Unit, volumesFieldModifier, false, false, null,
                MangaScreenComposables.volumesLabel, null, null, null, false, null, volumesKeyboardOptions, null,
                false, 0, null, null, null, composer, 1572864, 0, 520120
            )

            // For example, chapterTotal.value 0 shows "/0".
            val volumesTotalText = "/" + chapterTotal.value
            composer.f(1157296644)
            val volumesTotalConstraintChanged = composer.H(chapters)
            var volumesTotalConstraint = composer.h()
            if (volumesTotalConstraintChanged || volumesTotalConstraint == i0.g_2.a_2.a) {
                volumesTotalConstraint = ConstrainVolumesTotal(chapters)
                composer.w(volumesTotalConstraint)
            }
            composer.C()
            // The volumes total text is attached to the incrementChapters reference.
            val volumesTotalModifier = m2.n_2.a(
                modifierCompanion,
                incrementChapters,
                volumesTotalConstraint as (Any?) -> Unit
            )
            val volumesTotalColor = aa.c1_2.c(2583691263L)
            v7_2.b(
                volumesTotalText, volumesTotalModifier, volumesTotalColor, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, null, null, composer, 384, 0, 65528
            )

            composer.f(1618982084)
            // ConstrainFirstPickerField captures three references, so all three are checked with
            // the non-short-circuit or. The picker itself is attached to volumes.
            val firstPickerConstraintChanged = composer.H(chapters) or composer.H(incrementVolumes) or composer.H(topBar)
            var firstPickerConstraint = composer.h()
            if (firstPickerConstraintChanged || firstPickerConstraint == i0.g_2.a_2.a) {
                firstPickerConstraint = ConstrainFirstPickerField(chapters, incrementVolumes, topBar)
                composer.w(firstPickerConstraint)
            }
            composer.C()
            val firstPickerConstrained = m2.n_2.a(
                modifierCompanion,
                volumes,
                firstPickerConstraint as (Any?) -> Unit
            )
            // FirstPickerClick is constructed on every pass outside any f/C block, so each pass
            // hands s.t_2.c a new object holding the current context and onDecrementClick.
            // onVolumesChange is passed to both pickers.
            val firstPickerModifier = s.t_2.c(
                firstPickerConstrained, onVolumesChange, null, false, null,
                FirstPickerClick(context, onDecrementClick), 28
            )
            val textFieldDefaults = d7_2.a
            val transparent = z0.t_2.f
            // Both pickers pass z0.t_2.f in the same three slots with the same final int, so
            // changing one call and not the other makes the two fields differ.
            val firstPickerColors = d7_2.c(0L, transparent, 0L, 0L, 0L, transparent, transparent, composer, 2096957)
            // The first picker shows volumeTotal, and its edits and trailing icon both go to
            // onDecrementClick.
            val firstPickerValue = volumeTotal
            composer.f(1157296644)
            val firstPickerValueChangeChanged = composer.H(onDecrementClick)
            var firstPickerValueChange = composer.h()
            if (firstPickerValueChangeChanged || firstPickerValueChange == i0.g_2.a_2.a) {
                firstPickerValueChange = FirstPickerValueChange(onDecrementClick)
                composer.w(firstPickerValueChange)
            }
            composer.C()
            val firstPickerOnValueChange = firstPickerValueChange as (Any?) -> Unit
            val firstPickerLabel: p0.a_2 = MangaScreenComposables.firstPickerLabel
            e8.m0_2.b(
                firstPickerValue, firstPickerOnValueChange, firstPickerModifier, false, false, null, firstPickerLabel,
                null, null, androidx.activity.i_2.v(composer, -913673343, FirstPickerIcon(onDecrementClick)),
                false, null, null, null, true, 0, null, null, firstPickerColors, composer, 806882304, 24576, 245168
            )

            composer.f(511388516)
            val secondPickerConstraintChanged = composer.H(chapters) or composer.H(volumes)
            var secondPickerConstraint = composer.h()
            if (secondPickerConstraintChanged || secondPickerConstraint == i0.g_2.a_2.a) {
                secondPickerConstraint = ConstrainSecondPickerField(chapters, volumes)
                composer.w(secondPickerConstraint)
            }
            composer.C()
            val secondPickerConstrained = m2.n_2.a(
                modifierCompanion,
                incrementVolumes,
                secondPickerConstraint as (Any?) -> Unit
            )
            // Same pattern as the first picker, with onWebsiteClick in place of onDecrementClick
            // and description as the shown text.
            val secondPickerModifier = s.t_2.c(
                secondPickerConstrained, onVolumesChange, null, false, null,
                SecondPickerClick(context, onWebsiteClick), 28
            )
            val secondPickerColors = d7_2.c(0L, transparent, 0L, 0L, 0L, transparent, transparent, composer, 2096957)
            val secondPickerValue = description
            composer.f(1157296644)
            val secondPickerValueChangeChanged = composer.H(onWebsiteClick)
            var secondPickerValueChange = composer.h()
            if (secondPickerValueChangeChanged || secondPickerValueChange == i0.g_2.a_2.a) {
                secondPickerValueChange = SecondPickerValueChange(onWebsiteClick)
                composer.w(secondPickerValueChange)
            }
            composer.C()
            val secondPickerOnValueChange = secondPickerValueChange as (Any?) -> Unit
            val secondPickerLabel: p0.a_2 = MangaScreenComposables.secondPickerLabel
            e8.m0_2.b(
                secondPickerValue, secondPickerOnValueChange, secondPickerModifier, false, false, null,
                secondPickerLabel, null, null,
                androidx.activity.i_2.v(composer, 1517077122, SecondPickerIcon(onWebsiteClick)),
                false, null, null, null, true, 0, null, null, secondPickerColors, composer, 806882304, 24576, 245168
            )

            val scoreCardShape = b0.g_2.a(50)
            val padding = 8f
            // The score card is padded by 8f before being attached to coverImage with
            // ConstrainScoreCard, which is passed directly with no f/C block.
            val scoreCardModifier = m2.n_2.a(
                androidx.compose.ui.platform.v_2.R(modifierCompanion, padding),
                coverImage,
                ConstrainScoreCard
            )
            composer.f(1985278029)
            // This read has its own f/C block with key 1985278029. The cast throws
            // ClassCastException if composer.o returns anything but p8.c_2.
            val colors = composer.o(p8.e_2.a_5) as p8.c_2
            composer.C()
            val scoreCardColor = colors.o()
            // ScoreCardContent is built on each pass with the current score and
            // onDecrementChapters.
            androidx.compose.ui.platform.v_2.c(
                scoreCardModifier, scoreCardShape, scoreCardColor, 0L, null, 0.0f,
                androidx.activity.i_2.v(composer, -1598669716, ScoreCardContent(score, onDecrementChapters)),
                composer, 1572864, 56
            )

            // String.format uses the default locale and keeps one decimal place, so 8f gives
            // "Score: 8.0" in an English locale and "Score: 8,0" in a German one.
            val scoreText = "Score: %.1f".format(score)
            val scoreTextPadded = androidx.compose.ui.platform.v_2.R(modifierCompanion, padding)
            composer.f(1157296644)
            val scoreTextConstraintChanged = composer.H(coverImage)
            var scoreTextConstraint = composer.h()
            if (scoreTextConstraintChanged || scoreTextConstraint == i0.g_2.a_2.a) {
                scoreTextConstraint = ConstrainScoreText(coverImage)
                composer.w(scoreTextConstraint)
            }
            composer.C()
            // The score text uses the same 8f padding and is attached to topBar, with a constraint
            // that captures and is keyed on coverImage.
            val scoreTextModifier = m2.n_2.a(scoreTextPadded, topBar, scoreTextConstraint as (Any?) -> Unit)
            val scoreFontSize = e2.d_2.o(18)
            val scoreFontWeight = a2.p_2.p
            val scoreTextColor = aa.c1_2.c(4009754623L)
            v7_2.b(
                scoreText, scoreTextModifier, scoreTextColor, scoreFontSize, null, scoreFontWeight, null, 0L, null,
                null, 0L, 0, false, 0, null, null, composer, 200064, 0, 65488
            )

            val firstButtonShape = b0.g_2.a(50)
            // The reference from constraintLayoutScope.b() is used inline and stored in no local,
            // so no other constraint here can link to this button. The same holds for the second
            // button.
            val firstButtonModifier = m2.n_2.a(modifierCompanion, constraintLayoutScope.b(), ConstrainFirstButton)
            composer.f(511388516)
            // FirstButtonClick captures onIncrementClick and onScoreChange, hence the two-value
            // key.
            val firstButtonClickChanged = composer.H(onIncrementClick) or composer.H(onScoreChange)
            var firstButtonClick = composer.h()
            if (firstButtonClickChanged || firstButtonClick == i0.g_2.a_2.a) {
                firstButtonClick = FirstButtonClick(onIncrementClick, onScoreChange)
                composer.w(firstButtonClick)
            }
            composer.C()
            e8.m0_2.a(
                firstButtonClick as () -> Unit, firstButtonModifier, false, null, null, firstButtonShape, null, null,
                null, MangaScreenComposables.firstButtonContent, composer, 805306368, 476
            )

            val secondButtonShape = b0.g_2.a(50)
            val secondButtonModifier = m2.n_2.a(modifierCompanion, constraintLayoutScope.b(), ConstrainSecondButton)
            // SecondButtonClick is built on every pass with ten captured values, so it always
            // holds the current score, labels, viewModel and backStack. It is the only object here
            // that receives navigator, viewModel or backStack.
            e8.m0_2.e(
                SecondButtonClick(
                    navigator, score, statusLabel, volumesRead, viewModel, mangaTitle, volumeTotal, description,
                    backStack, onScoreChange
                ),
                secondButtonModifier, false, null, null, secondButtonShape, null, null, null,
                MangaScreenComposables.secondButtonContent, composer, 805306368, 476
            )
        }
    }
}
