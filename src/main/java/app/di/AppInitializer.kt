/*
 * Builds the Dagger app component and injects the application. It then hooks activity and fragment
 * lifecycles so that any activity or fragment that is an AndroidInjectorHolder gets injected when
 * it is created or attached. Activities are injected before their fragments attach, because the
 * fragment hook is registered in onActivityCreated.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.torvero.tonote.MyApp
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

object AppInitializer {

    fun initialize(application: MyApp) {
        val builder = DaggerAppComponent.component()
        builder.setContext(application.applicationContext)
                .build()
                .inject(application)

        // Only activities created after this call are seen, so injection of the application has to
        // finish first.
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is AndroidInjectorHolder) {
                AndroidInjection.inject(activity)
            }

            if (activity is FragmentActivity) {
                // Passing true also reports child fragments nested at any depth, and each activity
                // gets its own callbacks object.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentCallbacks(), true)
            }
        }

        private class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

            /**
             * Injection happens at attach time, before the fragment's own onCreate runs.
             */
            override fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment, context: Context) {
                if (fragment is AndroidInjectorHolder) {
                    AndroidSupportInjection.inject(fragment)
                }
            }
        }
    }
}
