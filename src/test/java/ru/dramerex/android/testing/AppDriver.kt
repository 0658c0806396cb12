package ru.dramerex.android.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.UUID
import java.time.Duration
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.util.ReflectionHelpers.ClassParameter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.res.android.NativeObjRegistry
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDisplayEventReceiver
import org.robolectric.util.ReflectionHelpers
import org.greenrobot.eventbus.EventBus
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.AppProcessState
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesNameProvider
import stubs.backend.BackendServer

/**
 * Drives the app as a user would, for the tests and the start command: the backend stand-in that
 * the app's base URL setting points at, the texts on every window, taps on them, and waiting on
 * the main looper.
 */
object AppDriver {

    /**
     * One server for the whole run, on the port that surefire's `backend.port` setting names (0: a
     * free one), with the app's base URL and widget picture host settings pointed at it.
     */
    val backend: BackendServer by lazy {
        BackendServer.start(Integer.getInteger("backend.port", 0)).also {
            System.setProperty("dramerex.base_url", it.baseUrl())
            System.setProperty("dramerex.widget_image_url", it.baseUrl() + "/pictures")
        }
    }

    /** The activity in front: the last one started that hasn't finished. */
    val current: Activity get() = started.last { !it.activity.isFinishing }.activity

    private val started = mutableListOf<Started>()

    /**
     * Signs [phone] in as the app's sign-in sheets do (a code by SMS, then the login with it) and
     * stores the token where the app keeps it, so the next [launch] starts signed in.
     */
    fun signIn(phone: String = "+79990001122"): String {
        post("/api/v5/auth/code/", null, """{"phone_number":"$phone"}""")
        val basic = Base64.getEncoder().encodeToString("$phone:${backend.state().lastCode(phone)}".toByteArray())
        val token = JsonParser.parseString(post("/api/v5/auth/login/", "Basic $basic", "{}")).asJsonObject["token"].asString
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences(SharedPreferencesNameProvider(BuildWrapper()).provideSharedPreferencesName(), Context.MODE_PRIVATE)
        EncryptedSharedPreferencesWrapper(preferences).putToken(token)
        return token
    }

    private fun post(path: String, authorization: String?, body: String): String =
        call("POST", path, authorization, body)

    /** A phone number no other test of this run signs in with (Robolectric's clock drives System.nanoTime, so it comes from a UUID). */
    fun freshPhone(): String = "+7999" + (1_000_000 + Math.floorMod(UUID.randomUUID().mostSignificantBits, 9_000_000L))

    /** Calls the backend's `/api/v5/`[path] as the user [token]'s other device would; the reply's text. Fails on an error status. */
    fun api(method: String, path: String, token: String, body: String? = null): String =
        call(method, "/api/v5/$path", "Token $token", body)

    private fun call(method: String, path: String, authorization: String?, body: String?): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        authorization?.let { connection.setRequestProperty("Authorization", it) }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
        check(code < 400) { "$method $path: $code $text" }
        return text
    }

    /** Taps the dashboard's bottom tab [index] (0 HOME, 1 MENU, 2 CARD, 3 PROFILE): its tabs carry icons only. */
    fun tab(index: Int) {
        val bar = current.findViewById<ComposeView>(R.id.dashboard_bottom_navigation_view)!!
        val tabs = nodes(bar).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        tabs[index].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app from its launcher, or from [link] as a phone opens a link, and follows on. */
    fun launch(link: String? = null): Activity {
        started.clear()
        backend
        startProcess()
        // Frames come only as the clock moves, so an endless animation can't hold the looper.
        ShadowChoreographer.setPaused(true)
        val intent = if (link == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        }
        start(intent)
        follow()
        return current
    }

    private var processOf: Context? = null

    /**
     * What the system does when the app's process starts, once a test: the process's own state
     * starts empty (each test stands for a new process, while Robolectric keeps the classes
     * loaded), and the manifest's content providers (Firebase's and the start-up initializers) are
     * created, which Robolectric leaves to the host.
     */
    fun startProcess() {
        val context = RuntimeEnvironment.getApplication()
        if (processOf === context) return
        val earlier = processOf != null
        processOf = context
        ReflectionHelpers.setField(AppProcessState, "hasShownUi", false)
        val bus = EventBus.getDefault()
        ReflectionHelpers.getField<Map<Any, Any>>(bus, "typesBySubscriber").keys.toList().forEach { bus.unregister(it) }
        bus.removeAllStickyEvents()
        // Compose's main-thread dispatcher lives as long as the JVM: from the second test on it
        // takes this test's choreographer, and work it had posted to the last test's looper
        // (which Robolectric emptied) is posted again.
        if (earlier) {
            val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            ReflectionHelpers.setField(ui, "choreographer", Choreographer.getInstance())
            ReflectionHelpers.setField(ui.frameClock, "choreographer", Choreographer.getInstance())
            ReflectionHelpers.setField(ui, "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(ui, "scheduledFrameDispatch", false)
            ui.dispatch(EmptyCoroutineContext, Runnable {})
            ReflectionHelpers.callInstanceMethod<Any>(ui, "postFrameCallback\$ui_release", ClassParameter.from(Choreographer.FrameCallback::class.java, Choreographer.FrameCallback { }))
        }
        // WorkManager too: start-up makes it once a JVM, so from the second test on it would run
        // work (the widgets' updates) in the last test's app.
        if (earlier && WorkManagerImpl.getInstance() != null) {
            WorkManagerImpl.setDelegate(null)
            ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
            WorkManager.initialize(context, Configuration.Builder().build())
        }
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            .orEmpty().sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
    }

    /**
     * Starts each activity the app asked for since the last call, and closes each one that
     * finished, handing its result back and resuming the one below, as the system would.
     */
    fun follow() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            started.filter { it.activity.isFinishing }.forEach { close(it) }
            val next = application.nextStartedActivity ?: return
            start(next)
        }
    }

    private fun start(intent: Intent) {
        val context = RuntimeEnvironment.getApplication()
        val name = intent.component?.className
            ?: context.packageManager.resolveActivity(Intent(intent).setPackage(context.packageName), 0)
                ?.activityInfo?.name
        if (name == null) {
            println("Outside the app: $intent")
            return
        }
        val below = started.lastOrNull()
        below?.controller?.pause()
        val type = Class.forName(name).asSubclass(Activity::class.java)
        started += Started(Robolectric.buildActivity(type, intent).setup(), intent, below?.activity)
        below?.let { stop(it) }
    }

    private fun close(closing: Started) {
        val top = closing === started.last()
        started.remove(closing)
        if (top) closing.controller.pause()
        closing.caller?.let { caller ->
            val result = shadowOf(closing.activity)
            runCatching { shadowOf(caller).receiveResult(closing.intent, result.resultCode, result.resultIntent) }
        }
        if (top) started.lastOrNull()?.takeIf { it.stopped }?.let {
            it.stopped = false
            it.activity.window.decorView.visibility = View.VISIBLE
            it.controller.restart().resume()
        }
        if (!closing.stopped) closing.controller.stop()
        closing.controller.destroy()
    }

    private fun stop(below: Started) {
        below.controller.stop()
        below.stopped = true
        below.activity.window.decorView.visibility = View.INVISIBLE
    }

    private class Started(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?) {
        val activity: Activity get() = controller.get()
        var stopped = false
    }

    /**
     * Moves the clock on by [ms] and runs what falls due, with a frame for the main thread if it
     * asked for one: Robolectric hands each vsync to one thread only, and the video player's frame
     * thread would otherwise take them all.
     */
    fun step(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(ms))
        if (frame(Choreographer.getInstance())) looper.idle()
        roots().forEach { measureCompose(it) }
        follow()
    }

    /** Hands [choreographer] the vsync it waits for, if it asked for one. */
    private fun frame(choreographer: Choreographer): Boolean {
        if (!ReflectionHelpers.getField<Boolean>(choreographer, "mFrameScheduled")) return false
        val receiver = ReflectionHelpers.getField<Any>(choreographer, "mDisplayEventReceiver")
        val registry = ReflectionHelpers.getStaticField<NativeObjRegistry<Any>>(ShadowDisplayEventReceiver::class.java, "nativeObjRegistry")
        ReflectionHelpers.callInstanceMethod<Any>(registry.getNativeObject(ReflectionHelpers.getField(receiver, "mReceiverPtr")), "doVsync")
        return true
    }

    /** Lays Compose content out as its draw pass would, which the host doesn't run here. */
    private fun measureCompose(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) measureCompose(view.getChildAt(i))
    }

    /** Lets the app run, its clock too, until nothing more changes on screen. */
    fun settle(maxSteps: Int = 300) {
        var last = emptyList<String>()
        var still = 0
        repeat(maxSteps) { step ->
            step(100)
            Thread.sleep(20)
            val now = texts()
            still = if (now == last) still + 1 else 0
            last = now
            // The splash waits up to 10 s for its video, so the screen counts as settled after that.
            if (still >= 20 && step >= 110) return
        }
    }

    /** Draws every window, bottom to top, into a PNG. */
    fun screenshot(file: File) {
        val decor = current.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots().forEach { it.draw(canvas) }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Idles the main looper until [done] holds; background work (network) goes on meanwhile. */
    fun idleUntil(timeoutMs: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            step(16)
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "Timed out; on screen: ${texts()}" }
            Thread.yield()
        }
    }

    /** Window roots, the last on top. */
    fun roots(): List<View> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }

    /** Texts shown on every window, Compose and View alike, in drawing order. */
    fun texts(): List<String> = roots().flatMap { root ->
        val out = mutableListOf<String>()
        collect(root, out)
        out
    }

    /** The semantics nodes of the Compose content shown under [root], in drawing order. */
    fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun flatten(node: SemanticsNode) {
            out += node
            node.children.forEach(::flatten)
        }
        fun visit(view: View) {
            if (!view.isShown) return
            if (view is RootForTest) flatten(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
        return out
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is RootForTest) collectNode(view.semanticsOwner.rootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collectNode(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { collectNode(it, out) }
    }

    /** Types [value] into the text field that shows [label] (its label, hint, placeholder or text). */
    fun input(label: String, value: String) {
        for (root in roots().reversed()) {
            if (inputIn(root, label, value)) {
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        error("No field shows \"$label\"; on screen: ${texts()}")
    }

    private fun inputIn(view: View, label: String, value: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) if (inputIn(view.getChildAt(i), label, value)) return true
        if (view is RootForTest && inputNode(view.semanticsOwner.rootSemanticsNode, label, value)) return true
        if (view is EditText && (view.hint?.toString() == label || view.text.toString() == label)) {
            view.setText(value)
            return true
        }
        return false
    }

    private fun inputNode(node: SemanticsNode, label: String, value: String): Boolean {
        if (node.config.contains(SemanticsActions.SetText) && shows(node, label)) {
            return node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value)) ?: false
        }
        return node.children.reversed().any { inputNode(it, label, value) }
    }

    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
            node.children.any { shows(it, text) }

    /** Presses the system back button in the activity in front. */
    fun back() {
        (current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The page in [web] goes on to [url], a link's or a redirect's: its client is asked to take the address over. */
    fun goTo(web: WebView, url: String) {
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /** Taps the topmost clickable thing that shows [text] or is described so: a Compose node or a View. */
    fun click(text: String) {
        for (root in roots().reversed()) {
            if (clickIn(root, text)) {
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        error("Nothing to tap shows \"$text\"; on screen: ${texts()}")
    }

    private fun clickIn(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) if (clickIn(view.getChildAt(i), text)) return true
        if (view is RootForTest && clickNode(view.semanticsOwner.rootSemanticsNode, text, null)) return true
        if ((view is TextView && view.text.toString() == text) || view.contentDescription?.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return target?.performClick() ?: false
        }
        return false
    }

    private fun clickNode(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
        val here = if (node.config.contains(SemanticsActions.OnClick)) node else clickable
        val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        if (shows && here != null) return here.config[SemanticsActions.OnClick].action?.invoke() ?: false
        return node.children.reversed().any { clickNode(it, text, here) }
    }
}
