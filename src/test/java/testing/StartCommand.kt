package testing

import android.app.Activity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import kotlin.system.exitProcess

/**
 * Starts the app on the stand-in server and drives it from standard input, one action a line:
 * screen, tap <text>, type <text>, ime, back, browser, open <url>, quit.
 * The optional argument names the activity to start (default: the launcher activity).
 */
object StartCommand {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer.start(0)
        System.setProperty("rockmal.host", server.baseUrl())
        System.setProperty("rockmal.start", args.firstOrNull() ?: "com.evdarex.rockmal.MainActivity")
        val result = JUnitCore().run(StartSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** The read-eval loop, run by JUnit so that Robolectric sets up its sandbox (not a test: surefire skips the name). */
@RunWith(RobolectricTestRunner::class)
class StartSession {
    @Test
    fun session() {
        val host = AppHost()
        @Suppress("UNCHECKED_CAST")
        host.start(Class.forName(System.getProperty("rockmal.start")) as Class<out Activity>)
        show(host)
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val action = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            if (action == "quit") break
            try {
                when (action) {
                    "screen" -> host.settle()
                    "tap" -> host.tap(arg)
                    "type" -> host.type(arg)
                    "ime" -> host.ime()
                    "back" -> host.back()
                    "browser" -> host.browser()
                    "open" -> host.open(arg)
                    else -> error("unknown action \"$action\" (screen, tap <text>, type <text>, ime, back, browser, open <url>, quit)")
                }
                show(host)
            } catch (e: Throwable) {
                println("[error] ${e.message ?: e}")
            }
        }
        host.quit()
    }

    private fun show(host: AppHost) {
        val name = runCatching { host.current.javaClass.simpleName }.getOrNull()
        if (name == null) println("(no activity of the app is running)")
        else println("== $name\n" + host.screen().joinToString("\n") { "  $it" })
        System.out.flush()
    }
}
