/*
 * Plain value bundling what a player needs: code, stream URL, microphone flag.
 */
package com.valnorel.karaoketv.data.model

data class PlayerStart(val musicCode: String, val streamUrl: String, val withMicrophone: Boolean)
