package com.valnorel.karaoketv.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.valnorel.karaoketv.R
import com.valnorel.karaoketv.data.interfaces.MusicSearchListener
import com.valnorel.karaoketv.data.service.ApiService
import com.valnorel.karaoketv.util.AppConstants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Um Fragmento para a barra de pesquisa e controles de reprodução/cancelamento de músicas.
 * Este fragmento encapsula a UI e a lógica relacionadas à entrada do usuário para pesquisa
 * e controles de execução de músicas.
 * Ele se comunica com a Activity host através da interface MusicSearchListener.
 */
@AndroidEntryPoint(Fragment::class)
class SearchBarFragment : Hilt_SearchBarFragment() {

    // Injeção de dependência do ApiService via Hilt
    @Inject
    lateinit var apiService: ApiService

    private var listener: MusicSearchListener? = null

    private lateinit var searchInput: EditText
    private lateinit var musicNameTextView: TextView
    /**
     * Nullable because setCancelButtonEnabled is public and can run before onViewCreated, when the
     * button does not exist yet.
     */
    private var cancelMusicButton: Button? = null // Torná-lo anulável para evitar erros de NullPointerException

    private var searchJob: Job? = null

    /**
     * Chamado quando o fragmento é anexado ao seu contexto.
     * Isso garante que o contexto da Activity host implemente a MusicSearchListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MusicSearchListener) {
            listener = context
        } else {
            // Attaching to a host that does not implement MusicSearchListener fails immediately,
            // so the listener is only null after detach.
            throw RuntimeException("$context must implement MusicSearchListener")
        }
    }

    /**
     * Infla o layout XML para este fragmento.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_bar, container, false)
    }

    /**
     * Chamado imediatamente após onCreateView.
     * Inicializa as views da UI e define listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchInput = view.findViewById(R.id.music_id)
        musicNameTextView = view.findViewById(R.id.music_name)
        val playMusicButton: Button = view.findViewById(R.id.btn_play_music)
        cancelMusicButton = view.findViewById(R.id.btn_stop_music)

        // Habilita o botão de cancelamento se o player de karaokê já estiver presente
        val isPlayerActive = parentFragmentManager.findFragmentByTag(AppConstants.PLAYER_FRAGMENT_TAG) != null
        cancelMusicButton?.isEnabled = isPlayerActive

        // Adiciona um TextWatcher ao searchInput para ouvir mudanças de texto
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val query = s.toString().trim()
                // The lookup fires only when the trimmed text is exactly 5 characters, so " 01234
                // " searches "01234". Any other length, including the empty text set by
                // clearInputAndHideKeyboard, clears the shown name instead.
                if (query.length == 5) {
                    searchMusicDetails(query) // Chama a função assíncrona
                } else {
                    searchJob?.cancel() // Uma busca pendente não vale mais para este texto
                    musicNameTextView.text = "" // Limpa o nome se a entrada não possui 5 caracteres
                }
            }
        })

        // Configura o listener de clique para o botão de reproduzir música
        playMusicButton.setOnClickListener {
            val query = searchInput.text.toString().trim()
            // Unlike the lookup, playing accepts any non-empty input of any length, and the host
            // receives the raw trimmed text.
            if (query.isNotEmpty()) {
                // Notifica a Activity host para processar a pesquisa usando o listener
                listener?.onMusicSearch(query)
            } else {
                Toast.makeText(requireContext(), "Por favor, digite o número da música.", Toast.LENGTH_SHORT).show()
            }
        }

        // Configura o listener de clique para o botão "Cancelar Música"
        cancelMusicButton?.setOnClickListener {
            // Notifica a Activity host para cancelar a música atual através do listener
            listener?.onCancelCurrentMusic()
        }
    }

    /**
     * Método para buscar dados da música. É assíncrono porque faz chamadas de rede.
     * A atualização da UI (musicNameTextView) ocorre na thread principal (Main dispatcher)
     * para garantir a manipulação segura de views.
     */
    private fun searchMusicDetails(musicId: String) {
        // Cancela qualquer pesquisa anterior para evitar a atualização de UI com dados antigos
        searchJob?.cancel()

        // This scope follows the view's lifecycle and runs on the main thread, so the job ends
        // with the view and the TextView updates below need no thread switch.
        searchJob = viewLifecycleOwner.lifecycleScope.launch { // Usa o lifecycleScope da view do fragmento
            try {
                val musicEventData = apiService.getMusicDetails(musicId)

                // A lógica na thread principal (Main Dispatcher) para atualização da UI
                if (musicEventData != null) {
                    musicNameTextView.text = "${musicEventData.music.title} - ${musicEventData.music.artist}"
                } else {
                    // A null result shows the same message as a failed request, so the user cannot
                    // tell "not found" from an error.
                    musicNameTextView.text = getString(R.string.error_or_not_found)
                }
            } catch (e: Exception) {
                // Registra quaisquer exceções no Crashlytics para monitoramento
                Firebase.crashlytics.recordException(e)
                // Exibe uma mensagem de erro na UI
                musicNameTextView.text = getString(R.string.error_or_not_found)
            }
        }
    }

    /**
     * Limpa o texto de entrada da barra de pesquisa e esconde o teclado virtual.
     */
    fun clearInputAndHideKeyboard() {
        // Verifica se a UI já foi inicializada antes de tentar acessar seus componentes
        if (::searchInput.isInitialized) {
            // Guarded above because the host may call this before onViewCreated has assigned the
            // views.
            searchInput.setText("") // Limpa o campo de texto
            musicNameTextView.text = "" // Limpa o nome da música exibido
            // Pega o InputMethodManager do sistema e esconde o teclado
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The window token comes from the input field, so this has no effect if the field is
            // not attached to a window.
            imm?.hideSoftInputFromWindow(searchInput.windowToken, 0)
        }
    }

    /**
     * Método público para a Activity host controlar o estado de habilitação
     * do botão 'Cancelar Música' e seu foco.
     */
    fun setCancelButtonEnabled(isEnabled: Boolean) {
        cancelMusicButton?.isEnabled = isEnabled
        if (!isEnabled) {
            // Se for desabilitar e o botão tiver foco, move o foco para o campo de entrada para evitar perder a interação do usuário.
            if (cancelMusicButton?.isFocused == true) {
                // Before the view exists the button is null, so this check is false and
                // searchInput, which is lateinit, is never touched.
                searchInput.requestFocus()
            }
        }
    }

    /**
     * Chamado quando a view do fragmento está sendo destruída.
     * Cancela qualquer coroutine pendente para evitar vazamentos de memória.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchJob?.cancel()
    }

    /**
     * Chamado quando o fragmento é desanexado do seu contexto.
     * Desreferencia o listener para evitar vazamentos de memória.
     */
    override fun onDetach() {
        super.onDetach()
        // After detach, both button handlers call through a null listener and do nothing.
        listener = null
    }
}
