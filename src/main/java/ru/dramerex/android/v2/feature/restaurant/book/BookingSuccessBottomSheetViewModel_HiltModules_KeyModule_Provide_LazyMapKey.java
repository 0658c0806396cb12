/*
 * Holds the class name for KeyModule's lazy map key; the unused typed field keeps
 * BookingSuccessBottomSheetViewModel referenced.
 */
package ru.dramerex.android.v2.feature.restaurant.book;

public final class BookingSuccessBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static BookingSuccessBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.book.BookingSuccessBottomSheetViewModel";
}
