/*
 * Declares the single method through which Hilt injects fields into a ChatActivity.
 */
package ru.dramerex.android.v2.feature.chat;

public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
