package testing

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import api.ServiceFactory
import java.security.Permission
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Plays the Android system's and the user's part for the app under Robolectric: starts activities,
 * follows the intents the app starts, reads the screen from the Compose semantics tree and acts on it.
 * Use it on Robolectric's main thread (a Robolectric test, or [StartSession]); call [quit] when done.
 */
class AppHost {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var toasts = ShadowToast.shownToastCount()

    /** The intents the app handed to other apps (browser, share, mail), in order. */
    val sent = mutableListOf<Intent>()

    val current: Activity get() = stack.lastOrNull()?.get() ?: error("no activity of the app is running")

    fun start(activity: Class<out Activity>) =
        start(Intent(app, activity).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

    fun start(intent: Intent) {
        // one frame per 16 ms of the looper's clock, as on a device; unpaused, Robolectric delivers the
        // next frame at once, and a composable that asks for every frame (a Popup) never lets idleFor end
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // the user touches the screen, as on a phone: out of touch mode a window hands its first text
        // field the focus by itself
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        flushCompose()
        ExitTrap.install()
        deliver(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The current activity's texts and content descriptions, in order. */
    fun screen(): List<String> = if (stack.isEmpty()) emptyList() else items().filter { it.shown }.flatMap { it.texts }

    /** Taps what shows [text]; "<text> #<n>" the n-th match of it, "#<n>" the n-th button of an icon without description. */
    fun tap(text: String) {
        val node = NUMBERED.matchEntire(text)?.let { find(it.groupValues[1], it.groupValues[2].toInt()) } ?: find(text)
        val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            ?: error("\"$text\" can't be clicked; on screen: ${screen()}")
        check(SemanticsProperties.Disabled !in target.config) { "\"$text\" is disabled" }
        act { target.config[SemanticsActions.OnClick].action?.invoke() }
    }

    /** Sets the text of the focused text field, else of the only one on screen. */
    fun type(text: String) {
        val field = field()
        act {
            field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        }
    }

    /** The keyboard's action key (search, done, go) in the focused or only text field. */
    fun ime() {
        val field = field()
        act { field.config[SemanticsActions.OnImeAction].action?.invoke() }
    }

    fun back() = act {
        val activity = current
        if (activity is ComponentActivity) activity.onBackPressedDispatcher.onBackPressed() else activity.onBackPressed()
    }

    /** The browser's part: loads the last web address the app opened; a redirect to an app scheme goes to the app. */
    fun browser() {
        val address = sent.lastOrNull { it.action == Intent.ACTION_VIEW && it.data?.scheme in WEB }?.dataString
            ?: error("the app has not opened a web address")
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val (code, location) = client.newCall(Request.Builder().url(ServiceFactory.hostUrl(address)).build()).execute()
            .use { it.code to it.header("Location") }
        println("[browser] $address -> $code${location?.let { " $it" } ?: ""}")
        if (location != null && Uri.parse(location).scheme !in WEB) {
            deliver(Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The system ends the current activity (a rotation, or the process while another app is on top) and restores it from its saved state. */
    fun recreate() = act {
        val old = stack.last()
        val state = Bundle().also { old.pause().saveInstanceState(it) }
        close(old)
        stack += Robolectric.buildActivity(old.get().javaClass, old.get().intent).setup(state)
    }

    /** An address opened from another app: the app's activity that handles it is started. */
    fun open(url: String) = deliver(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    fun quit() {
        closeAll()
        // a Compose test run after this one in the same JVM would otherwise find its dispatcher stuck
        flushCompose()
        ExitTrap.remove()
    }

    /**
     * Runs the main looper in frame steps while the app's background threads work, until the screen
     * has stayed the same for a while with nothing due on the main thread, or twenty seconds have passed.
     */
    fun settle() {
        val begin = System.currentTimeMillis()
        var last: List<String>? = null
        // quiet is counted on the looper's clock, as animations run only as it advances: longer than a
        // navigation's transition (400 ms here, 700 by default), during which the screen may not change
        var since = SystemClock.uptimeMillis()
        while (true) {
            step()
            val shown = screen()
            val now = SystemClock.uptimeMillis()
            // a screen that shows nothing yet has not been drawn, so it is not settled either; nor is one
            // that waits for a delay, whose end may change it
            if (shown != last || shown.isEmpty() || delayDue()) { last = shown; since = now }
            val quiet = now - since
            val workers = workersBusy()
            if (quiet >= 750 && !workers && !mainBusy() || quiet >= 1500 && !workers || System.currentTimeMillis() - begin >= 20_000) return
            Thread.sleep(5)
        }
    }

    private fun act(action: () -> Unit) {
        try { action() } catch (e: SecurityException) { if (!ExitTrap.requested) throw e }
        settle()
    }

    private fun deliver(intent: Intent) {
        val target = target(intent)
        if (target == null) println("[open] nothing in the app handles ${intent.dataString ?: intent}")
        else launch(intent, target)
        settle()
    }

    private fun step() {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Robolectric runs no view traversals, so what appears only on a new layout pass (lazy list
            // items, pager pages) needs the pass done here
            WindowManagerGlobal.getInstance().windowViews.forEach(::measureAndLayout)
        } catch (e: SecurityException) {
            if (!ExitTrap.requested) throw e
        }
        follow()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun measureAndLayout(view: View) {
        when (view) {
            is RootForTest -> if (view.isLaidOut) view.measureAndLayoutForTest()
            is ViewGroup -> for (i in 0 until view.childCount) measureAndLayout(view.getChildAt(i))
        }
    }

    /** What the system does after the app ran: process exit, started activities, finished ones, toasts. */
    private fun follow() {
        if (ExitTrap.requested) {
            ExitTrap.requested = false
            println("[exit] the app ended its process; what it started runs in a fresh task")
            closeAll()
        }
        val started = shadowOf(app)
        while (true) {
            val intent = started.nextStartedActivity ?: break
            val target = target(intent)
            if (target != null) launch(intent, target) else record(intent)
        }
        stack.filter { it.get().isFinishing }.forEach(::close)
        resumeTop()
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("[toast] ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    private fun target(intent: Intent): ComponentName? {
        intent.component?.let { return it.takeIf { it.packageName == app.packageName || info(it) != null } }
        return app.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo }
            .firstOrNull { it.packageName == app.packageName }?.let { ComponentName(it.packageName, it.name) }
    }

    private fun info(component: ComponentName): ActivityInfo? =
        runCatching { app.packageManager.getActivityInfo(component, 0) }.getOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent, target: ComponentName) {
        val flags = intent.flags
        if (flags and NEW_CLEAR == NEW_CLEAR) closeAll()
        val mode = info(target)?.launchMode
        val alive = stack.lastOrNull { it.get().componentName == target && !it.get().isFinishing }
        val reuse = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ||
            alive === stack.lastOrNull() && (mode == ActivityInfo.LAUNCH_SINGLE_TOP || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        if (alive != null && reuse) {
            while (stack.last() !== alive) close(stack.last())
            if (alive.get().isResumed) alive.pause().newIntent(intent).resume()
            else alive.newIntent(intent).restart().resume()
        } else {
            stack.lastOrNull()?.takeIf { it.get().isResumed }?.pause()?.stop()
            val type = Class.forName(target.className, true, javaClass.classLoader) as Class<Activity>
            stack += Robolectric.buildActivity(type, Intent(intent).setComponent(target)).setup()
        }
    }

    private fun close(c: ActivityController<out Activity>) {
        if (c.get().isResumed) c.pause()
        c.stop().destroy()
        stack.remove(c)
    }

    private fun closeAll() = stack.reversed().forEach(::close)

    /** Only the top activity is resumed; the ones under it are stopped, as in a task's back stack. */
    private fun resumeTop() {
        stack.lastOrNull()?.takeIf { !it.get().isResumed }?.restart()?.resume()
    }

    private fun record(intent: Intent) {
        val inner = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) else null
        val shown = inner ?: intent
        sent += shown
        val text = shown.getStringExtra(Intent.EXTRA_TEXT)?.let { "${shown.type ?: ""}: $it" }
        println("[intent] " + listOfNotNull(shown.action, shown.dataString, text).joinToString(" "))
    }

    /** A semantics node (or a plain TextView, node null) of the current activity's windows, with what it shows. */
    private class Item(val node: SemanticsNode?, val texts: List<String>, val shown: Boolean)

    private fun items(): List<Item> {
        val activity = current
        val out = mutableListOf<Item>()
        fun walk(node: SemanticsNode, width: Int, height: Int) {
            val b = node.boundsInWindow
            val c = node.config
            val texts = c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.text) +
                c.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            out += Item(node, texts.filter { it.isNotBlank() },
                b.width > 0 && b.height > 0 && b.right > 0 && b.bottom > 0 && b.left < width && b.top < height)
            node.children.forEach { walk(it, width, height) }
        }
        fun walk(view: View) {
            if (!view.isShown) return
            when (view) {
                is RootForTest -> walk(view.semanticsOwner.unmergedRootSemanticsNode, view.rootView.width, view.rootView.height)
                is TextView -> out += Item(null, listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }), true)
                is ViewGroup -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        WindowManagerGlobal.getInstance().windowViews
            .filter { it === activity.window.decorView || activityOf(it.context) === activity }.forEach { walk(it) }
        return out
    }

    private fun find(text: String): SemanticsNode {
        val all = items().filter { it.node != null }
        val match = all.firstOrNull { it.shown && text in it.texts } ?: all.firstOrNull { text in it.texts }
            ?: all.firstOrNull { it.shown && it.texts.any { t -> text in t } } ?: all.firstOrNull { it.texts.any { t -> text in t } }
        return match?.node ?: error("\"$text\" is not on screen; on screen: ${screen()}")
    }

    private fun find(text: String, n: Int): SemanticsNode {
        val all = items().mapNotNull { it.node?.let { node -> node to it.texts } }
        val matches = if (text.isEmpty()) all.map { it.first }.filter { node -> SemanticsActions.OnClick in node.config &&
                node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.all(String::isBlank) == true } }
            else all.filter { text in it.second }.ifEmpty { all.filter { it.second.any { t -> text in t } } }.map { it.first }
        return matches.getOrNull(n - 1) ?: error("no match #$n of \"$text\" (${matches.size}); on screen: ${screen()}")
    }

    private fun field(): SemanticsNode {
        val fields = items().filter { it.shown && it.node != null && SemanticsActions.SetText in it.node.config }.map { it.node!! }
        return fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
            ?: fields.singleOrNull() ?: error("no single text field (${fields.size}); on screen: ${screen()}")
    }

    /**
     * Robolectric drops the main looper's messages between tests; Compose's main dispatcher, made once,
     * would then wait forever for the dispatch it had posted. Run what it holds, which clears its flags.
     */
    private fun flushCompose() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (callback.get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /** Something is due on the main thread within half a second (frames, animations, short delays). */
    private fun mainBusy(): Boolean {
        val next = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis()
        return next > 0 && next <= SystemClock.uptimeMillis() + 500
    }

    /**
     * A coroutine's delay ends within two seconds: kotlinx's default executor times delays on the wall
     * clock, not the looper's, and a list page reloads itself after one.
     */
    private fun delayDue() = NEXT_DELAY.invoke(DELAYS) as Long <= 2_000_000_000

    /** One of the threads the app works on (coroutines, OkHttp, Room, the stand-in's pool) runs or sleeps. */
    private fun workersBusy(): Boolean {
        var group = Thread.currentThread().threadGroup
        while (group.parent != null) group = group.parent
        val threads = arrayOfNulls<Thread>(group.activeCount() + 16)
        return threads.take(group.enumerate(threads)).any {
            it != null && it !== Thread.currentThread() && WORKERS.containsMatchIn(it.name) &&
                (it.state == Thread.State.RUNNABLE || it.state == Thread.State.TIMED_WAITING && it.stackTrace.firstOrNull()?.methodName == "sleep")
        }
    }

    /** Turns the app's System.exit / Runtime.exit into an exception while a host runs (the JVM's main thread may exit). */
    private object ExitTrap : SecurityManager() {
        @Volatile var armed = false
        @Volatile var requested = false

        fun install() {
            armed = true
            if (System.getSecurityManager() !== this) System.setSecurityManager(this)
        }

        fun remove() {
            armed = false
            if (System.getSecurityManager() === this) System.setSecurityManager(null)
        }

        override fun checkExit(status: Int) {
            if (armed && Thread.currentThread().name != "main") {
                requested = true
                throw SecurityException("exit($status)")
            }
        }

        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
    }

    private companion object {
        val WEB = setOf("http", "https")
        const val NEW_CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val NUMBERED = Regex("(.*?) ?#(\\d+)")
        val WORKERS = Regex("^(DefaultDispatcher-worker|OkHttp |arch_disk_io|pool-)")
        val DELAYS: Any = Class.forName("kotlinx.coroutines.DefaultExecutor").getField("INSTANCE").get(null)
        val NEXT_DELAY = Class.forName("kotlinx.coroutines.EventLoopImplBase").getDeclaredMethod("getNextTime").apply { isAccessible = true }
    }
}
