/*
 * Works like the all-notes provider, but for the main widget: the id kept in preferences is the
 * only one redrawn, with flag false instead of true, and it is cleared once that widget is
 * deleted.
 */
package com.torvero.tonote.services.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.di.AndroidInjectorHolder
import dagger.android.AndroidInjection
import app.settings.SecurityPreference
import widget.WidgetManager

/**
 * Implementation of App Widget functionality.
 */
class MainWidget : AppWidgetProvider(), AndroidInjectorHolder {
	lateinit var widgetPreference: SecurityPreference
	lateinit var widgetManager: WidgetManager
	override fun onDeleted(context: Context, appWidgetIds: IntArray) {
		super.onDeleted(context, appWidgetIds)
		if (appWidgetIds.contains(widgetPreference.mainWidgetId()))
			widgetPreference.clearMainWidget()
	}

	override fun onReceive(context: Context, intent: Intent) {
		// Fields are injected here, before super.onReceive routes the broadcast to onUpdate or
		// onDeleted; otherwise those handlers would touch uninitialized lateinit fields.
		AndroidInjection.inject(this, context)
		super.onReceive(context, intent)
	}

	override fun onUpdate(
		context: Context,
		appWidgetManager: AppWidgetManager,
		appWidgetIds: IntArray
	) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)
		val id = widgetPreference.mainWidgetId()
		if (appWidgetIds.contains(id)) widgetManager.updateWidget(id, false)
	}
}
