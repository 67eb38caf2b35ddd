/*
 * Takes LoginActivity through an empty user, a wrong password and the right one against the test
 * server. It then checks the saved session, the hand-off to HomeActivity, and that the HTTP log
 * contains neither the password nor the token. The handler on OkHttpClient's logger collects log
 * lines for the whole test, so it is added before any request is made.
 */
package com.valnorel.karaoketv.ui.login

import android.widget.Button
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valnorel.karaoketv.AppTest
import com.valnorel.karaoketv.R
import com.valnorel.karaoketv.ui.home.HomeActivity
import com.valnorel.karaoketv.util.SharedPrefManager
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppTest() {

    @Test
    fun loginChecksTheFieldsThenSavesTheSessionAndOpensHome() {
        val httpLog = StringBuilder()
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { httpLog.appendLine(record.message) }
            override fun flush() {}
            override fun close() {}
        })
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val user = activity.findViewById<TextInputEditText>(R.id.etUser)
        val password = activity.findViewById<TextInputEditText>(R.id.etPassword)
        val login = activity.findViewById<Button>(R.id.btnLogin)
        // A drawable on the QR view shows that createQrCode ran in onCreate.
        assertNotNull(activity.findViewById<ImageView>(R.id.imgQrCode).drawable)

        password.setText("karaoke123")
        login.performClick()
        // Only the empty user field is flagged, and login returns before any request is sent.
        assertNotNull(activity.findViewById<TextInputLayout>(R.id.tilUser).error)
        assertNull(activity.findViewById<TextInputLayout>(R.id.tilPassword).error)

        user.setText("tv")
        password.setText("wrong")
        login.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Usuário ou senha inválidos." }
        // A rejected login leaves no token in the preferences.
        assertNull(prefs.getString(SharedPrefManager.PREF_TOKEN_KEY, null))

        password.setText("karaoke123")
        login.performClick()
        // Finishing is the sign of success, because LoginActivity finishes right after starting
        // HomeActivity.
        waitUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNotNull(prefs.getString(SharedPrefManager.PREF_TOKEN_KEY, null))
        // The reverb key, reverb port and user id all come from the token response. User id 1
        // belongs to the tv credentials in the server data.
        assertEquals(server.data.reverb_key, prefs.getString(SharedPrefManager.REVERB_KEY, null))
        assertEquals(server.reverbPort, prefs.getInt(SharedPrefManager.REVERB_PORT, 0))
        assertEquals(1, prefs.getInt(SharedPrefManager.USER_ID, 0))
        assertTrue(activity.isFinishing)
        // Requests are logged without the password or the token.
        assertTrue(httpLog.contains("/api/token"))
        // karaoke123 was sent in the last request, and it must not appear in any logged line.
        assertFalse(httpLog.contains("karaoke123"))
        assertFalse(httpLog.contains(prefs.getString(SharedPrefManager.PREF_TOKEN_KEY, null)!!))
    }
}
