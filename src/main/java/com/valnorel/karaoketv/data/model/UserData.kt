/*
 * User fields delivered by refreshUser, the same ones login returns, read from snake_case JSON
 * keys.
 */
package com.valnorel.karaoketv.data.model

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("reverb_key") val reverbKey: String,
    @SerializedName("reverb_port") val reverbPort: Int
)
