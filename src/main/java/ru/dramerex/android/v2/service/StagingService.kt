/*
 * Builds an OrderResponse from the bundled order_details.json asset instead of the network. The
 * read blocks the calling thread, and use closes the reader even if reading fails.
 */
package ru.dramerex.android.v2.service

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import ru.dramerex.android.service.dto.order.create.OrderResponse

class StagingService @Inject constructor(
    private val context: Context,
) {

    fun getOrderDetails() = context.assets.open("order_details.json").bufferedReader().use { it.readText() }.let {
        val type = object : TypeToken<OrderResponse>() {}.type
        Gson().fromJson<OrderResponse>(it, type)
    }

}
