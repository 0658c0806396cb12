/*
 * Declares the single method through which ProfileFragment receives its injected members.
 */
package ru.dramerex.android.v2.feature.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
