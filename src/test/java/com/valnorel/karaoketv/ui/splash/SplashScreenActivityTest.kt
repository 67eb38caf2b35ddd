/*
 * Checks each launch path of SplashScreenActivity against the test server: no token, a valid
 * token, a rejected token, an unreachable server and a required update. handsOnTo builds the
 * splash, waits for it to finish and reports the next activity it started. The update test sends
 * the DownloadManager completion broadcast twice, once for a failed download and once for a
 * successful one.
 */
package com.valnorel.karaoketv.ui.splash

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.valnorel.karaoketv.AppTest
import com.valnorel.karaoketv.ui.home.HomeActivity
import com.valnorel.karaoketv.ui.login.LoginActivity
import com.valnorel.karaoketv.util.SharedPrefManager
import java.io.File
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
class SplashScreenActivityTest : AppTest() {

    /** Starts the launcher activity and returns the screen it hands on to. */
    private fun handsOnTo(): String? {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The splash finishes only after its coroutine has picked the next screen, so this wait
        // covers the server calls as well.
        waitUntil { activity.isFinishing }
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    @Test
    fun withoutATokenTheSplashOpensLogin() {
        assertEquals(LoginActivity::class.java.name, handsOnTo())
    }

    @Test
    fun aValidTokenRefreshesTheSessionAndOpensHome() {
        saveSession()
        // A stale key and user id 0 are saved first, so the asserts below show the session check
        // rewrote them with the server's values.
        prefs.edit().putString(SharedPrefManager.REVERB_KEY, "old").putInt(SharedPrefManager.USER_ID, 0).commit()
        assertEquals(HomeActivity::class.java.name, handsOnTo())
        assertEquals(server.data.reverb_key, prefs.getString(SharedPrefManager.REVERB_KEY, null))
        assertEquals(server.reverbPort, prefs.getInt(SharedPrefManager.REVERB_PORT, 0))
        assertEquals(1, prefs.getInt(SharedPrefManager.USER_ID, 0))
    }

    @Test
    fun aRejectedTokenIsClearedAndLoginOpens() {
        // The server issued no token named expired, so it answers 401 for it.
        prefs.edit().putString(SharedPrefManager.PREF_TOKEN_KEY, "expired").commit()
        assertEquals(LoginActivity::class.java.name, handsOnTo())
        assertNull(prefs.getString(SharedPrefManager.PREF_TOKEN_KEY, null))
    }

    @Test
    fun anUnreachableServerKeepsTheSessionAndOpensHome() {
        saveSession()
        // The connection to port 1 is expected to fail with an IOException, which the splash
        // treats as a kept session.
        prefs.edit().putString(SharedPrefManager.BASE_URL, "http://127.0.0.1:1").commit()
        assertEquals(HomeActivity::class.java.name, handsOnTo())
        assertNotNull(prefs.getString(SharedPrefManager.PREF_TOKEN_KEY, null))
    }

    @Test
    fun aNewerVersionIsDownloadedAndInstalledWhenTheDownloadCompletes() {
        // Raising the server's version to 2 makes the app's version check demand an update.
        server.data.apk.version = 2
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitUntil { downloads.requestCount == 1 }
        // The splash stays open while a required update downloads.
        assertFalse(activity.isFinishing)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("${server.url}/apk/karaoketv.apk", request.uri.toString())

        // 0 is the id of the only request enqueued here.
        val complete = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)
        request.status = DownloadManager.STATUS_FAILED
        context.sendBroadcast(complete)
        // 16 is the value of DownloadManager.STATUS_FAILED, which the failure toast prints.
        waitUntil { ShadowToast.getTextOfLatestToast() == "O download da atualização falhou (Status: 16)." }

        // A file must exist at the request's destination before the success broadcast, so one is
        // written there.
        File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeText("apk") }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        context.sendBroadcast(complete)
        // The install intent is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        waitUntil { shadowOf(context as android.app.Application).peekNextStartedActivity() != null }
        val install = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed over as a content URI of the app's provider with read permission
        // granted, not as a file path.
        assertEquals("content", install.data!!.scheme)
        assertEquals("com.valnorel.karaoketv.provider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
