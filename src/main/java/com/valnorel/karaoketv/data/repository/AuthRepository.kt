package com.valnorel.karaoketv.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.valnorel.karaoketv.data.model.UserData
import com.valnorel.karaoketv.data.model.VersionCheckResult
import com.valnorel.karaoketv.data.service.ApiService
import com.valnorel.karaoketv.util.SharedPrefManager

private const val TAG = "MY-APP AuthRepository"

class AuthRepository(
    private val api: ApiService,
    private val prefs: SharedPrefManager,
    private val context: Context,
) {
    /** Faz login na API; retorna true se houve resposta e false em caso de erro. */
    suspend fun login(username: String, password: String): Boolean {
        try {
            // The result is only checked for null here. Nothing from it is stored by this method.
            val result = api.login(username, password)
            return result != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Valida o token atual.
     * Se for inválido, limpa o token e retorna false.
     * Caso contrário, retorna o resultado da atualização do usuário.
     */
    suspend fun ensureSession(): Boolean {
        // Exceptions from validateToken and refreshUser (an IOException when offline) are not
        // caught here, so they reach the caller and the token is left untouched.
        val valid = api.validateToken()

        if (!valid) {
            prefs.clearToken()
            return false
        }

        return refreshUser()
    }

    /** Atualiza o usuário a partir da API */
    private suspend fun refreshUser(): Boolean {
        // A null user means the session cannot be used, so the token is cleared. The next check
        // then starts logged out.
        val userData: UserData? = api.refreshUser()

        if (userData == null) {
            Log.e(TAG, "userData veio nulo")
            prefs.clearToken()
            return false
        }

        // If any save fails, the token is cleared so the session is not treated as valid with
        // partial user data. Values saved before the failure stay stored.
        return try {
            prefs.saveUserId(userData.userId)
            prefs.saveReverbKey(userData.reverbKey)
            prefs.saveReverbPort(userData.reverbPort)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Erro ao salvar preferências", e)
            prefs.clearToken()
            false
        }
    }

    /**
     * Verifica se a versão atual do aplicativo é suficiente com base na versão mínima requerida pela API.
     */
    suspend fun checkAppVersion(): VersionCheckResult {

        // If the package lookup fails, the version falls back to 0. An update is then required
        // whenever the API minimum is above 0.
        val currentVersionCode = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Erro ao obter versionCode.", e)
            Firebase.crashlytics.recordException(e)
            0
        }

        val (minRequiredVersion, downloadUrl) = api.getVersionApk()

        val isUpdateRequired = currentVersionCode < minRequiredVersion

        Log.d(TAG, "Versão Atual: $currentVersionCode, Versão Mínima Requerida: $minRequiredVersion")

        return VersionCheckResult(
            isRequired = isUpdateRequired,
            downloadUrl = if (isUpdateRequired) downloadUrl else null
        )
    }
}
