package com.valnorel.karaoketv.data.factory

import android.os.Bundle
import com.valnorel.karaoketv.fragments.KaraokePlayerFragment

/**
 * Parameter builder untuk KaraokePlayerFragment.
 * Membuat bundle arguments untuk passing data musik.
 */
object KaraokePlayerFragmentBuilder {

    /**
     * Keys are private, so arguments must be written and read through this object.
     */
    private const val ARG_STREAM_URL = "stream_url"
    private const val ARG_MUSIC_CODE = "music_code"
    private const val ARG_WITH_MICROPHONE = "with_microphone"

    /**
     * Membuat instance KaraokePlayerFragment dengan arguments.
     *
     * @param streamUrl URL audio stream
     * @param musicCode Kode musik
     * @param withMicrophone Apakah memakai mikrofon atau tidak
     * @return KaraokePlayerFragment dengan arguments
     */
    fun newInstance(streamUrl: String, musicCode: String, withMicrophone: Boolean): KaraokePlayerFragment {
        // Data travels in the arguments Bundle, which survives fragment recreation.
        val fragment = KaraokePlayerFragment()
        val args = Bundle()
        args.putString(ARG_STREAM_URL, streamUrl)
        args.putString(ARG_MUSIC_CODE, musicCode)
        args.putBoolean(ARG_WITH_MICROPHONE, withMicrophone)
        fragment.arguments = args
        return fragment
    }

    fun extractStreamUrl(arguments: Bundle?): String {
        // A missing Bundle or key yields an empty string, never null.
        return arguments?.getString(ARG_STREAM_URL) ?: ""
    }

    fun extractMusicCode(arguments: Bundle?): String {
        return arguments?.getString(ARG_MUSIC_CODE) ?: ""
    }

    fun extractWithMicrophone(arguments: Bundle?): Boolean {
        // A missing Bundle or key yields false.
        return arguments?.getBoolean(ARG_WITH_MICROPHONE) ?: false
    }
}
