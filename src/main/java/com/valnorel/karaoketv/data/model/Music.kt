/*
 * Song record as Gson reads it from JSON; it is a plain class, so it has no data-class equals or
 * copy.
 */
package com.valnorel.karaoketv.data.model

import com.google.gson.annotations.SerializedName

class Music(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("title") val title: String,
    @SerializedName("artist") val artist: String
)
