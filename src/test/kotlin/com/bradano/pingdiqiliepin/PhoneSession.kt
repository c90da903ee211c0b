package com.bradano.pingdiqiliepin

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.URL
import java.time.Duration

/**
 * The start command's host (README, start.sh): runs the app under Robolectric from the manifest's
 * launcher activity with the real application class, then takes typed commands from standard
 * input the way a person uses the phone, and after each prints the screen and writes a PNG.
 * Only the windows (dialogs, popups) of the top activity are listed and drawn, and as with a finger only
 * its top window is clicked. The phone's own screens are played here too: results go back to the screen
 * that asked for them, the gallery answers `pick`, runtime permissions are allowed as a person taps
 * "allow", the location service finds the place `locate` gives.
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = [PhoneGeocoder::class])
class PhoneSession {
    /** An activity on the stack; caller and request are set when it was started for a result. */
    private class Screen(val controller: ActivityController<out Activity>, val request: ShadowActivity.IntentForResult, val caller: Activity?)

    /** A screen of the phone started for a result (the gallery's document picker), waiting for `pick` or `back`. */
    private var system: Screen? = null
    private val stack = ArrayList<Screen>()
    private val app = RuntimeEnvironment.getApplication()
    private val shots = File(System.getProperty("phone.screens", "screens"))
    private var shot = 0
    private var toasts = 0
    private val notes = ArrayList<String>()

    @Test
    fun run() {
        start(ShadowActivity.IntentForResult(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1))
        settle()
        show()
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine() ?: break
            val parts = line.trim().split(Regex("\\s+"), 3)
            try {
                when (parts[0]) {
                    "click" -> find(parts[1], parts.getOrNull(2)?.toInt() ?: 0).performClick()
                    "tap" -> tap(line.trim().substringAfter(' ').trim())
                    "type" -> type(find(parts[1], 0), parts.getOrElse(2) { "" })
                    "enter" -> (find(parts[1], 0) as TextView).run {
                        onEditorAction((imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_DONE)
                    }
                    "pick" -> pick(line.trim().split(Regex("\\s+")).drop(1))
                    "locate" -> PhoneGeocoder.locate(app, parts.getOrNull(1) ?: error("locate PLACE, e.g. locate 深圳市"))
                        .also { notes.add("[location] ${parts[1]}") }
                    "back" -> back()
                    "show", "" -> {}
                    "quit", "exit" -> break
                    else -> println("commands: click ID [N] | tap TEXT [N] | type ID TEXT | enter ID | pick FILE [FILE…] | locate PLACE | back | show | quit")
                }
            } catch (e: Exception) {
                println("! $e")
            }
            settle()
            show()
        }
        // the session ends here: the runner's clean-up after a test (the app's loopers, databases, threads) isn't
        // needed and sometimes took over a minute
        System.out.flush()
        System.exit(0)
    }

    private val top: Activity get() = stack.last().controller.get()

    private fun start(request: ShadowActivity.IntentForResult) {
        val intent = request.intent
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.let { ComponentName(it.packageName, it.name) }
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            val names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            shadowOf(app).grantPermissions(*names)
            notes.add("[permission] allowed: " + names.joinToString())
            answer(Screen(stack.last().controller, request, top), Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
            return
        }
        if (component == null) {
            if (request.requestCode >= 0) system = Screen(stack.last().controller, request, top)
            else notes.add("[system] opens outside the app: $intent")
            return
        }
        stack.lastOrNull()?.controller?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<Activity>
        val caller = if (request.requestCode >= 0) stack.lastOrNull()?.controller?.get() else null
        stack.add(Screen(Robolectric.buildActivity(cls, Intent(intent).setComponent(component)).setup(), request, caller))
    }

    /** Back goes to the top window: the gallery, a popup, a dialog, or the activity itself. */
    private fun back() {
        system?.let { answer(it, Activity.RESULT_CANCELED, null); return }
        val root = windows().last()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) root.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    /** The gallery's answer to a pending document picker: the files as content it serves. */
    private fun pick(files: List<String>) {
        val pending = requireNotNull(system) { "no picker is waiting" }
        val uris = files.map { File(it).absoluteFile.also { f -> require(f.isFile) { "no file $it" } } }.map { f ->
            Uri.parse("content://media/external/images/media/${System.nanoTime()}").also {
                shadowOf(app.contentResolver).registerInputStreamSupplier(it) { f.inputStream() }
            }
        }
        require(uris.isNotEmpty()) { "pick FILE [FILE…]" }
        val data = Intent().setData(uris[0])
        if (pending.request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
            data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        answer(pending, Activity.RESULT_OK, data)
    }

    private fun answer(screen: Screen, code: Int, data: Intent?) {
        if (screen === system) system = null
        shadowOf(screen.caller ?: return).receiveResult(screen.request.intent, code, data)
    }

    /** Runs the main looper (timers, network replies) until nothing new happens for a while. */
    private fun settle() {
        var quiet = 0
        while (quiet < 8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(40)
            var changed = false
            val next = stack.lastOrNull()?.let { shadowOf(it.controller.get()).nextStartedActivityForResult }
            if (next != null) {
                start(next)
                changed = true
            }
            for (s in stack.dropLast(1).filter { it.controller.get().isFinishing }) {
                stack.remove(s)
                s.controller.destroy()
            }
            while (stack.size > 0 && top.isFinishing) {
                val done = stack.removeAt(stack.size - 1)
                done.controller.pause().stop().destroy()
                if (system?.caller === done.controller.get()) system = null
                stack.lastOrNull()?.controller?.restart()
                if (done.caller != null && done.caller === stack.lastOrNull()?.controller?.get()) {
                    val finished = shadowOf(done.controller.get())
                    answer(done, finished.resultCode, finished.resultIntent)
                }
                stack.lastOrNull()?.controller?.resume()
                changed = true
            }
            if (stack.isEmpty()) {
                println("(the app has closed)")
                System.exit(0)
            }
            quiet = if (changed) 0 else quiet + 1
        }
    }

    /** The windows of the top activity, bottom first: its own, then its dialogs and popups as they were added. */
    private fun windows(): List<View> {
        val decor = top.window.decorView
        val roots = WindowManagerGlobal.getInstance().getRootViews(top.activityToken).map { it.view }
        return listOf(decor) + roots.filter { it !== decor && it.isShown }
    }

    /** Every view shown in the top activity's windows, the top window first, those on screen before those out of sight. */
    private fun views(): List<View> = windows().reversed().flatMap { views(it) }.sortedBy { !visible(it) }

    /** On screen: shown, and not clipped away by its parents (a ViewPager's other pages, a hidden refresh header) or its window. */
    private fun visible(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    private fun views(v: View): List<View> = if (!v.isShown) emptyList() else
        listOf(v) + if (v is ViewGroup && v !is NumberPicker) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Wheels without an id name are called wheel1, wheel2 … in the order listed. */
    private fun wheels() = windows().flatMap { views(it) }.filter { it is NumberPicker && it.id == View.NO_ID && visible(it) }

    /** The windows a finger reaches, top first: down to the first that takes the touches outside it too (a dialog). */
    private fun reachable(): List<View> {
        val all = windows().reversed()
        val modal = all.indexOfFirst {
            (it.layoutParams as WindowManager.LayoutParams).flags and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
        }
        return if (modal < 0) all else all.take(modal + 1)
    }

    /**
     * The N-th of the views found that a finger reaches; one in a window under the top one is refused. The popups above
     * it that watch for a touch outside them are told of it (and close, as on a phone).
     */
    private fun <V : View> reach(found: List<V>, index: Int, what: String): V {
        val windows = reachable()
        val reached = found.filter { it.rootView in windows }
        require(reached.size > index) {
            if (found.size > index) "$what is under the ${if (isPopup(windows.last())) "popup" else "dialog"}" else "$what is not on the screen"
        }
        val t = SystemClock.uptimeMillis()
        for (w in windows.takeWhile { it !== reached[index].rootView }) {
            if ((w.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH != 0) {
                w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
            }
        }
        return reached[index]
    }

    private fun find(name: String, index: Int): View {
        val wheel = Regex("wheel(\\d+)").matchEntire(name)
        if (wheel != null) return reach(listOfNotNull(wheels().getOrNull(wheel.groupValues[1].toInt() - 1)), 0, name)
        val id = top.resources.getIdentifier(name, "id", top.packageName)
        require(id != 0) { "no id $name" }
        return reach(views().filter { it.id == id }, index, name)
    }

    /**
     * Taps the N-th visible view showing the text (those a finger reaches first): a link in it, else as a finger does
     * at its centre; where nothing there takes the touch (out of sight), the view itself if clickable, a list row, or
     * its nearest clickable parent.
     */
    private fun tap(args: String) {
        val n = Regex("(.+)\\s+(\\d+)").matchEntire(args)
        val text = n?.groupValues?.get(1) ?: args
        val index = n?.groupValues?.get(2)?.toInt() ?: 0
        val shown = views().filterIsInstance<TextView>()
        val found = shown.filter { it.text.toString().trim() == text }.ifEmpty { shown.filter { link(it, text) != null } }
            .ifEmpty { shown.filter { it.text.contains(text) } }.sortedBy { !visible(it) || covered(it) }
        val hit = reach(found, index, "\"$text\"")
        var v: View = hit
        link(v as TextView, text)?.let { it.onClick(v); return }
        // of views showing the text stacked at one place, the one with a click listener takes the finger
        fun at(w: View) = Rect().also { w.getGlobalVisibleRect(it) }
        if (!v.hasOnClickListeners()) found.firstOrNull { it.hasOnClickListeners() && it.rootView === v.rootView && at(it) == at(v) }?.let { it.performClick(); return }
        if (touch(v)) return
        while (true) {
            val parent = v.parent
            if (v.isClickable) {
                v.performClick()
                return
            }
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                return
            }
            v = parent as? View ?: break
        }
        hit.performClick()
    }

    /** Under a view drawn over its centre that takes touches (a picker laid over the screen): a finger reaches that one. */
    private fun covered(v: View): Boolean {
        val r = Rect().also { v.getGlobalVisibleRect(it) }
        fun takes(w: View): Boolean = visible(w) && Rect().also { w.getGlobalVisibleRect(it) }.contains(r.centerX(), r.centerY()) &&
            (w.isClickable || w is ViewGroup && (0 until w.childCount).any { takes(w.getChildAt(it)) })
        var c = v
        while (true) {
            val g = c.parent as? ViewGroup ?: return false
            if ((g.indexOfChild(c) + 1 until g.childCount).any { takes(g.getChildAt(it)) }) return true
            c = g
        }
    }

    /** A finger's tap at the centre of the view's visible part, given to its window; false when nothing there takes touches. */
    private fun touch(v: View): Boolean {
        val r = Rect()
        if (!v.getGlobalVisibleRect(r)) return false
        val t = SystemClock.uptimeMillis()
        fun event(action: Int) = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
        if (!v.rootView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))) return false
        v.rootView.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
        return true
    }

    private fun link(v: TextView, text: String): ClickableSpan? = (v.text as? Spanned)?.let { s ->
        s.getSpans(0, s.length, ClickableSpan::class.java).firstOrNull { s.substring(s.getSpanStart(it), s.getSpanEnd(it)).contains(text) }
    }

    /** Types into a text field; on a wheel, turns it to the item showing the text, as a finger does. */
    private fun type(v: View, text: String) {
        if (v !is NumberPicker) {
            (v as TextView).text = text
            return
        }
        val items = v.displayedValues?.toList()
        val i = if (items == null) text.toInt() - v.minValue
        else listOf<(String) -> Boolean>({ it == text }, { it.startsWith(text) }, { it.contains(text) })
            .map { test -> items.indexOfFirst(test) }.firstOrNull { it >= 0 } ?: error("the wheel has no $text")
        val old = v.value
        v.value = v.minValue + i
        shadowOf(v).onValueChangeListener?.onValueChange(v, old, v.value)
    }

    private fun show() {
        println("== ${top.javaClass.name}")
        notes.forEach { println("  $it") }
        notes.clear()
        val shown = shadowOf(app).shownToasts
        for (t in shown.drop(toasts)) {
            val text = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(Shadow.extract(t))
            println("  [toast] ${text ?: t.view?.let { collect(it) }}")
        }
        toasts = shown.size
        system?.let { println("  [system] the phone's picker asks for ${it.request.intent.type ?: it.request.intent}: pick FILE [FILE…], or back") }
        val wheels = wheels()
        for (root in windows()) {
            if (root !== top.window.decorView) println(if (isPopup(root)) "  [popup]" else "  [dialog]")
            texts(root, wheels)
        }
        draw()
    }

    private fun isPopup(root: View): Boolean = (root.layoutParams as WindowManager.LayoutParams).type in
        WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW

    /** Draws the top activity and its windows where the window manager puts them, dimming behind dialogs. */
    private fun draw() {
        shots.mkdirs()
        val file = File(shots, String.format("%03d-%s.png", ++shot, top.javaClass.simpleName))
        val decor = top.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        for (v in windows().drop(1)) {
            val lp = v.layoutParams as WindowManager.LayoutParams
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val at = Rect()
            val screen = Rect(0, 0, bitmap.width, bitmap.height)
            val gravity = Gravity.getAbsoluteGravity(lp.gravity.takeIf { it != 0 } ?: (Gravity.TOP or Gravity.START), v.layoutDirection)
            Gravity.apply(gravity, v.width, v.height, screen, lp.x, lp.y, at)
            if (lp.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS == 0) Gravity.applyDisplay(gravity, screen, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            v.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  [screenshot] ${file.absolutePath}")
    }

    private fun collect(v: View): String = when {
        v is TextView -> v.text.toString()
        v is ViewGroup -> (0 until v.childCount).joinToString(" ") { collect(v.getChildAt(it)) }.trim()
        else -> ""
    }

    /** The text of the page a WebView shows, tags stripped; pages of the stand-in server are fetched. */
    private fun page(w: WebView): String {
        val s = shadowOf(w)
        val url = s.lastLoadedUrl?.takeUnless { it.startsWith("javascript:") }
        val html = s.lastLoadDataWithBaseURL?.data ?: s.lastLoadData?.data ?: when {
            url == null -> return ""
            Regex("https?://(127\\.0\\.0\\.1|localhost)[:/].*").matches(url) -> try {
                URL(url).readText()
            } catch (e: Exception) {
                return "($url: $e)"
            }
            else -> return "($url: outside, not reachable offline)"
        }
        return html.replace(Regex("(?is)<(script|style)\\b.*?</\\1>"), " ").replace(Regex("(?i)<br\\s*/?>|</(p|div|h\\d|li|tr)>"), "\n")
            .replace(Regex("<[^>]*>"), " ").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&quot;", "\"").replace("&amp;", "&").lines().map { it.replace(Regex("\\s+"), " ").trim() }
            .filter { it.isNotEmpty() }.joinToString("\n    ")
    }

    private fun texts(v: View, wheels: List<View>) {
        if (!visible(v)) return
        val name = if (v.id != View.NO_ID && v.id ushr 24 != 0) try {
            v.resources.getResourceEntryName(v.id)
        } catch (e: Exception) {
            ""
        } else ""
        when {
            v is NumberPicker -> {
                val items = v.displayedValues?.toList() ?: (v.minValue..v.maxValue).map { it.toString() }
                val list = if (items.size <= 12) items.joinToString(" | ") else "${items.first()} … ${items.last()}"
                println("  ${name.ifEmpty { "wheel${wheels.indexOf(v) + 1}" }} <wheel>: ${items.getOrNull(v.value - v.minValue)}   ($list)")
                return
            }
            v is WebView -> println("  $name <WebView>:\n    ${page(v)}")
            v is TextView -> {
                val text = if (v.text.isNullOrEmpty() && v is EditText) "(${v.hint ?: ""})" else v.text.toString()
                val check = if (v is CompoundButton) (if (v.isChecked) "[x] " else "[ ] ") else ""
                if (text.isNotEmpty() || name.isNotEmpty()) println("  $name: $check$text")
            }
            name.isNotEmpty() && (v.isClickable || v !is ViewGroup) -> println("  $name <${v.javaClass.simpleName}>")
        }
        if (v is ViewGroup && v !is WebView) for (i in 0 until v.childCount) texts(v.getChildAt(i), wheels)
    }
}
