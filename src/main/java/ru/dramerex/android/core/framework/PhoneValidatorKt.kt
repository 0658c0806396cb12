package ru.dramerex.android.core.framework
