package com.valnorel.karaoketv

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valnorel.karaoketv.core.Config
import com.valnorel.karaoketv.stub.KaraokeStubServer
import com.valnorel.karaoketv.util.SharedPrefManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** Starts the stand-in server and points the app at it before the app builds its Retrofit. */
abstract class AppTest {
    lateinit var server: KaraokeStubServer
    val context: Context get() = RuntimeEnvironment.getApplication()
    val prefs get() = context.getSharedPreferences(Config.PREFS_NAME, Context.MODE_PRIVATE)

    @Before
    fun startServer() {
        // The app's Log output goes to the test's standard out.
        org.robolectric.shadows.ShadowLog.stream = System.out
        server = KaraokeStubServer().start()
        // commit() writes synchronously, so the URL is stored before any activity is built.
        prefs.edit().putString(SharedPrefManager.BASE_URL, server.url).commit()
    }

    @After
    fun stopServer() = server.close()

    /**
     * Runs the main looper's due tasks one at a time until [condition] holds, so passing states are
     * seen; network calls and the player run on their own threads. With [advanceMs], an idle
     * looper's clock moves on by that much (no task runs with it), for delays of the player's own.
     */
    fun waitUntil(timeoutMs: Long = 15000, advanceMs: Long = 0, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // This is checked before every step, so a condition that never holds fails after
            // timeoutMs (15 s by default) instead of hanging.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            when {
                !looper.isIdle -> looper.runOneTask()
                // The clock moves without running anything; tasks that become due run on the
                // following passes.
                advanceMs > 0 -> ShadowSystemClock.advanceBy(Duration.ofMillis(advanceMs))
                else -> Thread.sleep(5)
            }
        }
    }

    /** Saves the session of the stand-in's user as a login does, without the login screen. */
    fun saveSession(username: String = "tv", password: String = "karaoke123") {
        val body = Gson().toJson(mapOf("username" to username, "password" to password))
        val request = Request.Builder().url("${server.url}/api/token")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // This is the same POST /api/token a login sends; the !! fails the test on a response
        // without a body.
        val json = OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
        // These are the keys SharedPrefManager reads, so the app starts as a logged-in user.
        prefs.edit()
            .putString(SharedPrefManager.PREF_TOKEN_KEY, json["token"].asString)
            .putString(SharedPrefManager.REVERB_KEY, json["reverb_key"].asString)
            .putInt(SharedPrefManager.REVERB_PORT, json["reverb_port"].asInt)
            .putInt(SharedPrefManager.USER_ID, json["user_id"].asInt)
            .commit()
    }
}
