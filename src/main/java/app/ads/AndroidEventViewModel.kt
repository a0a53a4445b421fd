package app.ads

import android.app.Application

/** The name the view models and bindings use for EventAndroidViewModel. */
abstract class AndroidEventViewModel<Event>(application: Application) : EventAndroidViewModel<Event>(application)
