/*
 * Contract through which a SearchActivity receives its injected dependencies.
 */
package ru.dramerex.android.v2.feature.search;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
