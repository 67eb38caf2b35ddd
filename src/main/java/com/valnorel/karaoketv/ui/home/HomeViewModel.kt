package com.valnorel.karaoketv.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.valnorel.karaoketv.data.model.MusicEventData
import com.valnorel.karaoketv.data.model.PlayerStart
import com.valnorel.karaoketv.data.repository.QueueRepository
import com.valnorel.karaoketv.data.service.ApiService
import com.valnorel.karaoketv.data.service.WebSocketManager
import com.valnorel.karaoketv.util.SharedPrefManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val prefs: SharedPrefManager,
    private val apiService: ApiService,
    private val queueRepository: QueueRepository,
    private val webSocketManager: WebSocketManager
) : ViewModel() {

    private val _musicEventForToast = MutableStateFlow<MusicEventData?>(null)
    val musicEventForToast = _musicEventForToast.asStateFlow()

    /**
     * No replay and no buffer: emit suspends until current collectors take the value, and a
     * command emitted with no collector is dropped (checkAndPlayNextMusic waits for one).
     */
    private val _playerStartCommand = MutableSharedFlow<PlayerStart>()
    val playerStartCommand: SharedFlow<PlayerStart> = _playerStartCommand.asSharedFlow()

    val musicQueue: StateFlow<List<MusicEventData>> = queueRepository.queueList

    // Queue processing lock
    private var isProcessingQueue = false

    init {
        observeReverbEvents()
        // The flag lives in preferences and can still be true from an earlier session; clear it so
        // the first check can start playback.
        prefs.isPlayerActive = false
    }

    fun connectWebSocket() = webSocketManager.connect()

    private fun observeReverbEvents() {
        viewModelScope.launch {
            // collectLatest cancels handling of the previous event when a new one arrives; null
            // events are ignored.
            webSocketManager.musicEvents.collectLatest { eventData ->
                eventData?.let {
                    // Holds only the most recent event; an equal value is not re-emitted by the
                    // StateFlow.
                    _musicEventForToast.value = it
                    queueRepository.addSongToQueue(it)
                    // Adding a song to an idle player starts it at once; if something is already
                    // playing, this returns immediately.
                    checkAndPlayNextMusic()
                }
            }
        }
    }

    /**
     * Cari musik berdasarkan ID dan tambahkan ke antrean
     */
    fun searchAndAddMusic(musicId: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // A null result means the music was not found and is reported as false, the same
                // as a thrown error.
                val result = apiService.getMusicDetails(musicId)
                if (result != null) {
                    queueRepository.addSongToQueue(result)
                    checkAndPlayNextMusic()
                    onResult(true)
                } else {
                    onResult(false)
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                onResult(false)
            }
        }
    }

    /**
     * Alur Putar -> Selesai: Reset status player dan lanjut ke lagu berikutnya
     */
    fun onMusicFinished(musicCode: String?) {
        prefs.isPlayerActive = false
        checkAndPlayNextMusic()
    }

    /**
     * Gagal Putar: Hapus lagu gagal dan lanjut ke lagu berikutnya
     */
    fun removeFailedMusic(musicCode: String) {
        prefs.isPlayerActive = false
        queueRepository.removeSongByCode(musicCode)
        checkAndPlayNextMusic()
    }

    /**
     * Logika Pengecekan Antrian: Mengambil lagu berikutnya dan menghapusnya dari antrean, lock player, lalu ambil link stream.
     */
    fun checkAndPlayNextMusic() {
        // Jangan proses jika sedang dalam proses atau player sedang aktif
        if (isProcessingQueue || prefs.isPlayerActive) return

        viewModelScope.launch {
            isProcessingQueue = true
            try {
                val nextSong = queueRepository.getNextSongAndRemove()
                if (nextSong != null) {
                    // Mark the player busy before fetching the stream URL so calls arriving during
                    // the fetch return early instead of starting a second song.
                    prefs.isPlayerActive = true

                    // Ambil URL Stream dari API saat akan diputar
                    val streamUrl = apiService.getStreamUrl(nextSong.music.code)
                    if (streamUrl != null) {
                        // Waits for the screen's collector, which stops while the activity is
                        // stopped, so the command is not dropped with the song already dequeued
                        _playerStartCommand.subscriptionCount.first { it > 0 }
                        _playerStartCommand.emit(PlayerStart(nextSong.music.code, streamUrl, false))
                    } else {
                        // Jika gagal dapat URL stream
                        // The lock is released first, so removeFailedMusic can start the next song.
                        isProcessingQueue = false
                        removeFailedMusic(nextSong.music.code)
                    }
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                // Clear the busy flag after a failure, otherwise every later check would return
                // early and the queue would never advance.
                prefs.isPlayerActive = false
            } finally {
                // Released in finally so an exception or a missing song never leaves the queue
                // locked.
                isProcessingQueue = false
            }
        }
    }
}
