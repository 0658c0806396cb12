package ru.dramerex.android.v2.feature.order.details
