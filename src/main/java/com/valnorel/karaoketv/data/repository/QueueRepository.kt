package com.valnorel.karaoketv.data.repository

import android.util.Log
import com.valnorel.karaoketv.data.model.MusicEventData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

private const val TAG = "MY-APP QueueRepository"

/**
 * Repositório que mantém a fila de músicas
 */
class QueueRepository {

    /**
     * Each change replaces the whole list instead of mutating it, so collectors of queueList see
     * every change as a new value.
     */
    private val _queueList = MutableStateFlow<List<MusicEventData>>(emptyList())

    val queueList: StateFlow<List<MusicEventData>> = _queueList.asStateFlow()

    /**
     * Adiciona a música ao final da fila.
     */
    fun addSongToQueue(musicEvent: MusicEventData) {
        // Usando update para garantir atomicidade
        _queueList.update { currentList ->
            // Cria uma NOVA lista com os itens antigos + o novo item
            val newList = currentList + musicEvent

            // update may run this block more than once under concurrent writes, so this log can
            // repeat.
            Log.d(TAG, "Música ${musicEvent.music.title} adicionada à fila. Tamanho antes: ${currentList.size}, Tamanho depois: ${newList.size}")

            newList
        }
    }

    /**
     * Remove a PRÓXIMA música da fila e a retorna.
     * Retorna null se a fila estiver vazia.
     */
    fun getNextSongAndRemove(): MusicEventData? {
        // If update retries, the block runs again and this is reassigned. The value from the
        // attempt that succeeds is the one returned.
        var nextSong: MusicEventData? = null

        _queueList.update { currentList ->
            if (currentList.isNotEmpty()) {
                Log.d(TAG, "Tentativa de remoção. Fila atual antes: ${currentList.size}")
                nextSong = currentList.first()

                // Retorna uma nova lista sem o primeiro elemento
                val newList = currentList.subList(1, currentList.size)

                Log.d(TAG, "Próxima música removida e pronta para tocar: ${nextSong?.music?.title}. Novo tamanho: ${newList.size}")
                newList
            } else {
                Log.d(TAG, "Tentativa de remover, mas a fila estava vazia.")
                currentList // Retorna a lista vazia original
            }
        }

        return nextSong
    }

    /**
     * Remove da fila as músicas com o código informado.
     */
    fun removeSongByCode(musicCode: String) {
        // Every entry with this code is removed, not just the first. If nothing matches, the same
        // contents are kept and only a warning is logged.
        _queueList.update { currentList ->
            val newList = currentList.filterNot { it.music.code == musicCode }

            if (newList.size < currentList.size) {
                Log.d(TAG, "Música removida pelo código ($musicCode). Novo tamanho: ${newList.size}")
            } else {
                Log.w(TAG, "Tentativa de remover música ($musicCode), mas ela não foi encontrada na fila.")
            }
            newList
        }
    }
}
