/*
 * File-private string keys whose values repeat their own names. Each key stays unique as long as
 * the constant names differ, and no other file can read them.
 */
package ru.dramerex.android.feature.dashboard.activity

private const val DISH_SKU_FOR_SCROLL = "DISH_SKU_FOR_SCROLL"
private const val DISH_FOR_SELECT_DELIVERY_TYPE = "DISH_FOR_SELECT_DELIVERY_TYPE"
private const val AERO_RESTAURANT_LIST = "AERO_RESTAURANT_LIST"
private const val SEARCH_STRING = "SEARCH_STRING"
private const val SHOW_DISH_IN_REGULAR_MENU = "SHOW_DISH_IN_REGULAR_MENU"
private const val SHOW_CART_IN_REGULAR_MENU = "SHOW_CART_IN_REGULAR_MENU"
private const val IS_NEED_TO_SHOW_SELECT_DELIVERY_TYPE = "IS_NEED_TO_SHOW_SELECT_DELIVERY_TYPE"
private const val IS_SHOW_AERO_FRAGMENT = "IS_SHOW_AERO_FRAGMENT"
