/*
 * Callbacks to request a song by id or cancel the current one.
 */
package com.valnorel.karaoketv.data.interfaces

interface MusicSearchListener {
    fun onMusicSearch(musicId: String)
    fun onCancelCurrentMusic()
}
