package com.valnorel.karaoketv.data.service

import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.valnorel.karaoketv.data.model.MusicEventData
import com.valnorel.karaoketv.util.SharedPrefManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

private const val TAG = "MY-APP WebSocketManager"

/**
 * Client of the Laravel Reverb server (Pusher protocol): songs that other users add reach the
 * TV on the channel of the logged-in user.
 */
class WebSocketManager(private val prefs: SharedPrefManager) {

    companion object {
        const val CHANNEL_PREFIX = "user."
        const val MUSIC_ADDED_EVENT = "music.added"
    }

    private val gson = Gson()
    private var pusher: Pusher? = null

    /**
     * Buffered so that an event arriving while the collector is busy is not lost.
     */
    private val _musicEvents = MutableSharedFlow<MusicEventData?>(extraBufferCapacity = 16)
    val musicEvents: SharedFlow<MusicEventData?> = _musicEvents.asSharedFlow()

    /**
     * False when no reverb key is saved; otherwise starts connecting (once) and returns true.
     */
    fun connect(): Boolean {
        val key = prefs.getReverbKey()
        if (key.isNullOrEmpty()) return false
        // The key is checked first, so a cleared key gives false even after a client exists. A
        // second call keeps the first client, so the channel is subscribed only once per manager.
        if (pusher != null) return true

        val server = Uri.parse(prefs.getUrl())
        val options = PusherOptions()
            .setHost(server.host)
            .setWsPort(prefs.getReverbPort())
            .setWssPort(prefs.getReverbPort())
            .setUseTLS(server.scheme == "https")

        pusher = Pusher(key, options).apply {
            connect()
            // User 1 listens on the channel user.1.
            subscribe(CHANNEL_PREFIX + prefs.getUserId()).bind(MUSIC_ADDED_EVENT) { event ->
                Log.d(TAG, "Evento recebido: ${event.data}")
                // With no collector the event is dropped, and past 16 waiting events tryEmit
                // returns false and drops it. Gson gives null for an empty payload, hence the
                // nullable type.
                _musicEvents.tryEmit(gson.fromJson(event.data, MusicEventData::class.java))
            }
        }
        return true
    }
}
