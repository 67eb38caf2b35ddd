/*
 * Declares the HTTP endpoints the app calls through Retrofit: login, token validation, song
 * details, stream playlist, score upload, version check and user refresh. Each is a suspend call
 * returning Response, so a non-2xx status comes back as a value to inspect rather than an
 * exception.
 */
package com.valnorel.karaoketv.data.interfaces

import com.valnorel.karaoketv.data.model.LoginRequest
import com.valnorel.karaoketv.data.model.LoginResponse
import com.valnorel.karaoketv.data.model.MusicDetailsResponse
import com.valnorel.karaoketv.data.model.ScoreResponse
import com.valnorel.karaoketv.data.model.StreamUrlResponse
import com.valnorel.karaoketv.data.model.UserRefreshResponse
import com.valnorel.karaoketv.data.model.VersionResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiInterface {
    @POST("/api/token")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @GET("/api/validate-token")
    suspend fun validateToken(): Response<Unit>

    /**
     * The musicId is placed into the path and URL-encoded by Retrofit.
     */
    @GET("/api/music-details/{musicId}")
    suspend fun getMusicDetails(@Path("musicId") musicId: String): Response<MusicDetailsResponse>

    @GET("/api/playlist/{code}")
    suspend fun getStreamUrl(@Path("code") code: String): Response<StreamUrlResponse>

    /**
     * Sends music_code as a form part; when audioFile is null Retrofit omits that part, so the
     * request carries only the code.
     */
    @Multipart
    @POST("/api/calculate-score")
    suspend fun calculateScore(
        @Part("music_code") musicCode: RequestBody,
        @Part audioFile: MultipartBody.Part? = null
    ): Response<ScoreResponse>

    @GET("/api/apk-version")
    suspend fun getApkVersion(): Response<VersionResponse>

    @GET("/api/refresh-user")
    suspend fun refreshUser(): Response<UserRefreshResponse>
}
