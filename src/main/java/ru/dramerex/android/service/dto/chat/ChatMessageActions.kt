/*
 * Maps the options object of a chat message: its button list and order number.
 */
package ru.dramerex.android.service.dto.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Either key may be absent, leaving its field null.
 */
data class ChatMessageActions(

  @SerializedName("buttons")
  @Expose
  val buttons: List<ChatMessageButtons>?,

  @SerializedName("order_number")
  @Expose
  val orderNumber: Long?
) : java.io.Serializable {

}
