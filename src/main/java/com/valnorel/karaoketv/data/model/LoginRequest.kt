package com.valnorel.karaoketv.data.model

/**
 * Credentials sent to /api/token; Gson writes the field names as the JSON keys.
 */
data class LoginRequest(
    val username: String,
    val password: String
)
