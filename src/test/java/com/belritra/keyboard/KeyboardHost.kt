package com.belritra.keyboard

import android.app.Activity
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.core.keyboard.KeyboardPanel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Plays the system's part for the keyboard: starts ExpressKeyboardService as an input method,
 * binds it to an EditText of a focused window, lays its view out as the IME window would, and
 * touches its keys.
 */
class KeyboardHost(setUpField: EditText.() -> Unit) {
    val service: ExpressKeyboardService
    val editor: EditText
    val view: View
    private val info = EditorInfo().apply { packageName = "com.example.host" }

    init {
        val context = RuntimeEnvironment.getApplication()
        KeyboardServices.start()
        SystemKeyStore.install()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        service = Robolectric.buildService(ExpressKeyboardService::class.java).create().get()
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        editor = EditText(activity.get()).apply(setUpField)
        activity.get().setContentView(editor)
        activity.windowFocusChanged(true)
        editor.requestFocus()
        view = service.onCreateInputView()
        startInput()
        startInputView()
    }

    /** The field's app is current again (as when the user comes back to it): input starts in it. */
    fun startInput() = (service.onCreateInputMethodInterface() as InputMethod).startInput(editor.onCreateInputConnection(info), info)

    val panel: KeyboardPanel get() = KeyboardManager.instance!!.keyboardController.keyboardManager.keyboardPanel!!

    val labels: List<String> get() = panel.keys.map { it.labels[0] }

    val text: String get() = editor.text.toString()

    fun startInputView() {
        service.onStartInputView(info, false)
        layOut()
    }

    fun layOut() {
        ShadowLooper.idleMainLooper()
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun key(label: String) = panel.keys.first { it.labels[0] == label }

    /** Touches the keys' centres in turn, [stepMillis] apart, lifting at the last, after [dx] more. */
    fun touch(vararg labels: String, stepMillis: Long = 50, dx: Float = 0f) {
        val keys = labels.map(::key)
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, i: Int, x: Float, y: Float) {
            panel.dispatchTouchEvent(MotionEvent.obtain(down, down + i * stepMillis, action, x, y, 0))
        }
        send(MotionEvent.ACTION_DOWN, 0, keys[0].x, keys[0].y)
        keys.drop(1).forEachIndexed { i, k -> send(MotionEvent.ACTION_MOVE, i + 1, k.x, k.y) }
        if (dx != 0f) send(MotionEvent.ACTION_MOVE, keys.size, keys.last().x + dx / 2, keys.last().y)
        send(MotionEvent.ACTION_UP, keys.size + 1, keys.last().x + dx, keys.last().y)
        ShadowLooper.idleMainLooper()
    }

    fun tap(vararg labels: String) = labels.forEach { touch(it) }

    /** Rests a finger on the key until it is held, slides it by [dx] in steps of 20 px and lifts it. */
    fun holdAndSlide(label: String, dx: Float) {
        val key = key(label)
        val down = android.os.SystemClock.uptimeMillis()
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, key.x, key.y, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        layOut()
        val steps = (Math.abs(dx) / 20).toInt()
        val step = Math.signum(dx) * 20
        for (i in 1..steps) {
            panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000 + i * 20, MotionEvent.ACTION_MOVE, key.x + i * step, key.y, 0))
            ShadowLooper.idleMainLooper()
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000 + steps * 20 + 20, MotionEvent.ACTION_UP, key.x + dx, key.y, 0))
        ShadowLooper.idleMainLooper()
    }
}
