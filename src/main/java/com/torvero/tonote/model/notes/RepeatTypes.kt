/*
 * A marker annotation kept only in source, so it leaves no trace in compiled classes.
 */
package com.torvero.tonote.model.notes

@Retention(AnnotationRetention.SOURCE)
annotation class RepeatTypes
