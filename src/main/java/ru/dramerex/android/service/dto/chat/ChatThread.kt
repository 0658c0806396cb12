/*
 * Maps a chat thread as Gson builds it from JSON: title, subtitle, unread count, type, write
 * permission and its messages.
 */
package ru.dramerex.android.service.dto.chat

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.v2.feature.chat.service.ChatThreadType

/**
 * messages is a Compose SnapshotStateList, so UI reading it recomposes when items change.
 * unreadCount and messages are vars so they can be updated or replaced after parsing.
 */
data class ChatThread(

  @SerializedName("id")
  @Expose
  val id: Long,

  @SerializedName("title")
  @Expose
  val title: String?,

  @SerializedName("sub_title")
  @Expose
  val subTitle: String?,

  @SerializedName("unread_messages")
  @Expose
  var unreadCount: Int?,

  @SerializedName("thread_type")
  @Expose
  val threadType: ChatThreadType?,

  @SerializedName("messages")
  @Expose
  var messages: SnapshotStateList<ChatMessage>,

  @SerializedName("can_i_write")
  @Expose
  val canWrite: Boolean

) : java.io.Serializable {
}
