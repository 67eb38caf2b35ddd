/*
 * Body of getStreamUrl, reading the stream_url JSON key into streamUrl.
 */
package com.valnorel.karaoketv.data.model

import com.google.gson.annotations.SerializedName

data class StreamUrlResponse(
    @SerializedName("stream_url") val streamUrl: String
)
