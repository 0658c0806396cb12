/*
 * Holds the class name that KeyModule's lazy class key stands for, next to a field of that type.
 */
package ru.dramerex.android.v2.feature.error.connection;

public final class NetworkErrorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.error.connection.NetworkErrorViewModel";
  static NetworkErrorViewModel keepFieldType;
}
