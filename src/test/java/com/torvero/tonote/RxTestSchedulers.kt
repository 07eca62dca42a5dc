package com.torvero.tonote

import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.rules.ExternalResource

/**
 * Runs the app's RxJava 2 and 3 background work on the calling thread, so a test sees its results once the main looper is idle,
 * and gives the app WorkManager's test instance (Robolectric runs no startup provider that would create the real one).
 */
class RxTestSchedulers : ExternalResource() {

    override fun before() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        io.reactivex.plugins.RxJavaPlugins.setSingleSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        io.reactivex.plugins.RxJavaPlugins.setNewThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setSingleSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setNewThreadSchedulerHandler { io.reactivex.rxjava3.schedulers.Schedulers.trampoline() }
    }

    override fun after() {
        io.reactivex.plugins.RxJavaPlugins.reset()
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset()
    }
}
