package testing

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppHostTest {
    private val host by lazy { AppHost() }

    @After
    fun quit() = host.quit()

    @Test
    fun aPopupSettlesTheBackStackReturnsAndAnExitRestartsTheTask() {
        host.start(DemoActivity::class.java)
        host.tap("Menu") // a Popup asks for a frame on every frame
        host.tap("Item A")
        assertEquals("Picked A", host.screen().first())
        val first = host.current

        host.tap("Next")
        assertNotSame(first, host.current)
        host.back()
        assertSame(first, host.current)

        host.tap("Restart") // Runtime.exit(0) after starting the task again
        assertNotSame(first, host.current)
        assertEquals("Picked nothing", host.screen().first())
    }
}
