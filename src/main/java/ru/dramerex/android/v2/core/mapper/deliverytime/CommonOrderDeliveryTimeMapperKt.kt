/*
 * Minute lengths of delivery windows; the two menu values are fallbacks when settings hold zero.
 */
package ru.dramerex.android.v2.core.mapper.deliverytime

const val asapDeliveryInterval = 10
const val regularMenuDeliveryInterval = 15
const val specialMenuDeliveryInterval = 120
