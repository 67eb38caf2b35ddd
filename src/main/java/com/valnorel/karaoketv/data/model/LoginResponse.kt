/*
 * Body returned by login, read by Gson: token maps by its own name, and the other fields map from
 * snake_case JSON keys.
 */
package com.valnorel.karaoketv.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    val token: String,
    @SerializedName("reverb_key") val reverbKey: String,
    @SerializedName("reverb_port") val reverbPort: Int,
    @SerializedName("user_id") val userId: Int
)
