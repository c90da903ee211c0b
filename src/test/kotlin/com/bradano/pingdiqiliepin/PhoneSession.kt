package com.bradano.pingdiqiliepin

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.time.Duration

/**
 * The start command's host (README, start.sh): runs the app under Robolectric from the manifest's
 * launcher activity with the real application class, then takes typed commands from standard
 * input the way a person uses the phone, and after each prints the screen and writes a PNG.
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PhoneSession {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val shots = File(System.getProperty("phone.screens", "screens"))
    private var shot = 0
    private var lastToast: CharSequence? = null

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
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
                    "type" -> (find(parts[1], 0) as TextView).text = parts.getOrElse(2) { "" }
                    "back" -> back()
                    "show", "" -> {}
                    "quit", "exit" -> return
                    else -> println("commands: click ID [N] | type ID TEXT | back | show | quit")
                }
            } catch (e: Exception) {
                println("! $e")
            }
            settle()
            show()
        }
    }

    private val top: Activity get() = stack.last().get()

    private fun start(intent: android.content.Intent) {
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    private fun back() {
        val dialog = dialogs().firstOrNull()
        if (dialog != null) dialog.onBackPressed() else top.onBackPressed()
    }

    /** Runs the main looper (timers, network replies) until nothing new happens for a while. */
    private fun settle() {
        var quiet = 0
        while (quiet < 8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(40)
            var changed = false
            val next = stack.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
            if (next != null && next.component != null) {
                start(next)
                changed = true
            }
            while (stack.size > 0 && top.isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
                changed = true
            }
            if (stack.isEmpty()) {
                println("(the app has closed)")
                System.exit(0)
            }
            quiet = if (changed) 0 else quiet + 1
        }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()

    private fun roots(): List<View> = dialogs().map { it.window!!.decorView } + top.window.decorView

    private fun find(name: String, index: Int): View {
        val id = top.resources.getIdentifier(name, "id", top.packageName)
        require(id != 0) { "no id $name" }
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == id && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        require(found.size > index) { "$name is not on the screen" }
        return found[index]
    }

    private fun show() {
        println("== ${top.javaClass.name}")
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) println("  [toast] $toast")
        lastToast = toast
        for (root in roots().reversed()) {
            if (root != top.window.decorView) println("  [dialog]")
            texts(root)
        }
        shots.mkdirs()
        val file = File(shots, String.format("%03d-%s.png", ++shot, top.javaClass.simpleName))
        val decor = top.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        for (d in dialogs().reversed()) {
            val v = d.window!!.decorView
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((bitmap.width - v.width) / 2f, (bitmap.height - v.height) / 2f)
            v.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  [screenshot] ${file.absolutePath}")
    }

    private fun texts(v: View) {
        if (!v.isShown) return
        val name = if (v.id > 0) try {
            v.resources.getResourceEntryName(v.id)
        } catch (e: Exception) {
            ""
        } else ""
        if (v is TextView) {
            val text = if (v.text.isNullOrEmpty() && v is EditText) "(${v.hint ?: ""})" else v.text.toString()
            val check = if (v is CompoundButton) (if (v.isChecked) "[x] " else "[ ] ") else ""
            if (text.isNotEmpty() || name.isNotEmpty()) println("  $name: $check$text")
        } else if (name.isNotEmpty() && (v.isClickable || v !is ViewGroup)) {
            println("  $name <${v.javaClass.simpleName}>")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i))
    }
}
