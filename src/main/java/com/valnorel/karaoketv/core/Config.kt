package com.valnorel.karaoketv.core

// Konfigurasi aplikasi termasuk BASE_URL default dan nama SharedPreferences.
object Config {
    const val BASE_URL = "https://karaoke-server.example"  // Base URL default
    /**
     * Name of the SharedPreferences file; changing it starts from empty preferences.
     */
    const val PREFS_NAME = "blockoke_prefs"
}
