/*
 * Gson-mapped event payload pairing a Music with a name string.
 */
package com.valnorel.karaoketv.data.model

import com.google.gson.annotations.SerializedName

class MusicEventData(
    @SerializedName("music") val music: Music,
    @SerializedName("name") val name: String
)
