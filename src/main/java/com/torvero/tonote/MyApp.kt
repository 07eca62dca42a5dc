/*
 * Application class that installs a crash handler, runs app initialization, applies the saved
 * theme, starts logging and registers a content provider, in that order. It also serves as the
 * injector host for Android components by handing out the injected dispatcher.
 */
package com.torvero.tonote

import android.content.Context
import androidx.multidex.MultiDexApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.di.AppComponent
import app.di.AppInitializer
import injection.HasSupportInjector
import javax.inject.Inject
import provider.ProviderSetup
import app.settings.LogConsent
import app.settings.ThemeManager
import unnamed.CustomizedExceptionHandler

class MyApp : MultiDexApplication(), HasSupportInjector {

    /** Injected dependencies **/
    @Inject
    lateinit var allInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var logService: LogConsent

    @Inject
    lateinit var themePreference: ThemeManager

    override fun onCreate() {
        // Set before super.onCreate so that crashes during the rest of startup already reach the
        // custom handler.
        Thread.setDefaultUncaughtExceptionHandler(CustomizedExceptionHandler("StackTraces"))
        super.onCreate()
        // The lateinit fields read on the next lines are used only after this call; reading one
        // that is still unset throws.
        AppInitializer.initialize(this)
        setTheme(themePreference.currentTheme.toTheme())
        logService.start()
        ProviderSetup.from(this)
            .register("com.torvero.tonote.provider")
    }

    override fun androidInjector(): AndroidInjector<Any> = allInjector

    companion object {
        /**
         * Casts the application context, so this throws ClassCastException if the running
         * Application is not MyApp.
         */
        fun getInstance(context: Context): MyApp {
            return context.applicationContext as MyApp
        }
    }
}
