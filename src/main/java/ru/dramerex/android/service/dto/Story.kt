/*
 * Serializable Gson model of one story, whose children list nests further stories so that a group
 * forms a tree. The type is read from a numeric code through StoryType. Java serialization works
 * over the whole tree because Story and StoryType are both Serializable. The shownTime field has
 * no JSON key and defaults to null.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Story(
  @SerializedName("id")
  @Expose
  val id: Int,
  @SerializedName("children")
  @Expose
  val children: List<Story>,
  @SerializedName("story_type")
  @Expose
  val type: StoryType,
  @SerializedName("text_subject")
  @Expose
  val textSubject: String?,
  @SerializedName("text")
  @Expose
  val text: String?,
  @SerializedName("preview_image")
  @Expose
  val previewImage: String?,
  @SerializedName("content_file")
  @Expose
  val contentFile: String?,
  @SerializedName("button_text")
  @Expose
  val buttonText: String?,
  @SerializedName("button_text_color")
  @Expose
  val buttonTextColor: String?,
  @SerializedName("button_color")
  @Expose
  val buttonColor: String?,
  @SerializedName("button_href")
  @Expose
  val buttonHref: String?,
  @SerializedName("is_force_to_show")
  @Expose
  val isForceToShow: Boolean,
  @SerializedName("force_to_show_delay")
  @Expose
  val forceToShowDelay: Int?,
  @SerializedName("time_on_screen")
  @Expose
  val timeOnScreen: Int?,
  val shownTime: Long? = null
) : Serializable {
  companion object {
    /**
     * Built in code rather than parsed. It has no children, is not forced to show, and sets
     * timeOnScreen to 20. It fills in the button text, colors and link, and its type
     * BURNING_POINTS has no numeric code.
     */
    val burningPointsStory = Story(
      -12_366, listOf(), StoryType.BURNING_POINTS, null, null, null, null,
      "Смотреть меню", "#FFFFFF", "#E1523E", "https://www.sample-cafe.example/menu/",
      false, null, 20, null
    )
  }
}
