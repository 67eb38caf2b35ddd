/*
 * Player callbacks for being initialized, for an error, and for finishing with a score and a
 * nullable audio path.
 */
package com.valnorel.karaoketv.data.interfaces

interface KaraokePlayerListener {
    fun onPlaybackFinished(musicCode: String, finalScore: Int, audioFilePath: String?)
    fun onPlaybackError(musicCode: String)
    fun onPlayerInitialized()
}
