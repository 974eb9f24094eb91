/*
 * Draws a search bar inside an outer box. A row holds an optional Filled.ArrowBack icon, the text
 * field and an optional Outlined.Cancel icon. While the query is empty, a second row shows a
 * Search icon and label. A boolean kept in a composer slot decides whether the back arrow appears,
 * and its setter goes to the field's ValueChangeHandler and to SearchSubmitAction. searchActive
 * decides whether the cancel icon appears: SearchSubmitAction sets it true on a valid submit, and
 * ClearSearchAction sets it false. Click handlers live in composer slots and are rebuilt only when
 * a slot is empty or composer.H flags one of their inputs.
 */
package app.search

import android.content.Context
import androidx.compose.ui.platform.m2_2
import e0.k1_2
import e0.u2_2
import e0.v7_2
import i0.j1_2
import i0.r1_2
import v.m1_2

/**
 * changedFlags is used only after a right shift by 3, to form the text field's flags. searchActive
 * is shared with the clear and submit actions, while onActiveChange reaches only
 * SearchSubmitAction.
 */
internal class SearchBarContent(
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val changedFlags: Int,
    private val searchActive: j1_2<Boolean>,
    private val onActiveChange: (Boolean) -> Unit,
) : Function2<i0.g_2, Int, Unit> {
    public override fun invoke(composer: i0.g_2, flags: Int) {
        // Only bits 0x1, 0x2 and 0x8 are compared, and the result must be exactly 2. For example,
        // flags 2 qualifies, but 3 gives 3 and 0xa gives 0xa. When it qualifies and composer.y()
        // is true, composer.e() runs and nothing is drawn.
        if((flags and 0xb) == 2 && composer.y()) {
            composer.e()
        } else {
            // Both values are read on every run and go only into the SearchSubmitAction built
            // below, where the context backs the short-query toast.
            val keyboardController = composer.o(androidx.compose.ui.platform.w0_2.f_3) as x0.i_2
            val context = composer.o(androidx.compose.ui.platform.d0_2.b_4) as Context
            composer.f(-492369756)
            var remembered = composer.h()
            val empty = i0.g_2.a_2.a
            // The empty marker i0.g_2.a_2.a means the slot holds nothing yet. Only then is a new
            // value made from P(false) and passed to composer.w. On later runs, whatever
            // composer.h() returned is used, so the same object comes back.
            if(remembered == empty) {
                remembered = androidx.activity.i_2.P(false)
                composer.w(remembered)
            }
            composer.C()
            val expandedState = remembered as j1_2<Boolean>
            // isExpanded is read once per run and only gates the back arrow. setExpanded goes to
            // the field's handler and to SearchSubmitAction.
            val isExpanded: Boolean = expandedState.q()
            val setExpanded = expandedState.a()
            val boxAlignment = u0.a_2.a_3.d
            // Every modifier here starts from fillMaxWidth: the box, the row, each icon's clip,
            // the text field and the placeholder row.
            val fillMaxWidth = u0.h.a_2.j
            // This one 8f value is passed to the box modifier, the field modifier and both icons'
            // padding, so changing it shifts all of them together.
            val padding = 8f
            val sizedModifier = m1_2.c(androidx.compose.ui.platform.v_2.R(fillMaxWidth, padding), 0.0f, 40f, 1)
            val background = aa.c1_2.b(1996488704)
            val shape = b0.g_2.a
            val boxModifier = androidx.compose.ui.platform.v_2.p(sizedModifier, background, shape)

            // Outer box container
            val boxPolicy = k1_2.h(composer, 733328855, boxAlignment, false, composer, -1323940314)
            // The three keys are kept in variables because the box, the row and the placeholder
            // row each read density, layout direction and view configuration through composer.o
            // with them.
            val densityLocal = androidx.compose.ui.platform.w0_2.e_4
            val density = composer.o(densityLocal) as j2.b_2
            val layoutDirectionLocal = androidx.compose.ui.platform.w0_2.k_3
            val layoutDirection = composer.o(layoutDirectionLocal) as j2.j_2
            val viewConfigurationLocal = androidx.compose.ui.platform.w0_2.o_3
            val viewConfiguration = composer.o(viewConfigurationLocal) as m2_2
            val nodeFactory = p1.a_2.a_3.b_4
            // The same sequence repeats for the row and the placeholder. First the G() type check,
            // then composer.x(), then composer.g(nodeFactory) when composer.q() is true, or
            // composer.r() otherwise.
            val boxContent = n1.p_2.b(boxModifier)
            if(composer.G() !is i0.d_2) {
                androidx.activity.i_2.J()
            }
            composer.x()
            if(composer.q()) {
                composer.g(nodeFactory)
            } else {
                composer.r()
            }
            composer.F()
            // The four values read from p1.a_2.a_3 here are reused for the row and the
            // placeholder. Each layout is therefore given its policy, density, layout direction
            // and view configuration the same way.
            val setMeasurePolicy = p1.a_2.a_3.e_4
            b2.m_2.B(composer, boxPolicy, setMeasurePolicy)
            val setDensity = p1.a_2.a_3.d_4
            b2.m_2.B(composer, density, setDensity)
            val setLayoutDirection = p1.a_2.a_3.f
            b2.m_2.B(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = p1.a_2.a_3.g
            k1.c_2.b(
                0,
                boxContent,
                d.a_2.a(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585,
                -2137368960,
            )

            // Row holding the back arrow, the text field and the clear icon
            val verticalAlignment = u0.a_2.a_3.j
            val rowModifier = m1_2.g(fillMaxWidth, 1.0f)
            composer.f(693286680)
            // The row differs from the placeholder row only in its arrangement: v.c_2.a here,
            // v.c_2.e below. The vertical alignment is shared.
            val rowPolicy = v.f1_2.a(v.c_2.a, verticalAlignment, composer)
            composer.f(-1323940314)
            val rowDensity = composer.o(densityLocal) as j2.b_2
            val rowLayoutDirection = composer.o(layoutDirectionLocal) as j2.j_2
            val rowViewConfiguration = composer.o(viewConfigurationLocal) as m2_2
            val rowContent = n1.p_2.b(rowModifier)
            if(composer.G() !is i0.d_2) {
                androidx.activity.i_2.J()
            }
            composer.x()
            if(composer.q()) {
                composer.g(nodeFactory)
            } else {
                composer.r()
            }
            k1.c_2.b(
                0,
                rowContent,
                b2.d0_2.c(
                    composer,
                    composer,
                    rowPolicy,
                    setMeasurePolicy,
                    composer,
                    rowDensity,
                    setDensity,
                    composer,
                    rowLayoutDirection,
                    setLayoutDirection,
                    composer,
                    rowViewConfiguration,
                    setViewConfiguration,
                    composer,
                ),
                composer,
                2058660585,
                -678309503,
            )
            composer.f(-559127816)
            if(isExpanded) {
                // Like the other two icons, this one is built on the first use that finds a2.a_2.d
                // null. It is then kept there for every instance.
                var backIcon = a2.a_2.d
                if(backIcon == null) {
                    val builder = d1.c_2.a_2("Filled.ArrowBack")
                    val fillType = d1.m_2.a
                    val fill = z0.q0_2(z0.t_2.b)
                    val path = r1_2(null).apply {
                        i(20.0f, 11.0f)
                        e(7.83f)
                        h(5.59f, -5.59f)
                        g(12.0f, 4.0f)
                        h(-8.0f, 8.0f)
                        h(8.0f, 8.0f)
                        h(1.41f, -1.41f)
                        g(7.83f, 13.0f)
                        e(20.0f)
                        n(-2.0f)
                        b()
                    }
                    d1.c_2.a_2.c(builder, path.a, fill)
                    backIcon = builder.d()
                    a2.a_2.d = backIcon
                }
                val tint = aa.c1_2.c(4009754623L)
                // The icon's clip uses the same shape as the box background. s.t_2.d then pairs it
                // with onBack before the 8f padding is applied.
                val clipped = androidx.compose.ui.platform.v_2.w(fillMaxWidth, shape)
                composer.f(1157296644)
                val changed = composer.H(onQueryChange)
                var onBack = composer.h()
                // A BackArrowAction is stored again only when the slot is empty or composer.H
                // flags onQueryChange. An unchanged callback keeps the action stored earlier.
                if(changed || onBack == empty) {
                    onBack = BackArrowAction(onQueryChange)
                    composer.w(onBack)
                }
                composer.C()
                // The back and cancel icons pass an empty content description, while the
                // placeholder icon passes Search.
                u2_2.b(
                    backIcon,
                    "",
                    androidx.compose.ui.platform.v_2.R(
                        s.t_2.d(
                            clipped,
                            onBack as () -> Unit,
                        ),
                        padding,
                    ),
                    tint,
                    composer,
                    3120,
                    0,
                )
            }
            composer.C()
            val fieldModifier = d.a_2.d(
                androidx.compose.ui.platform.v_2.T(
                    fillMaxWidth,
                    padding,
                    0.0f,
                    2,
                ),
                1.0f,
            )
            composer.f(1157296644)
            val setterChanged = composer.H(setExpanded)
            var onFocusChange = composer.h()
            // The handler is rebuilt only when composer.H flags setExpanded or the slot is empty.
            // It is then attached to the field through x0.b_2.a.
            if(setterChanged || onFocusChange == empty) {
                onFocusChange = ValueChangeHandler(setExpanded)
                composer.w(onFocusChange)
            }
            composer.C()
            val focusModifier = x0.b_2.a(fieldModifier, onFocusChange as (Any?) -> Unit)
            // The cursor brush, the text style and both icon tints all use aa.c1_2.c(4009754623L).
            // Changing one leaves the others as they are.
            val cursorBrush = z0.q0_2(aa.c1_2.c(4009754623L))
            val textStyle = v1.w_2(
                aa.c1_2.c(4009754623L),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                262142,
            )
            val keyboardOptions = c0.o0_2(
                0,
                3,
                7,
            )
            // SearchSubmitAction is built on every run rather than stored, so it always captures
            // the current query. Argument order matters: setExpanded fills its onActiveChange and
            // this class's onActiveChange fills its onSearchCommitted. A valid submit therefore
            // calls setExpanded(false), then onActiveChange(true).
            val keyboardActions = c0.n0_2(
                SearchSubmitAction(
                    query,
                    keyboardController,
                    searchActive,
                    setExpanded,
                    onActiveChange,
                    context,
                ),
                47,
            )
            // Worked examples of the field's flags. changedFlags 0x70 shifts to 0xe, giving 0xe |
            // 0x36000000 = 0x3600000E. changedFlags 0x380 shifts to 0x70, giving 0x36000070.
            val shiftedFlags = changedFlags shr 3
            // The field receives query and onQueryChange directly, so typed text only shows once
            // the caller passes the new query back in.
            c0.e_2.a(
                query,
                onQueryChange,
                focusModifier,
                false,
                false,
                textStyle,
                keyboardOptions,
                keyboardActions,
                true,
                1,
                null,
                null,
                null,
                cursorBrush,
                null,
                composer,
                (shiftedFlags and 0xe) or 0x36000000 or (shiftedFlags and 0x70) or 0,
                0,
                23576,
            )
            composer.f(-633195309)
            // searchActive becomes true only through SearchSubmitAction and false through
            // ClearSearchAction. The cancel icon therefore appears after a committed search and
            // disappears after a clear.
            if(searchActive.value) {
                var cancelIcon = androidx.compose.ui.platform.v_2.a
                if(cancelIcon == null) {
                    val builder = d1.c_2.a_2("Outlined.Cancel")
                    val fillType = d1.m_2.a
                    val fill = z0.q0_2(z0.t_2.b)
                    val path = r1_2(null).apply {
                        i(12.0f, 2.0f)
                        c(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f)
                        k(4.47f, 10.0f, 10.0f, 10.0f)
                        k(10.0f, -4.47f, 10.0f, -10.0f)
                        j(17.53f, 2.0f, 12.0f, 2.0f)
                        b()
                        i(12.0f, 20.0f)
                        d(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                        k(3.59f, -8.0f, 8.0f, -8.0f)
                        k(8.0f, 3.59f, 8.0f, 8.0f)
                        k(-3.59f, 8.0f, -8.0f, 8.0f)
                        b()
                        i(15.59f, 7.0f)
                        g(12.0f, 10.59f)
                        g(8.41f, 7.0f)
                        g(7.0f, 8.41f)
                        g(10.59f, 12.0f)
                        g(7.0f, 15.59f)
                        g(8.41f, 17.0f)
                        g(12.0f, 13.41f)
                        g(15.59f, 17.0f)
                        g(17.0f, 15.59f)
                        g(13.41f, 12.0f)
                        g(17.0f, 8.41f)
                        b()
                    }
                    d1.c_2.a_2.c(builder, path.a, fill)
                    cancelIcon = builder.d()
                    androidx.compose.ui.platform.v_2.a = cancelIcon
                }
                val tint = aa.c1_2.c(4009754623L)
                val clipped = androidx.compose.ui.platform.v_2.w(fillMaxWidth, shape)
                composer.f(511388516)
                // Both checks are combined with a non-short-circuit or, so composer.H runs for
                // each input on every run. A change in either one makes a new ClearSearchAction.
                val clearChanged = composer.H(onQueryChange) or composer.H(searchActive)
                var onClear = composer.h()
                if(clearChanged || onClear == empty) {
                    onClear = ClearSearchAction(searchActive, onQueryChange)
                    composer.w(onClear)
                }
                composer.C()
                u2_2.b(
                    cancelIcon,
                    "",
                    androidx.compose.ui.platform.v_2.R(
                        s.t_2.d(
                            clipped,
                            onClear as () -> Unit,
                        ),
                        padding,
                    ),
                    tint,
                    composer,
                    3120,
                    0,
                )
            }
            composer.C()
            composer.C()
            composer.C()
            composer.E()
            composer.C()
            composer.C()

            // Placeholder shown while the query is empty
            if(query == "") {
                // The placeholder row uses the same 1.0f m1_2.g modifier as the field row, but a
                // different arrangement.
                val placeholderModifier = m1_2.g(fillMaxWidth, 1.0f)
                val arrangement = v.c_2.e
                composer.f(693286680)
                val placeholderPolicy = v.f1_2.a(arrangement, verticalAlignment, composer)
                composer.f(-1323940314)
                val placeholderDensity = composer.o(densityLocal) as j2.b_2
                val placeholderLayoutDirection = composer.o(layoutDirectionLocal) as j2.j_2
                val placeholderViewConfiguration = composer.o(viewConfigurationLocal) as m2_2
                val placeholderContent = n1.p_2.b(placeholderModifier)
                if(composer.G() !is i0.d_2) {
                    androidx.activity.i_2.J()
                }
                composer.x()
                if(composer.q()) {
                    composer.g(nodeFactory)
                } else {
                    composer.r()
                }
                // Unlike the box and the row, the content is invoked directly here. The keys
                // 2058660585 and -678309503 go to composer.f separately.
                placeholderContent.invoke(
                    b2.d0_2.c(
                        composer,
                        composer,
                        placeholderPolicy,
                        setMeasurePolicy,
                        composer,
                        placeholderDensity,
                        setDensity,
                        composer,
                        placeholderLayoutDirection,
                        setLayoutDirection,
                        composer,
                        placeholderViewConfiguration,
                        setViewConfiguration,
                        composer,
                    ),
                    composer,
                    0,
                )
                composer.f(2058660585)
                composer.f(-678309503)
                // The Search icon and label share aa.c1_2.b(1728053247) and carry no click
                // handler.
                u2_2.b(
                    a2.a_2.j(),
                    "Search",
                    null,
                    aa.c1_2.b(1728053247),
                    composer,
                    3120,
                    4,
                )
                v7_2.b(
                    "Search",
                    null,
                    aa.c1_2.b(1728053247),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    390,
                    0,
                    65530,
                )
                // With an empty query, d1_2.e runs twice, here and after the branch; otherwise it
                // runs once.
                androidx.appcompat.widget.d1_2.e(composer)
            }
            androidx.appcompat.widget.d1_2.e(composer)
        }
    }
}
