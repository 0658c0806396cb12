/*
 * Declares one method that injects dependencies into a given BezTarelokActivity.
 */
package ru.dramerex.android.v2.feature.beztarelok;

public interface BezTarelokActivity_GeneratedInjector {
  void injectBezTarelokActivity(BezTarelokActivity bezTarelokActivity);
}
