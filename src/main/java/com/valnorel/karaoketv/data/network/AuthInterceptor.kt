/*
 * Adds a JSON Accept header and, when a token is stored, a Bearer Authorization header to each
 * OkHttp request, except those whose path contains the token or version endpoints, which pass
 * through unchanged.
 */
package com.valnorel.karaoketv.data.network

import com.valnorel.karaoketv.util.SharedPrefManager
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    private val prefs: SharedPrefManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        val path = originalRequest.url.encodedPath


        // This is a substring match, so any path containing either segment is also skipped.
        if (path.contains("/api/token") || path.contains("/api/apk-version")) {
            return chain.proceed(originalRequest)
        }

        val token = prefs.getToken()

        val requestBuilder = originalRequest.newBuilder()

        requestBuilder.addHeader("Accept", "application/json")

        if (!token.isNullOrEmpty()) {
            // A stored "abc" becomes "Bearer abc"; an already prefixed token is kept as is,
            // avoiding "Bearer Bearer abc".
            val formattedToken = if (token.startsWith("Bearer ")) token else "Bearer $token"

            // header replaces any existing Authorization value, while addHeader above appends
            // alongside existing ones.
            requestBuilder.header("Authorization", formattedToken)
        }

        return chain.proceed(requestBuilder.build())
    }
}
