package app.di

/** Marks the activities, fragments and receivers that AppInitializer injects through dagger.android when they are created. */
interface AndroidInjectorHolder
