/*
 * Describes one chat message as Gson maps it from JSON. Each field is bound to its snake_case key
 * by @SerializedName and @Expose. The options field nests ChatMessageActions.
 */
package ru.dramerex.android.service.dto.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.dramerex.android.v2.feature.chat.service.ChatMessageDirectionType
import ru.dramerex.android.v2.feature.chat.service.ChatThreadType

/**
 * viewAt is the only var, so a view timestamp can be set on an existing instance. Nullable types
 * mark keys the JSON may omit; id, direction and files are declared non-null.
 */
data class ChatMessage(

  @SerializedName("id")
  @Expose
  val id: Long,

  @SerializedName("from_who")
  @Expose
  val fromWho: String?,

  @SerializedName("direction")
  @Expose
  val direction: ChatMessageDirectionType,

  @SerializedName("message_type")
  @Expose
  val messageType: ChatThreadType?,

  @SerializedName("text")
  @Expose
  val text: String?,

  @SerializedName("view_at")
  @Expose
  var viewAt: String?,

  @SerializedName("files")
  @Expose
  val files: List<String>,

  @SerializedName("options")
  @Expose
  val options: ChatMessageActions?,

  @SerializedName("thread")
  @Expose
  val thread: Long?,

  @SerializedName("created")
  @Expose
  val created: Date?
) : java.io.Serializable {

}
