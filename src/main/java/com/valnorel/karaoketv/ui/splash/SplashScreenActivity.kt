/*
 * Chooses the first screen at launch. A required update starts an APK download and leaves the
 * splash open. Otherwise a saved token leads to HomeActivity after a server check, and no token
 * leads to LoginActivity. Both checks run in one lifecycleScope coroutine, so the version check
 * always finishes before the session check.
 */
package com.valnorel.karaoketv.ui.splash

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.valnorel.karaoketv.R
import com.valnorel.karaoketv.data.repository.AuthRepository
import com.valnorel.karaoketv.databinding.ActivitySplashScreenBinding
import com.valnorel.karaoketv.ui.home.HomeActivity
import com.valnorel.karaoketv.ui.login.LoginActivity
import com.valnorel.karaoketv.util.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val TAG = "MY-APP SplashScreen"

@AndroidEntryPoint(AppCompatActivity::class)
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    @Inject
    lateinit var prefs: SharedPrefManager

    @Inject
    lateinit var authRepository: AuthRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashScreenBinding.inflate(layoutInflater).root)

        lifecycleScope.launch {
            val versionCheck = authRepository.checkAppVersion()
            val downloadUrl = versionCheck.downloadUrl
            // Both conditions are needed: a required update with a null downloadUrl falls through
            // to the normal session flow.
            if (versionCheck.isRequired && downloadUrl != null) {
                // Atualização obrigatória: o ApkInstallReceiver instala o APK ao fim do download
                downloadUpdate(downloadUrl)
                // Returning without finish keeps the splash open while DownloadManager does the
                // transfer.
                return@launch
            }

            // Sem token vai direto ao login; com token, a sessão é validada no servidor
            // (sem rede, a sessão salva continua valendo)
            val hasSession = !prefs.getToken().isNullOrEmpty() &&
                try { authRepository.ensureSession() } catch (e: IOException) { true }
            // The && short-circuits, so ensureSession is never called without a token. An
            // IOException counts as a kept session, but any other exception is not caught here.
            val next = if (hasSession) HomeActivity::class.java else LoginActivity::class.java
            startActivity(Intent(this@SplashScreenActivity, next))
            finish()
        }
    }

    private fun downloadUpdate(downloadUrl: String) {
        Log.d(TAG, "Baixando atualização: $downloadUrl")
        // The APK is saved as update.apk in the app's external Downloads directory. enqueue only
        // queues the request and returns at once.
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .setTitle(getString(R.string.app_name))
            .setMimeType("application/vnd.android.package-archive")
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk")
        (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
