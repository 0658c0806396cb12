/*
 * Declares the method Hilt uses to inject the dependencies of a SpecialMenuActivity.
 */
package ru.dramerex.android.v2.feature.specialmenu;

public interface SpecialMenuActivity_GeneratedInjector {
  void injectSpecialMenuActivity(SpecialMenuActivity specialMenuActivity);
}
