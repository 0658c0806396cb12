/*
 * Deeplink processor that only carries the TableOrderData it was built with.
 */
package ru.dramerex.android.feature.dashboard.deeplink

import ru.dramerex.android.core.qr.TableOrderData

internal class TableOrderDeeplinkProcessor(val data: TableOrderData) : DeeplinkProcessor()
