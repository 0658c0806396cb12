/*
 * Names the two horizontal directions in which content can be revealed.
 */
package ru.dramerex.android.v2.core.ui.widgets

enum class RevealDirection {
    StartToEnd,
    EndToStart
}
