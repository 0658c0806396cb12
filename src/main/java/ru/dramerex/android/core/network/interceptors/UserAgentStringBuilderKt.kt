package ru.dramerex.android.core.network.interceptors
