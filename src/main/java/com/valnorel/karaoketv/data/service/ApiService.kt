/*
 * Wraps the calls of ApiInterface in suspend functions that run on Dispatchers.IO and read the
 * HTTP response's success flag and body. Each method catches exceptions, logs them and records
 * them in Crashlytics, then falls back to a default: null, false, or Pair(0, null). The exceptions
 * are validateToken and refreshUser, which rethrow IOException. login is the only method that
 * writes state: it stores the token and related session values through SharedPrefManager.
 * getFinalScore owns the audio file it uploads and deletes it once the call ends.
 */
package com.valnorel.karaoketv.data.service

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.valnorel.karaoketv.data.interfaces.ApiInterface
import com.valnorel.karaoketv.data.model.LoginRequest
import com.valnorel.karaoketv.data.model.MusicEventData
import com.valnorel.karaoketv.data.model.UserData
import com.valnorel.karaoketv.util.SharedPrefManager
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class ApiService @Inject constructor(
    private val api: ApiInterface,
    private val prefs: SharedPrefManager
) {

    /**
     * Returns the token only when the response succeeds and has a body. Before that, the token,
     * reverb key, reverb port and user id are all saved to prefs, so a successful call leaves them
     * stored together.
     */
    suspend fun login(username: String, password: String): String? =
        withContext(Dispatchers.IO) {
            try {
                val response = api.login(LoginRequest(username, password))

                if (response.isSuccessful) {
                    val body = response.body()

                    // A successful response with a null body falls through to null without any log
                    // entry, unlike a failed status.
                    body?.let {
                        prefs.saveToken(it.token)
                        prefs.saveReverbKey(it.reverbKey)
                        prefs.saveReverbPort(it.reverbPort)
                        prefs.saveUserId(it.userId)

                        it.token
                    }
                } else {
                    Log.e(
                        TAG,
                        "Login falhou: ${response.code()} - ${response.errorBody()?.string()}"
                    )
                    null
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                Log.e(TAG, "Erro no login: ${e.message}", e)
                null
            }
        }

    /**
     * Gives null for a failed status, a thrown exception or a null body. Only the status code is
     * logged, not the error body.
     */
    suspend fun getStreamUrl(code: String): String? =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getStreamUrl(code)

                if (response.isSuccessful) {
                    response.body()?.streamUrl
                } else {
                    Log.e(TAG, "Erro ao buscar stream URL: ${response.code()}")
                    null
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                Log.e(TAG, "Erro ao buscar stream URL: ${e.message}", e)
                null
            }
        }


    suspend fun getMusicDetails(musicId: String): MusicEventData? =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getMusicDetails(musicId)

                if (response.isSuccessful) {
                    response.body()?.let {
                        // Only musicDetails is taken from the response. name is always set to the
                        // fixed literal below, whatever the server returns.
                        MusicEventData(
                            music = it.musicDetails,
                            name = "Add na UI",
                        )
                    }

                } else {
                    Log.e(TAG, "Erro ao buscar detalhes: ${response.code()}")
                    null
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                Log.e(TAG, "Erro ao buscar detalhes da música: ${e.message}", e)
                null
            }
        }



    /**
     * Sends the music code as a text/plain part and, if present, the audio as an audio/mp4 part
     * named audio_file. The request is still sent without audio when audioFilePath is null or
     * empty, or when the file does not exist. For example, passing "" sends only the code part.
     */
    suspend fun getFinalScore(musicCode: String, audioFilePath: String?): Int? =
        withContext(Dispatchers.IO) {
            // Declared outside the try so the finally block can still reach the file after a
            // success, a failure or an exception.
            var audioFile: File? = null

            try {
                val musicCodePart = musicCode.toRequestBody("text/plain".toMediaTypeOrNull())

                val audioPart: MultipartBody.Part? = if (!audioFilePath.isNullOrEmpty()) {
                    audioFile = File(audioFilePath)
                    if (audioFile.exists()) {
                        val requestFile = audioFile.asRequestBody("audio/mp4".toMediaTypeOrNull())
                        MultipartBody.Part.createFormData("audio_file", audioFile.name, requestFile)
                    } else {
                        null
                    }
                } else {
                    null
                }

                val response = api.calculateScore(musicCodePart, audioPart)

                if (response.isSuccessful) {
                    response.body()?.score
                } else {
                    // errorBody().string() reads the error body once, so the text is kept in a
                    // local variable before it is logged.
                    val error = response.errorBody()?.string()
                    Log.e(TAG, "Erro ao calcular pontuação: ${response.code()} - $error")
                    null
                }
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                Log.e(TAG, "Erro na requisição de pontuação: ${e.message}", e)
                null
            } finally {
                try {
                    if (audioFile != null && audioFile.exists()) {
                        val deleted = audioFile.delete()
                        Log.d(TAG, "Limpeza de arquivo temporário: $deleted")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Erro ao deletar arquivo: ${e.message}")
                }
            }
        }

    /**
     * An IOException, such as having no network or a timeout, is rethrown, so callers can tell an
     * expired token from being offline; any other exception yields false.
     */
    suspend fun validateToken(): Boolean = withContext(Dispatchers.IO) {
        try {
            api.validateToken().isSuccessful
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Log.e(TAG, "Erro na validação de token: ${e.message}", e)
            // The exception is recorded and logged before being rethrown, so offline failures
            // still reach Crashlytics.
            if (e is IOException) throw e
            false
        }
    }

    /**
     * A non-success response returns null without being logged or reported, unlike the other
     * calls; an IOException is rethrown, as in validateToken.
     */
    suspend fun refreshUser(): UserData? = withContext(Dispatchers.IO) {
        try {
            val response = api.refreshUser()
            if (response.isSuccessful) {
                response.body()?.data
            } else {
                null
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Log.e(TAG, "Erro ao atualizar usuário: ${e.message}", e)
            if (e is IOException) throw e
            null
        }
    }

    /**
     * A failed status, a null body and an exception all give Pair(0, null), so a version of 0 with
     * a null URL is indistinguishable from a real "no update" answer of that shape. Only the
     * exception path is logged.
     */
    suspend fun getVersionApk(): Pair<Int, String?> = withContext(Dispatchers.IO) {
        try {
            val response = api.getApkVersion()
            if (response.isSuccessful) {
                response.body()?.let {
                    it.version to it.downloadUrl
                } ?: Pair(0, null)
            } else {
                Pair(0, null)
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Log.e(TAG, "Erro ao buscar versão do APK: ${e.message}", e)
            Pair(0, null)
        }
    }


    companion object {
        /**
         * This shared tag prefixes every log line written by this class.
         */
        private const val TAG = "MY-APP ApiService"
    }
}
