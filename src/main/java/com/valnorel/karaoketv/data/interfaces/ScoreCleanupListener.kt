/*
 * One callback, onScoreDisplayFinished, whose music code argument may be null.
 */
package com.valnorel.karaoketv.data.interfaces

interface ScoreCleanupListener {
    fun onScoreDisplayFinished(musicCode: String?)
}
