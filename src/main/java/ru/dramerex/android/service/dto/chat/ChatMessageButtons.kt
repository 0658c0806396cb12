/*
 * Maps one button from a message's options: a link, a visibility flag, a label and an action
 * string. Each is null when its key is missing.
 */
package ru.dramerex.android.service.dto.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatMessageButtons(

  @SerializedName("href")
  @Expose
  val href: String?,

  @SerializedName("show")
  @Expose val show: Boolean?,

  @SerializedName("text")
  @Expose
  val text: String?,

  @SerializedName("action")
  @Expose
  val action: String?

) : java.io.Serializable {

}
