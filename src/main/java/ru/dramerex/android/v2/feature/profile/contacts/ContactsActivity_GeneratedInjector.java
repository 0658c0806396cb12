/*
 * Declares the method through which a ContactsActivity receives its injected dependencies.
 */
package ru.dramerex.android.v2.feature.profile.contacts;

public interface ContactsActivity_GeneratedInjector {
  void injectContactsActivity(ContactsActivity contactsActivity);
}
