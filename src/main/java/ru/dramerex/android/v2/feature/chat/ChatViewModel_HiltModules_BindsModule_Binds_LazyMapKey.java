/*
 * Holds the class name used as the BindsModule map key for ChatViewModel, plus a typed field that
 * keeps the ChatViewModel type referenced.
 */
package ru.dramerex.android.v2.feature.chat;

/**
 * A reference to the @LazyClassKey annotated attributes used in {@link ChatViewModel_HiltModules.BindsModule}.
 */
public final class ChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChatViewModel keepFieldType;

  /**
   * Reference to the @LazyClassKey annotated class {@link ChatViewModel}.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.chat.ChatViewModel";
}
