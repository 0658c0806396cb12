/*
 * Tells whether a DishMedia entry is a still image or a video.
 */
package ru.dramerex.android.v2.feature.dish.details.pager

enum class DishMediaType {
    Image,
    Video
}
