/*
 * Declares the hook that injects dependencies into an AuthBottomSheet.
 */
package ru.dramerex.android.feature.auth.bottomsheet;

public interface AuthBottomSheet_GeneratedInjector {
  void injectAuthBottomSheet(AuthBottomSheet authBottomSheet);
}
