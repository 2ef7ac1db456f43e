package com.belritra.cloud

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.ConfigServer
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/** A project signed in to is uploaded back to the config server as the device's cloud configs. */
@RunWith(RobolectricTestRunner::class)
class CloudUploadTest {
    @Test
    fun signingInUploadsTheProjectsConfigsToTheConfigServer() {
        val server = ConfigServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        (views(activity.window.decorView).first { it is TextView && it.text.toString() == "Scan a project code" }.parent as View).performClick()
        idle()
        activity.findViewById<EditText>(R.id.sign_in_editor).apply { setText("wedge-demo") }.onEditorAction(EditorInfo.IME_ACTION_GO)

        fun uploads() = JsonParser.parseString(URL("$server/uploads").readText()).asJsonArray
        repeat(200) { if (uploads().size() == 0) idle() }
        // Once: the upload marks the config synchronized, which starts no other upload.
        repeat(5) { idle() }
        val upload = uploads().single().asJsonObject
        assertEquals("wedge-demo", upload["project"].asString)
        // The project's one config, as the app holds it (the served sections with the app's defaults filled in).
        val demo = JsonParser.parseString(File("stubs/configserver/deployments/wedge-demo.json").readText()).asJsonObject["config"].asJsonObject
        val config = upload["configs"].asJsonArray.single().asJsonObject
        assertEquals(demo["id"], config["id"])
        assertEquals(demo["wedge"].asJsonObject["symbologies"], config["wedge"].asJsonObject["symbologies"])
    }

    private fun idle() = repeat(3) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
}
