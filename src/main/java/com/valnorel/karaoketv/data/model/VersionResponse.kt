/*
 * Body of getApkVersion: an integer version and an optional download_url.
 */
package com.valnorel.karaoketv.data.model

import com.google.gson.annotations.SerializedName

data class VersionResponse(
    val version: Int,
    @SerializedName("download_url") val downloadUrl: String? = null
)
