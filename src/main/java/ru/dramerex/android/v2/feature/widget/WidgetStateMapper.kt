/*
 * Holds image URL templates: one takes a number and a string, the other only a number.
 */
package ru.dramerex.android.v2.feature.widget

private const val URL_FORMAT = "https://imgs.cafe-app.example/%d/%s/584x396.jpg"
private const val URL_FORMAT_SKU_IMAGE = "https://imgs.cafe-app.example/%d/584x396.jpg"
