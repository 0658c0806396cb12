/*
 * Adds click and bottom-navigation listeners that ignore repeated taps for a set interval after
 * each accepted one.
 */
package ru.dramerex.android.core.android.clicklistener

import android.view.MenuItem
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

fun View.setOnSafeClickListener(
    debounceIntervalMs: Long = 1000,
    action: (view: View) -> Unit
) {
    // Clicks reach the listener only while the view is clickable, so a second tap 300 ms after the
    // first is dropped with the default 1000 ms interval.
    this.setOnClickListener { view ->
        this.isClickable = false
        action(view)
        // Clickability returns after the interval whatever action did; runCatching keeps any
        // exception from the reset away from the posted callback.
        this.postDelayed({ runCatching { this.isClickable = true } }, debounceIntervalMs)
    }
}

fun BottomNavigationView.setOnSafeItemSelectedListener(
    debounceIntervalMs: Long = 500,
    action: (item: MenuItem) -> Boolean
) {
    this.setOnItemSelectedListener { item ->
        if (!item.isEnabled) return@setOnItemSelectedListener false
        item.isEnabled = false
        val result = action(item)
        // The item is re-enabled after the interval, and the action's result still decides whether
        // the selection is shown.
        this.postDelayed({ item.isEnabled = true }, debounceIntervalMs)
        result
    }
}
