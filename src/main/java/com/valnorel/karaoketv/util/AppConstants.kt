package com.valnorel.karaoketv.util

/**
 * Objeto singleton para armazenar constantes globais da aplicação.
 */
object AppConstants {
    // Tags de fragmentos
    const val SCORE_FRAGMENT_TAG = "ScoreFragmentTag"
    /**
     * Fragments are looked up by these tags, so each value must be different.
     */
    const val PLAYER_FRAGMENT_TAG = "KaraokePlayerTag"
    const val SEARCH_FRAGMENT_TAG = "SearchFragment"
    const val QUEUE_FRAGMENT_TAG = "QueueFragment"
}
