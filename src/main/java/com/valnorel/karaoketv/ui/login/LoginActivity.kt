/*
 * Shows a login form beside a QR code for the server's registration page, and opens HomeActivity
 * once a login succeeds. onCreate builds the QR bitmap from the saved base URL and wires the
 * button to login. login checks both fields locally before any network call, then awaits
 * AuthRepository.login in the activity's lifecycle scope.
 */
package com.valnorel.karaoketv.ui.login

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valnorel.karaoketv.data.repository.AuthRepository
import com.valnorel.karaoketv.databinding.ActivityLoginBinding
import com.valnorel.karaoketv.ui.home.HomeActivity
import com.valnorel.karaoketv.util.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val QR_CODE_SIZE = 512

@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var prefs: SharedPrefManager

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // O QR code leva o celular à página de cadastro do servidor
        binding.imgQrCode.setImageBitmap(createQrCode("${prefs.getUrl()}/register"))
        binding.btnLogin.setOnClickListener { login() }
    }

    private fun login() {
        val user = binding.etUser.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        // Both errors are set before the early return, so two empty fields are flagged together,
        // and a field that is now filled has its old error cleared by the null.
        binding.tilUser.error = if (user.isEmpty()) "Informe o usuário." else null
        binding.tilPassword.error = if (password.isEmpty()) "Informe a senha." else null
        if (user.isEmpty() || password.isEmpty()) return

        // lifecycleScope cancels this coroutine when the activity is destroyed, and the branch
        // below resumes on the main thread once login returns.
        lifecycleScope.launch {
            if (authRepository.login(user, password)) {
                startActivity(Intent(this@LoginActivity, HomeActivity::class.java))
                // finish takes the login screen off the back stack, so Back from HomeActivity does
                // not return here.
                finish()
            } else {
                Toast.makeText(this@LoginActivity, "Usuário ou senha inválidos.", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun createQrCode(content: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE)
        // Index i walks the matrix row by row. With width 512, i = 1030 gives x = 1030 % 512 = 6
        // and y = 1030 / 512 = 2.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
