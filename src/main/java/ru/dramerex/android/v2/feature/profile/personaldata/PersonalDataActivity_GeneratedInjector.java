/*
 * Declares one method that takes a PersonalDataActivity to inject its dependencies.
 */
package ru.dramerex.android.v2.feature.profile.personaldata;

public interface PersonalDataActivity_GeneratedInjector {
  void injectPersonalDataActivity(PersonalDataActivity activity);
}
