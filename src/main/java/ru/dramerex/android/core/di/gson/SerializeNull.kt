/*
 * Marks fields that SerializableAsNullConverter writes as JSON null; runtime retention lets
 * reflection find it.
 */
package ru.dramerex.android.core.di.gson

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNull()
