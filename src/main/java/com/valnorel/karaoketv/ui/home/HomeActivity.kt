/*
 * Hosts a search bar, a queue list and a main container that shows either the karaoke player or
 * the score screen, driven by the view model's flows and by fragment callbacks. While the activity
 * is started, three collectors show a toast for each added song, open the player on a start
 * command when the main container is empty, and clear that container when the queue empties. A
 * song ends through onPlaybackFinished, which shows the score fragment, and then
 * onScoreDisplayFinished, which tells the view model the song finished and clears the container.
 * Two flags gate this flow: isMainContentVisible blocks new player starts and isProcessingScore
 * makes playback errors be ignored once scoring begins.
 */
package com.valnorel.karaoketv.ui.home

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valnorel.karaoketv.R
import com.valnorel.karaoketv.data.factory.KaraokePlayerFragmentBuilder
import com.valnorel.karaoketv.data.factory.QueueItemsFragmentBuilder
import com.valnorel.karaoketv.data.factory.ScoreFragmentBuilder
import com.valnorel.karaoketv.data.factory.SearchBarFragmentBuilder
import com.valnorel.karaoketv.data.interfaces.KaraokePlayerListener
import com.valnorel.karaoketv.data.interfaces.MusicSearchListener
import com.valnorel.karaoketv.data.interfaces.ScoreCleanupListener
import com.valnorel.karaoketv.fragments.KaraokePlayerFragment
import com.valnorel.karaoketv.fragments.QueueItemsFragment
import com.valnorel.karaoketv.fragments.ScoreFragment
import com.valnorel.karaoketv.fragments.SearchBarFragment
import com.valnorel.karaoketv.util.AppConstants
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity(),
    MusicSearchListener,
    KaraokePlayerListener,
    ScoreCleanupListener {

    private val viewModel: HomeViewModel by viewModels()
    /**
     * Set true when the player or score is shown and reset only by clearMainFragmentContainer;
     * while it is true, start commands and empty-queue clears are ignored.
     */
    private var isMainContentVisible = false
    /**
     * True from onPlaybackFinished until onScoreDisplayFinished, so a late playback error cannot
     * remove the song or clear the score screen.
     */
    private var isProcessingScore = false

    /**
     * Holds the search bar fragment found by tag in onCancelCurrentMusic.
     */
    private var searchFragment: SearchBarFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        setupFragments(savedInstanceState)
        observeViewModel()
    }

    private fun setupFragments(savedInstanceState: Bundle?) {
        // Only on first creation, since after recreation the fragment manager restores the
        // fragments itself and adding them again would create duplicates.
        if (savedInstanceState == null) {
            if (supportFragmentManager.findFragmentById(R.id.search_bar_fragment) as? SearchBarFragment == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.search_bar_fragment, SearchBarFragmentBuilder.newInstance(), AppConstants.SEARCH_FRAGMENT_TAG)
                    .commit()
            }
            if (supportFragmentManager.findFragmentById(R.id.queue_items) as? QueueItemsFragment == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.queue_items, QueueItemsFragmentBuilder.newInstance(), AppConstants.QUEUE_FRAGMENT_TAG)
                    .commit()
            }
            // Also resets isMainContentVisible to false, so the first start command can open the
            // player.
            clearMainFragmentContainer()
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // The collectors are cancelled on stop and launched again on start, so no toast or
            // player start happens while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // COLETOR 1: Observa mensagens para Toast
                launch {
                    viewModel.musicEventForToast.collectLatest { musicData ->
                        musicData?.let {
                            val message = "Nova música: ${it.music.title} adicionada por ${it.name}"
                            Toast.makeText(this@HomeActivity, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }

                // COLETOR 2: Abre o player quando chega um comando de início e nada está sendo exibido
                launch {
                    viewModel.playerStartCommand.collectLatest { command ->
                        command?.let {
                            // A command that arrives while a player or score is shown is dropped
                            // here.
                            if (!isMainContentVisible) {
                                showKaraokePlayer(it.streamUrl, it.musicCode, it.withMicrophone)
                            }
                        }
                    }
                }

                // COLETOR 3: Observa a fila para limpar a tela quando ela estiver vazia
                launch {
                    viewModel.musicQueue.collectLatest { queue ->
                        if (queue.isEmpty() && !isMainContentVisible) {
                            clearMainFragmentContainer()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On failure the activity shows a toast, then after 2000 ms finishes all of its activities
        // and ends the process; the return skips the queue handling below.
        val connected = viewModel.connectWebSocket()
        if (!connected) {
            Toast.makeText(this, "Erro ao conectar ao servidor. APP KEY inválida.", Toast.LENGTH_LONG).show()
            window.decorView.postDelayed({ finishAffinity(); exitProcess(0) }, 2000)
            return
        }

        // The extra is removed after handling, so a later onResume with the same intent does not
        // remove the song a second time.
        intent.getStringExtra("FAILED_MUSIC_CODE")?.let {
            if (it.isNotEmpty()) {
                viewModel.removeFailedMusic(it)
                intent.removeExtra("FAILED_MUSIC_CODE")
            }
        }

        // Tenta iniciar a próxima música quando a tela volta a ficar em foco
        viewModel.checkAndPlayNextMusic()
    }

    // ---------------- Exibição de fragments ----------------
    private fun showKaraokePlayer(streamUrl: String, musicCode: String, withMicrophone: Boolean) {
        // The flag is set before the transaction is committed, so a second start command arriving
        // in the meantime is ignored.
        isMainContentVisible = true
        val playerFragment = KaraokePlayerFragmentBuilder.newInstance(streamUrl, musicCode, withMicrophone)
        replaceMainFragment(playerFragment, AppConstants.PLAYER_FRAGMENT_TAG)
    }

    private fun showScore(musicCode: String, finalScore: Int, audioFilePath: String? = null) {
        isMainContentVisible = true
        // Passing null with the inclusive flag pops the whole back stack before the score replaces
        // the player.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val scoreFragment = ScoreFragmentBuilder.newInstance(finalScore, musicCode, audioFilePath)
        replaceMainFragment(scoreFragment, AppConstants.SCORE_FRAGMENT_TAG)
    }

    private fun clearMainFragmentContainer() {
        val currentFrag = supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        // The flag is reset even when the container is already empty.
        if (currentFrag != null) supportFragmentManager.beginTransaction().remove(currentFrag).commit()
        isMainContentVisible = false
    }

    private fun replaceMainFragment(fragment: Fragment, tag: String) {
        // No back stack entry is added, so the replaced fragment is discarded rather than restored
        // by back navigation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment_container, fragment, tag)
            .commit()
    }

    // ---------------- implementação de interfaces ----------------

    override fun onScoreDisplayFinished(musicCode: String?) {
        // The view model is told the song finished before the container is cleared, which marks it
        // free for the next start command.
        isProcessingScore = false
        viewModel.onMusicFinished(musicCode)
        clearMainFragmentContainer()
    }

    override fun onPlaybackFinished(musicCode: String, finalScore: Int, audioFilePath: String?) {
        // The cancel button is disabled while the score is shown, because there is no playback
        // left to cancel.
        isProcessingScore = true
        (supportFragmentManager.findFragmentById(R.id.search_bar_fragment) as? SearchBarFragment)?.setCancelButtonEnabled(false)
        showScore(musicCode, finalScore, audioFilePath)
    }

    override fun onPlaybackError(musicCode: String) {
        // Once scoring has begun, errors from the player are ignored.
        if (isProcessingScore) return
        Toast.makeText(this, "Erro ao reproduzir a música. Tentando a próxima.", Toast.LENGTH_LONG).show()
        viewModel.removeFailedMusic(musicCode)
        clearMainFragmentContainer()
    }

    override fun onPlayerInitialized() {
        // Falls back to a lookup by tag when no search bar is found in its container.
        val searchFrag = (supportFragmentManager.findFragmentById(R.id.search_bar_fragment) as? SearchBarFragment)
            ?: (supportFragmentManager.findFragmentByTag(AppConstants.SEARCH_FRAGMENT_TAG) as? SearchBarFragment)
        searchFrag?.setCancelButtonEnabled(true)
    }

    override fun onMusicSearch(musicId: String) {
        // On success the input is cleared and the keyboard hidden; on failure only a toast is
        // shown.
        viewModel.searchAndAddMusic(musicId) { success ->
            if (success) {
                val searchFrag = supportFragmentManager.findFragmentByTag(AppConstants.SEARCH_FRAGMENT_TAG) as? SearchBarFragment
                searchFrag?.clearInputAndHideKeyboard()
            } else {
                Toast.makeText(this, "Erro ao buscar detalhes da música.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCancelCurrentMusic() {
        (supportFragmentManager.findFragmentByTag(AppConstants.PLAYER_FRAGMENT_TAG) as? KaraokePlayerFragment)?.apply {
            stopAndGoToScore()
            // The cancel button is disabled right after the stop request, so the same song cannot
            // be cancelled twice.
            searchFragment = supportFragmentManager.findFragmentByTag(AppConstants.SEARCH_FRAGMENT_TAG) as? SearchBarFragment
            searchFragment?.setCancelButtonEnabled(false)
        }
    }
}
