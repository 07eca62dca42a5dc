/*
 * Serves the single all-notes widget whose id is kept in preferences. Only that stored id is
 * redrawn on update, and the stored id is cleared once that widget is deleted.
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
class AllWidget : AppWidgetProvider(), AndroidInjectorHolder {
	lateinit var widgetPreference: SecurityPreference
	lateinit var widgetManager: WidgetManager
	override fun onDeleted(context: Context, appWidgetIds: IntArray) {
		super.onDeleted(context, appWidgetIds)
		if (appWidgetIds.contains(widgetPreference.allWidgetId()))
			widgetPreference.clearAllWidget()
	}

	override fun onReceive(context: Context, intent: Intent) {
		// Injection has to run before super.onReceive, because super.onReceive dispatches to
		// onUpdate and onDeleted, which read the lateinit fields.
		AndroidInjection.inject(this, context)
		super.onReceive(context, intent)
	}

	override fun onUpdate(
		context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
	) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)
		val id = widgetPreference.allWidgetId()
		// Any id in the batch other than the stored one is ignored.
		if (appWidgetIds.contains(id)) widgetManager.updateWidget(id, true)
	}
}
