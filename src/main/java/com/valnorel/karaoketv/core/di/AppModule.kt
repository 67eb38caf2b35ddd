/*
 * Supplies the app-wide SharedPrefManager, QueueRepository and WebSocketManager as one shared
 * instance each. It also builds AuthRepository from the injected ApiService, the shared
 * preferences and the application context.
 */
package com.valnorel.karaoketv.core.di

import android.content.Context
import com.valnorel.karaoketv.data.repository.AuthRepository
import com.valnorel.karaoketv.data.repository.QueueRepository
import com.valnorel.karaoketv.data.service.ApiService
import com.valnorel.karaoketv.data.service.WebSocketManager
import com.valnorel.karaoketv.util.SharedPrefManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

// Hilt module untuk repository dan utility dependencies.
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideSharedPrefManager(
        @ApplicationContext context: Context
    ): SharedPrefManager {
        return SharedPrefManager(context)
    }

    @Provides
    @Singleton
    fun provideQueueRepository(): QueueRepository {
        return QueueRepository()
    }

    /**
     * The WebSocketManager gets the same SharedPrefManager instance that the other providers
     * receive.
     */
    @Provides
    @Singleton
    fun provideWebSocketManager(prefs: SharedPrefManager): WebSocketManager {
        return WebSocketManager(prefs)
    }

    @Provides
    fun provideAuthRepository(
        apiService: ApiService,
        prefs: SharedPrefManager,
        @ApplicationContext context: Context
    ): AuthRepository {
        return AuthRepository(apiService, prefs, context)
    }
}
