/*
 * Runs HomeActivity under Robolectric against the test server's Reverb channel. A song broadcast
 * while the activity is stopped must be announced, played and queued once it comes back. A missing
 * reverb key must be reported by a toast.
 */
package com.valnorel.karaoketv.data.service

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnorel.karaoketv.AppTest
import com.valnorel.karaoketv.R
import com.valnorel.karaoketv.ui.home.HomeActivity
import com.valnorel.karaoketv.util.AppConstants
import com.valnorel.karaoketv.util.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebSocketManagerTest : AppTest() {

    @Test
    fun songSentByAnotherUserIsAnnouncedQueuedAndPlayed() {
        saveSession()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        // This extra pause and resume happens before any broadcast, so the single delivery
        // asserted later shows that a resume adds no second subscription.
        controller.pause().resume()

        // Sent while the TV shows another app: the song plays when the app comes back.
        controller.pause().stop()
        // broadcast returns how many sockets on user 1's channel it reached, so this also waits
        // until the TV has subscribed.
        waitUntil { server.broadcast(1, 10002, "Maria")!! > 0 }
        // The flag is read straight from the preferences. The sleep and idle then drain pending
        // main-thread work before the activity restarts.
        waitUntil { prefs.getBoolean("is_player_active", false) }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        controller.restart().resume()
        waitUntil {
            activity.supportFragmentManager.findFragmentByTag(AppConstants.PLAYER_FRAGMENT_TAG)?.arguments?.getString("music_code") == "ABC02"
        }
        assertEquals("Nova música: Aquarela adicionada por Maria", ShadowToast.getTextOfLatestToast())

        // Resumed twice, the TV is still subscribed once: the next song arrives once.
        assertEquals(1, server.broadcast(1, 10003, "Maria"))
        val queue = activity.findViewById<RecyclerView>(R.id.recycler_view_musics)!!
        waitUntil { queue.childCount == 1 }
        assertEquals("Mas Que Nada", queue.getChildAt(0).findViewById<TextView>(R.id.title_music).text)
        assertEquals("Maria", queue.getChildAt(0).findViewById<TextView>(R.id.name_user).text)
    }

    @Test
    fun missingKeyIsReported() {
        saveSession()
        // Only the key is removed, so the token still opens HomeActivity. WebSocketManager.connect
        // then returns false because the key is absent.
        prefs.edit().remove(SharedPrefManager.REVERB_KEY).commit()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals("Erro ao conectar ao servidor. APP KEY inválida.", ShadowToast.getTextOfLatestToast())
    }
}
