package com.valnorel.karaoketv.util

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

/**
 * Este receptor é disparado quando um descarregamento é concluído (DownloadManager).
 * Ele é responsável por abrir o instalador do Android de forma segura.
 *
 * REQUER: Adicionar o authority ao AndroidManifest.xml.
 */
class ApkInstallReceiver : BroadcastReceiver() {

    private val TAG = "MY-APP ApkInstall"
    // [Importante] Deve ser o mesmo valor declarado no AndroidManifest
    private val FILE_PROVIDER_AUTHORITY = "com.valnorel.karaoketv.provider"

    /**
     * Only ACTION_DOWNLOAD_COMPLETE is handled, and every other action is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            // -1 is returned when the intent has no download ID, and such broadcasts start no
            // install.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            if (downloadId != -1L) {
                Log.d(TAG, "Download completo detectado para ID: $downloadId")
                installApk(context, downloadId)
            }
        }
    }

    private fun installApk(context: Context, downloadId: Long) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId)

        // The query can return null, which the elvis branch logs. The filter uses a single ID, so
        // only the first row is read.
        downloadManager.query(query)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val status = cursor.getInt(columnIndex)

                // Any status other than STATUS_SUCCESSFUL shows its raw status code in the toast
                // and launches no installer.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    val localUriString = cursor.getString(uriIndex)!!

                    // Converte a URI local (file://) num File, usado depois pelo FileProvider
                    val localFileUri = Uri.parse(localUriString)
                    val file = getFileFromUri(localFileUri)

                    // If no file is found, the error is only logged and shown to the user. The
                    // installer is never started.
                    if (file.exists()) {
                        val installIntent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Necessário para broadcasts
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Concede permissão temporária de leitura
                        }

                        val apkUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Uso do FileProvider para API 24+
                            FileProvider.getUriForFile(
                                context,
                                FILE_PROVIDER_AUTHORITY,
                                file
                            )
                        } else {
                            // Uso direto para API < 24
                            Uri.fromFile(file)
                        }

                        // Define o Intent para abrir o instalador
                        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                        context.startActivity(installIntent)

                    } else {
                        Log.e(TAG, "Erro: Arquivo baixado não encontrado em: ${file.absolutePath}")
                        Toast.makeText(context, "Erro ao encontrar o arquivo de atualização.", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Log.e(TAG, "Download falhou. Status: $status")
                    Toast.makeText(context, "O download da atualização falhou (Status: $status).", Toast.LENGTH_LONG).show()
                }
            }
        } ?: Log.e(TAG, "Cursor do DownloadManager é nulo.")
    }

    /**
     * Utilitário para obter o objeto File a partir da URI local.
     * Necessário para o FileProvider.
     */
    private fun getFileFromUri(uri: Uri): File {
        // Both branches build the File from the URI path as it is.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Usa o caminho da URI local
            File(uri.path ?: "")
        } else {
            // Em APIs mais baixas, o caminho já deve funcionar diretamente
            File(uri.path ?: "")
        }
    }
}
