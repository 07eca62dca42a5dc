package injection

import dagger.android.HasAndroidInjector

/** Hands the injector of its children (fragments) to dagger.android. */
interface HasSupportInjector : HasAndroidInjector
