/*
 * Declares the hook through which a DishDetailsBottomSheet instance receives its field injections.
 */
package ru.dramerex.android.v2.feature.dish.details;

/**
 * Interface for injections into DishDetailsBottomSheet
 */
public interface DishDetailsBottomSheet_GeneratedInjector {
  void injectDishDetailsBottomSheet(DishDetailsBottomSheet dishDetailsBottomSheet);
}
