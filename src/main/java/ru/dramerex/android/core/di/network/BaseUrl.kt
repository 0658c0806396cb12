/*
 * Qualifier marking the String binding that holds the selected backend base address.
 */
package ru.dramerex.android.core.di.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl
