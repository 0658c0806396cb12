/*
 * Screen layouts for a two-button prompt, which Gson reads from string keys. backedValue returns
 * the same key, so each annotation and its when branch must change together.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

enum class TwoButtonsScreenType {
  @SerializedName("round_button")
  RoundButton,
  @SerializedName("modal_ver_1")
  ModalVer1,
  @SerializedName("modal_with_category")
  MenuCategoriesModal,
  @SerializedName("modal_with_category_starwars")
  MenuCategoriesScreen;
  /**
   * The when has no else branch, so adding a constant fails to compile until its key is added
   * here.
   */
  val backedValue: String
    get() = when (this) {
      RoundButton -> "round_button"
      ModalVer1 -> "modal_ver_1"
      MenuCategoriesModal -> "modal_with_category"
      MenuCategoriesScreen -> "modal_with_category_starwars"
    }
}
