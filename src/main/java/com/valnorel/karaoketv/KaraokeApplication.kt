package com.valnorel.karaoketv

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

// Application entry point with Hilt DI.
@HiltAndroidApp(Application::class)
class KaraokeApplication : Hilt_KaraokeApplication()
