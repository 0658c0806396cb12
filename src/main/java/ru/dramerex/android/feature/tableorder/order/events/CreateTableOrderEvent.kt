/*
 * Empty marker event; TableOrderDialog answers it on the main thread.
 */
package ru.dramerex.android.feature.tableorder.order.events

class CreateTableOrderEvent
