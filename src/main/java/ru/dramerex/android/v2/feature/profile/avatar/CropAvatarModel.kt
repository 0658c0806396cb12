/*
 * Serializable so it fits in an intent extra; imageUri is parsed with Uri.parse.
 */
package ru.dramerex.android.v2.feature.profile.avatar

import java.io.Serializable

data class CropAvatarModel(
    val imageUri: String,
) : Serializable
