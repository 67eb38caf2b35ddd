/*
 * Wraps the Music object found under the music_details key of getMusicDetails.
 */
package com.valnorel.karaoketv.data.model

import com.google.gson.annotations.SerializedName

data class MusicDetailsResponse(
    @SerializedName("music_details") val musicDetails: Music
)
