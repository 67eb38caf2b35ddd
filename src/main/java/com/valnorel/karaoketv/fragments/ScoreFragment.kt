/*
 * Shows the score screen after a song. onCreate reads a simulated score, a music code and an audio
 * path from the arguments. Once the view exists, one coroutine flashes random numbers every 100 ms
 * while another asks ApiService for the final score. When that call returns or fails, the spinner
 * stops, a score and a matching message are shown, and after 5 seconds the host activity is told
 * the sequence ended. The host must implement ScoreCleanupListener, which onAttach enforces, and
 * both coroutines use the view lifecycle scope.
 */
package com.valnorel.karaoketv.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.valnorel.karaoketv.R
import com.valnorel.karaoketv.data.factory.ScoreFragmentBuilder
import com.valnorel.karaoketv.data.interfaces.ScoreCleanupListener
import com.valnorel.karaoketv.data.service.ApiService
import com.valnorel.karaoketv.databinding.FragmentScoreBinding
import com.valnorel.karaoketv.util.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ScoreFragment : Hilt_ScoreFragment() {

    private var _binding: FragmentScoreBinding? = null
    private val binding get() = _binding!!

    /**
     * Set to the host activity in onAttach and cleared in onDetach.
     */
    private var cleanupListener: ScoreCleanupListener? = null
    private var spinnerJob: Job? = null

    /**
     * A value of -1 skips the API call and is displayed as a cancelled song.
     */
    private var initialSimulatedScore: Int = 0
    private var musicCode: String? = null
    private var audioFilePath: String? = null

    @Inject
    lateinit var apiService: ApiService
    @Inject
    lateinit var prefs: SharedPrefManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialSimulatedScore = ScoreFragmentBuilder.extractScore(arguments)
        musicCode = ScoreFragmentBuilder.extractMusicCode(arguments)
        audioFilePath = ScoreFragmentBuilder.extractAudioFilePath(arguments)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScoreCleanupListener) {
            cleanupListener = context
        } else {
            throw RuntimeException("$context must implement ScoreCleanupListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startNumberSpinner()
        fetchFinalScore()
    }

    private fun startNumberSpinner() {
        binding.progressBar.visibility = View.GONE
        binding.tvScoreMessage.text = getString(R.string.calculating_score_message)

        spinnerJob = viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                // The upper bound is exclusive, so the flashed values are 0 to 100, the same range
                // as a real score.
                val randomNumber = Random.nextInt(0, 101)
                binding.tvScoreNumber.text = randomNumber.toString()
                delay(100)
            }
        }
    }

    private fun fetchFinalScore() {
        viewLifecycleOwner.lifecycleScope.launch {
            val currentMusicCode = musicCode
            val maybeScore = try {
                // No network call happens without a music code or when the simulated score is -1.
                // For example, a simulated score of -1 yields maybeScore -1, which later shows the
                // cancelled message.
                if (currentMusicCode.isNullOrEmpty() || initialSimulatedScore == -1) {
                    initialSimulatedScore
                } else {
                    apiService.getFinalScore(currentMusicCode, audioFilePath)
                }
            } catch (e: Exception) {
                // The failure is logged, and null sends the choice below to the simulated score.
                Firebase.crashlytics.recordException(e)
                null
            }

            // The spinner is cancelled before the final number is written so it cannot overwrite
            // it.
            spinnerJob?.cancel()

            // This picks the fallback when the API throws. A simulated score of 72 shows 72, and a
            // negative simulated score shows 0.
            val finalScore = when {
                maybeScore != null -> maybeScore
                initialSimulatedScore >= 0 -> initialSimulatedScore
                else -> 0
            }
            updateScoreUI(finalScore)

            // Aguarda 5 segundos para o usuário ler a pontuação antes da limpeza final
            delay(5000)

            // Se o fragmento ainda estiver anexado, informa a Activity que a sequência terminou.
            if (isAdded && context != null) {
                // Passes the music code that was read when this coroutine started.
                cleanupListener?.onScoreDisplayFinished(currentMusicCode)
            }
        }
    }

    private fun updateScoreUI(score: Int) {
        // Uses the nullable binding, so the call does nothing when no view exists.
        _binding?.let { binding ->
            binding.progressBar.visibility = View.GONE
            binding.tvScoreNumber.text = score.toString()

            binding.tvScoreMessage.text = when {
                // Each score maps to one message; for example, 75 falls in 70..89. Values above
                // 100 or below -1 get the invalid message.
                score == -1 -> "Musica cancelada! Score não gerado!"
                score in 0..49 -> "Você precisa melhorar! Tente de novo!"
                score in 50..69 -> "Bom trabalho, continue praticando!"
                score in 70..89 -> "Parabéns! Ótima performance!"
                score in 90..100 -> "Excelente! Você é uma estrela!"
                else -> "Pontuação inválida"
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        cleanupListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        spinnerJob?.cancel()
        _binding = null
    }
}
