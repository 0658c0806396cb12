/*
 * An empty type that marks the listener BaseAdapter hands to every bound holder.
 */
package ru.dramerex.android.core.android.recyclerview

interface BaseItemListener {}
