package com.valnorel.karaoketv.data.factory

import android.os.Bundle
import com.valnorel.karaoketv.fragments.ScoreFragment

/**
 * Parameter builder untuk ScoreFragment.
 * Membuat bundle arguments untuk passing skor akhir.
 */
object ScoreFragmentBuilder {

    /**
     * Keys are public, unlike the player builder's private keys.
     */
    const val ARG_FINAL_SCORE = "final_score"
    const val ARG_MUSIC_CODE = "music_code"
    const val ARG_AUDIO_FILE_PATH = "audio_file_path"

    /**
     * Membuat instance ScoreFragment dengan arguments.
     *
     * @param score Skor akhir yang diperoleh pemain
     * @param musicCode Kode musik
     * @param audioFilePath Path ke file rekaman audio (optional)
     * @return ScoreFragment dengan arguments
     */
    fun newInstance(score: Int, musicCode: String, audioFilePath: String? = null): ScoreFragment {
        val fragment = ScoreFragment()
        val args = Bundle()
        args.putInt(ARG_FINAL_SCORE, score)
        args.putString(ARG_MUSIC_CODE, musicCode)
        // A null path is stored as a null value, so extraction returns null.
        args.putString(ARG_AUDIO_FILE_PATH, audioFilePath)
        fragment.arguments = args
        return fragment
    }

    /**
     * Mengambil skor akhir dari arguments.
     *
     * @param arguments Bundle arguments fragment
     * @return Skor akhir atau 0 jika tidak ada
     */
    fun extractScore(arguments: Bundle?): Int {
        // Returns 0 both when the Bundle is null and when the key is absent, so a real score of 0
        // looks the same.
        return arguments?.getInt(ARG_FINAL_SCORE) ?: 0
    }

    /**
     * Mengambil musicCode dari arguments.
     *
     * @param arguments Bundle arguments fragment
     * @return musicCode atau null jika tidak ada
     */
    fun extractMusicCode(arguments: Bundle?): String? {
        // Returns null when the Bundle or key is missing, with no empty-string fallback.
        return arguments?.getString(ARG_MUSIC_CODE)
    }

    /**
     * Mengambil audioFilePath dari arguments.
     *
     * @param arguments Bundle arguments fragment
     * @return audioFilePath atau null jika tidak ada
     */
    fun extractAudioFilePath(arguments: Bundle?): String? {
        // Null means no recording path was passed.
        return arguments?.getString(ARG_AUDIO_FILE_PATH)
    }
}
