/*
 * Builds the HTTP stack as singletons: AuthInterceptor reads SharedPrefManager, the OkHttpClient
 * runs it before a BASIC logger, Retrofit wraps that client with Gson conversion, and ApiInterface
 * is generated from that Retrofit. Retrofit is a singleton, so its base URL is read from
 * preferences only once, when it is first injected.
 */
package com.valnorel.karaoketv.core.di

import com.valnorel.karaoketv.data.interfaces.ApiInterface
import com.valnorel.karaoketv.data.network.AuthInterceptor
import com.valnorel.karaoketv.util.SharedPrefManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Hilt module untuk menyediakan Retrofit, OkHttpClient, dan AuthInterceptor sebagai singleton.
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideAuthInterceptor(
        prefs: SharedPrefManager
    ): AuthInterceptor {
        return AuthInterceptor(prefs)
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        // BASIC level logs only the request and response lines: no headers (the auth token) and no
        // bodies (the login password).
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

        // Interceptors run in the order they are added, so the logger sees each request after
        // AuthInterceptor has handled it. Writes get 90 seconds, while connect and read get 60.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(logging)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(90, TimeUnit.SECONDS)
            .build()
    }

    @Singleton
    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        prefs: SharedPrefManager
    ): Retrofit {
        // An empty stored URL falls back to localhost, so Retrofit still gets a parseable base
        // URL.
        val baseUrl = prefs.getUrl().takeIf { it.isNotEmpty() } ?: "http://localhost/"
        val finalBase = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

        return Retrofit.Builder()
            .baseUrl(finalBase)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Singleton
    @Provides
    fun provideKaraokeApi(
        retrofit: Retrofit
    ): ApiInterface {
        return retrofit.create(ApiInterface::class.java)
    }
}
