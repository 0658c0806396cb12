/*
 * Hilt entry point through which the component injects a DishGalleryActivity.
 */
package ru.dramerex.android.v2.feature.dish.gallery;

public interface DishGalleryActivity_GeneratedInjector {
  void injectDishGalleryActivity(DishGalleryActivity hiltGeneratedInjectedParameter);
}
