package com.valnorel.karaoketv.fragments

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.valnorel.karaoketv.data.factory.KaraokePlayerFragmentBuilder
import com.valnorel.karaoketv.data.interfaces.KaraokePlayerListener
import com.valnorel.karaoketv.databinding.FragmentKaraokePlayerBinding
import com.valnorel.karaoketv.util.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

private const val FIREBASE_NAME = "KaraokePlayerFragment"
/**
 * At the 96000 bps set in startRecording, 1024 bytes is roughly 85 ms of encoded audio. Anything
 * smaller is treated as no recording.
 */
private const val MIN_FILE_SIZE_BYTES = 1024L

@AndroidEntryPoint(Fragment::class)
class KaraokePlayerFragment : Hilt_KaraokePlayerFragment() {

    // Configurações recebidas do builder
    private var streamUrl: String = ""
    private var musicCode: String = ""
    private var withMicrophone: Boolean = false

    // UI e estado
    private var _binding: FragmentKaraokePlayerBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView. Reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var prefs: SharedPrefManager

    private var player: ExoPlayer? = null
    private var audioFile: File? = null
    private var listener: KaraokePlayerListener? = null

    // Estado da gravação
    private var mediaRecorder: MediaRecorder? = null
    private var isRecording: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        firebaseAnalytics = Firebase.analytics

        // The host context is tried first and the activity second. If neither implements the
        // interface, every callback is silently skipped.
        listener = context as? KaraokePlayerListener
            ?: activity as? KaraokePlayerListener
    }

    // Lógica de inicialização do player
    private fun startPlaybackFlow() {
        // 1. Inicializa o player. Chamado SOMENTE depois de onStart().
        initializePlayer()

        // 2. Configura a fonte de mídia e começa a reprodução
        setupPlayerAndPlay(streamUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        streamUrl = KaraokePlayerFragmentBuilder.extractStreamUrl(arguments)
        musicCode = KaraokePlayerFragmentBuilder.extractMusicCode(arguments)
        withMicrophone = KaraokePlayerFragmentBuilder.extractWithMicrophone(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKaraokePlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (streamUrl.isNotEmpty()) {
            // The player must exist before setupPlayerAndPlay runs. That method goes through
            // player?., so a null player would leave the media unset without any error.
            initializePlayer()
            setupPlayerAndPlay(streamUrl)
            listener?.onPlayerInitialized()
        } else {
            listener?.onPlaybackError(musicCode)
        }
    }

    @OptIn(UnstableApi::class)
    private fun initializePlayer() {
        if (player == null) {
            // PREFER puts extension decoders ahead of the platform decoders when both can handle
            // the stream.
            val renderersFactory = DefaultRenderersFactory(requireContext())
                .setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)

            player = ExoPlayer.Builder(requireContext(), renderersFactory).build()
            binding.playerView.player = player
            player?.addListener(PlayerStateListener())
        }
    }

    @OptIn(UnstableApi::class)
    private fun setupPlayerAndPlay(streamUrl: String) {
        // The token is read again on every setup, so a player rebuilt in onResume sends the token
        // that is current at that moment.
        val token = prefs.getToken()
        if (token.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Token de autenticação não encontrado.", Toast.LENGTH_SHORT).show()
            listener?.onPlaybackError(musicCode)
            return
        }

        val httpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            // Every request made by this factory, including range requests during progressive
            // loading, carries the bearer header.
            setDefaultRequestProperties(mapOf("Authorization" to "Bearer $token"))
        }
        val mediaSourceFactory = ProgressiveMediaSource.Factory(httpDataSourceFactory)
        val mediaItem = MediaItem.fromUri(Uri.parse(streamUrl))
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.playWhenReady = true
    }

    /**
     * Finaliza o processo quando a música termina de tocar normalmente.
     * A pontuação é definida como um valor padrão e o arquivo de áudio é mantido.
     */
    private fun handlePlaybackFinished() {
        // The file is kept at this point so that isAudioFileValid can look at it. Deciding whether
        // to drop it is left to that check.
        stopRecording(keepFile = true) // Para a gravação e mantém o arquivo

        val scoreFromServer = 0 // Placeholder para a pontuação
        val finalAudioPath = audioFile?.absolutePath
        // This check can delete a file smaller than MIN_FILE_SIZE_BYTES. After that,
        // audioFile.length() below reports 0, so the logged size is 0 for both missing and
        // too-small files.
        val isFileValid = isAudioFileValid(audioFile)

        val bundle = Bundle().apply {
            putString("music_code", musicCode)
            putBoolean("was_recorded", isFileValid)
            putLong("file_size_bytes", audioFile?.length() ?: 0L)
        }

        // Envia para o Firebase Analytics
        firebaseAnalytics.logEvent(FIREBASE_NAME, bundle)

        // Se o usuário ativou o microfone MAS o arquivo não é válido,
        // passamos nulo para o caminho do áudio.
        if (withMicrophone && !isFileValid) {
            listener?.onPlaybackFinished(musicCode, scoreFromServer, null)
        } else {
            // Em todos os outros casos, passamos o caminho normalmente.
            listener?.onPlaybackFinished(musicCode, scoreFromServer, finalAudioPath)
        }
    }

    private fun startRecording() {
        if (isRecording) return

        try {
            // Cria o arquivo de gravação
            audioFile = File(
                requireContext().externalCacheDir,
                "gravacao_karaoke_${System.currentTimeMillis()}.mp4"
            )

            // Instanciação compatível com APIs antigas
            mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 on, the recorder is bound to the fragment's context. The no-argument
                // constructor is only used below that level.
                MediaRecorder(requireContext())
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }
            // Assigned before it is set up, so a failing prepare() or start() leaves it to
            // stopRecording below to release.
            mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // 44.1 kHz AAC in an MPEG-4 container. The file lives in externalCacheDir and its
                // name carries the current time in milliseconds, so each take gets its own file.
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(96000)
                setOutputFile(audioFile!!.absolutePath)
                prepare()
                start()
            }
            isRecording = true

        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            // Em caso de erro (como falta de permissão), o áudio não será gravado: o gravador é
            // liberado e o arquivo descartado, então nenhum caminho chega ao listener.
            isRecording = false
            stopRecording(keepFile = false)
            // Turning the microphone off here keeps the next STATE_READY event (after buffering or
            // a seek) from trying the failed recording again and again.
            withMicrophone = false // Desativa para não tentar mais
        }
    }

    private fun stopRecording(keepFile: Boolean = false) {
        // The field is cleared and the flag dropped before stop() runs, so a second call made
        // while this one is still failing finds no recorder and never stops or releases the same
        // instance twice.
        val recorderToStop = mediaRecorder
        mediaRecorder = null
        isRecording = false
        if (recorderToStop != null) {
            try {
                recorderToStop.stop()
                recorderToStop.release()
            } catch (e: IllegalStateException) {
                Firebase.crashlytics.recordException(e)
                e.printStackTrace()
                try {
                    recorderToStop.release()
                } catch (ignore: Exception) {
                    Firebase.crashlytics.recordException(ignore)
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                e.printStackTrace()
                try {
                    recorderToStop.release()
                } catch (ignore: Exception) {
                    Firebase.crashlytics.recordException(ignore)
                }
            }
        }

        if (!keepFile) {
            // Apagamos o arquivo SOMENTE se explicitamente instruído (cancelamento).
            audioFile?.delete()
            audioFile = null
        }
    }

    private fun isAudioFileValid(file: File?): Boolean {
        if (file == null || !file.exists()) {
            return false
        }

        // Apaga o arquivo temporário se ele estiver abaixo do tamanho mínimo.
        if (file.length() < MIN_FILE_SIZE_BYTES) {
            file.delete()
            return false
        }

        return true
    }

    /**
     * Chamado externamente para parar o player e a gravação imediatamente
     * antes de navegar para a tela de score ou final.
     */
    fun stopAndGoToScore() {
        // A stop while playing counts as a cancellation: the recording is discarded and the score
        // is -1. Otherwise the listener gets score 0 and the player is left for the lifecycle
        // callbacks to release.
        if (player?.isPlaying == true) { // só gerenciamos o que está em andamento
            player?.stop()
            if (mediaRecorder != null) stopRecording(keepFile = false)

            val cancellationScore = -1

            listener?.onPlaybackFinished(musicCode, cancellationScore, null)
            releasePlayer()
        }else{
            listener?.onPlaybackFinished(musicCode, 0, null)
        }
    }

    // --- Limpeza de Recursos e Ciclo de Vida ---

    private inner class PlayerStateListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // STATE_READY can fire many times in one song. The isRecording check makes sure
                // only the first one starts a recorder.
                Player.STATE_READY -> if (withMicrophone && !isRecording) startRecording()
                Player.STATE_ENDED -> handlePlaybackFinished()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            if (mediaRecorder != null) stopRecording(keepFile = false)
            listener?.onPlaybackError(musicCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Se o player foi liberado (por exemplo, em onStop), recria; sem endereço, onViewCreated
        // já informou o erro.
        if (player == null && streamUrl.isNotEmpty()) startPlaybackFlow()
    }

    override fun onStop() {
        super.onStop()
        // A recording cut off by leaving the screen is deleted, so a partial take never reaches
        // onPlaybackFinished.
        if (isRecording) stopRecording(keepFile = false)

        // Libera o player
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()

        // Pausa o player para economia de recurso
        player?.pause()

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        _binding = null
    }

    private fun releasePlayer() {
        player?.removeListener(PlayerStateListener())
        player?.release()
        player = null
    }
}
