/*
 * Exercises HomeActivity's song lookup, queue and player against the test server, with a session
 * saved beforehand. Typing an id looks up the song's details, play starts or queues a song, and
 * the queue moves on after a score screen, a stop or an unplayable stream. The player fragment,
 * found by its tag, tells which song is playing through its music_code argument. waitUntil with
 * advanceMs moves the looper clock so the player's own delays can pass.
 */
package com.valnorel.karaoketv.ui.home

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.valnorel.karaoketv.AppTest
import com.valnorel.karaoketv.R
import com.valnorel.karaoketv.util.AppConstants
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : AppTest() {
    private lateinit var activity: HomeActivity

    @Before
    fun openHome() {
        // saveSession must run before setup, so that HomeActivity starts with a token and reverb
        // settings already saved.
        saveSession()
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)
    private fun type(musicId: String) = activity.findViewById<EditText>(R.id.music_id).setText(musicId)
    private fun play(musicId: String) {
        type(musicId)
        activity.findViewById<Button>(R.id.btn_play_music).performClick()
    }

    /**
     * Null while no player fragment is attached, which is how the tests see the gap between songs.
     */
    private fun playingCode() = fragment(AppConstants.PLAYER_FRAGMENT_TAG)?.arguments?.getString("music_code")

    /** Starts [musicId] and queues Aquarela (10002, ABC02) behind it. */
    private fun playThenQueueAquarela(musicId: String, code: String) {
        play(musicId)
        waitUntil { playingCode() == code }
        // A song is already playing, so this play queues Aquarela instead of starting it.
        play("10002")
    }

    @Test
    fun typingAnIdShowsTitleAndArtistOrNotFound() {
        type("10001")
        waitUntil { text(R.id.music_name) == "Garota de Ipanema - Tom Jobim" }
        type("99999")
        waitUntil { text(R.id.music_name) == activity.getString(R.string.error_or_not_found) }
        type("100")
        // The empty name is asserted at once, without waiting for a server answer.
        assertEquals("", text(R.id.music_name))
    }

    @Test
    fun playQueuesTheSongPlaysItToTheEndShowsTheScoreThenTheNext() {
        play("")
        // An empty id is rejected before any request, so its toast is checked at once. The unknown
        // id needs the server's 404 and has to be awaited.
        assertEquals("Por favor, digite o número da música.", ShadowToast.getTextOfLatestToast())
        play("99999")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Erro ao buscar detalhes da música." }

        playThenQueueAquarela("10001", "ABC01")
        val queue = activity.findViewById<RecyclerView>(R.id.recycler_view_musics)
        waitUntil { queue.adapter?.itemCount == 1 && queue.childCount == 1 }
        assertEquals("Aquarela", queue.getChildAt(0).findViewById<TextView>(R.id.title_music).text)
        assertEquals("Toquinho", queue.getChildAt(0).findViewById<TextView>(R.id.artist_music).text)
        assertEquals("Add na UI", queue.getChildAt(0).findViewById<TextView>(R.id.name_user).text)
        play("10003")
        waitUntil { queue.adapter?.itemCount == 2 && queue.childCount == 2 }
        // The second queued row is dimmed to 0.6 alpha, while the head of the queue stays at full
        // opacity.
        assertEquals(0.6f, queue.getChildAt(1).findViewById<TextView>(R.id.title_music).alpha)

        // The server scores the uploaded recording by its share of non-zero bytes. Here the score
        // comes out 0, which selects this message.
        waitUntil { text(R.id.tv_score_message) == "Você precisa melhorar! Tente de novo!" }
        assertEquals("0", text(R.id.tv_score_number))
        // Idling four seconds of main-looper time lets the score screen close, and no song is
        // playing right after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(playingCode())
        // The next song starts only after further player delays, so each idle pass advances the
        // clock by 100 ms.
        waitUntil(advanceMs = 100) { playingCode() == "ABC02" }
        // Mas Que Nada moves up to the head of the queue and is shown at full opacity.
        waitUntil(advanceMs = 100) { queue.childCount == 1 }
        assertEquals("Mas Que Nada", queue.getChildAt(0).findViewById<TextView>(R.id.title_music).text)
        assertEquals(1f, queue.getChildAt(0).findViewById<TextView>(R.id.title_music).alpha)
    }

    @Test
    fun stopDuringPlaybackCancelsTheSongAndGoesOn() {
        playThenQueueAquarela("10001", "ABC01")
        val player = activity.findViewById<PlayerView>(R.id.player_view)
        waitUntil { player.player?.isPlaying == true }
        activity.findViewById<Button>(R.id.btn_stop_music).performClick()
        waitUntil { text(R.id.tv_score_message) == "Musica cancelada! Score não gerado!" }
        waitUntil(advanceMs = 100) { playingCode() == "ABC02" }
    }

    @Test
    fun unplayableStreamIsDroppedWithAToastAndTheNextPlays() {
        play("10004")
        waitUntil { playingCode() == "ABC04" }
        // Mas Que Nada waits first and is then taken off the server: it has no stream link.
        val queue = activity.findViewById<RecyclerView>(R.id.recycler_view_musics)
        play("10003")
        waitUntil { queue.adapter?.itemCount == 1 }
        // With ABC03 removed, the playlist lookup answers 404 when that song's turn comes, so the
        // app has to skip it and move on to Aquarela.
        server.data.music.removeIf { it.code == "ABC03" }
        play("10002")
        waitUntil { queue.adapter?.itemCount == 2 }
        // A small clock advance lets the player's delays pass while the toast is polled.
        waitUntil(advanceMs = 10) { ShadowToast.getTextOfLatestToast() == "Erro ao reproduzir a música. Tentando a próxima." }
        waitUntil { playingCode() == "ABC02" }
    }
}
