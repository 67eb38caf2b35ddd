/*
 * Keeps session and connection settings in one private SharedPreferences file named by
 * Config.PREFS_NAME, read through typed getters and a player-active property. Each write goes
 * through the edit block, which applies the change asynchronously, and a read made right after
 * still sees the new value.
 */
package com.valnorel.karaoketv.util

import android.content.Context
import androidx.core.content.edit
import com.valnorel.karaoketv.core.Config

class SharedPrefManager(context: Context) {
    private val prefs = context.getSharedPreferences(Config.PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        const val USER_ID = "user_id"
        const val PREF_TOKEN_KEY = "token"
        private const val PREF_IS_PLAYER_ACTIVE = "is_player_active"
        const val REVERB_KEY = "reverb_key"
        const val REVERB_PORT = "reverb_port"
        const val BASE_URL = "base_url"
    }

    fun saveReverbPort(port: Int) {
        prefs.edit { putInt(REVERB_PORT, port) }
    }

    /**
     * Returns 0 when no port has been saved, so an unset port and a stored 0 look the same.
     */
    fun getReverbPort(): Int {
        return prefs.getInt(REVERB_PORT, 0)
    }

    fun saveUserId(userId: Int) {
        prefs.edit { putInt(USER_ID, userId) }
    }

    /**
     * Same 0 default as the port, when no user id is stored.
     */
    fun getUserId(): Int {
        return prefs.getInt(USER_ID, 0)
    }

    /**
     * Passing null removes the stored token, with the same effect as clearToken.
     */
    fun saveToken(token: String?) {
        prefs.edit { putString(PREF_TOKEN_KEY, token) }
    }

    fun getToken(): String? {
        return prefs.getString(PREF_TOKEN_KEY, null)
    }


    fun saveReverbKey(key: String?) {
        prefs.edit { putString(REVERB_KEY, key) }
    }

    fun getReverbKey(): String? {
        return prefs.getString(REVERB_KEY, null)
    }

    fun clearToken() {
        prefs.edit { remove(PREF_TOKEN_KEY) }
    }

    /**
     * Falls back to Config.BASE_URL when no base_url entry exists.
     */
    fun getUrl(): String {
        return prefs.getString(BASE_URL, null) ?: Config.BASE_URL
    }

    /**
     * Defines whether the player is active
     */
    var isPlayerActive: Boolean
        get() = prefs.getBoolean(PREF_IS_PLAYER_ACTIVE, false)
        set(isActive) = prefs.edit { putBoolean(PREF_IS_PLAYER_ACTIVE, isActive) }
}
