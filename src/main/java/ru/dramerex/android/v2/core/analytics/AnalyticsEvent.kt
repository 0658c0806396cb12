/*
 * Defines a fixed catalogue of analytics events, each constant carrying the string name it is
 * reported under plus per-destination routing switches. Every constant is an anonymous subclass of
 * the enum that overrides eventName and, where needed, andataTagId, andataEventName and the four
 * doNotSendTo… methods. Anything a constant leaves unoverridden comes from
 * DramerexAnalyticsEvent itself. Code elsewhere picks a constant and reads these members to
 * decide which destinations receive it and under which name. The enum holds no mutable state, so
 * constants can be shared freely across threads and calls.
 */
package ru.dramerex.android.v2.core.analytics

import ru.dramerex.android.core.analytics.DramerexAnalyticsEvent

/**
 * The constant list is the whole contract. To add an event, add a constant that overrides
 * eventName, then override only the members whose interface value does not fit. Several eventName
 * strings differ from their constant names, so look up the string here rather than deriving it
 * from the constant.
 */
enum class AnalyticsEvent : DramerexAnalyticsEvent {
    /**
     * OPEN_ORDER_SCREEN, PAYMENT_COMPLETE and SUCCESSFUL_AUTHORIZATION override nothing but
     * eventName, so every routing answer and both Andata fields come from the interface.
     */
    OPEN_ORDER_SCREEN {
        override val eventName: String = "order"
    },
    PAYMENT_COMPLETE {
        override val eventName: String = "payment_complete"
    },
    /**
     * Sets the pattern most constants below follow. A non-null andataTagId, an andataEventName
     * that is eventName with an "app_" prefix (here "view_item" becomes "app_view_item"), and an
     * explicit doNotSendToAndata() of false. Keep the three together when adding an Andata-enabled
     * event.
     */
    VIEW_DISH_ITEM {
        override val eventName: String = "view_item"
        // Tag ids are opaque strings used verbatim. Each constant in this file has its own value,
        // so never copy one from another constant.
        override val andataTagId: String = "9f4927a9-c243-404d-b650-4ba49bae3187"
        override val andataEventName: String = "app_view_item"
        // Returns false explicitly next to the tag and name above. Constants without this override
        // take the interface's answer instead.
        override fun doNotSendToAndata(): Boolean = false
    },
    ADD_TO_CART {
        override val eventName: String = "add_to_cart"
        override val andataTagId: String = "9f4927f7-9a6f-4833-b711-cebb9fc0db38"
        override val andataEventName: String = "app_add_to_cart"
        override fun doNotSendToAndata(): Boolean = false
    },
    REMOVE_FROM_CART {
        override val eventName: String = "remove_from_cart"
        override val andataTagId: String = "9f492839-e7c4-4eb3-bbe0-7d1dc47695c7"
        override val andataEventName: String = "app_remove_from_cart"
        override fun doNotSendToAndata(): Boolean = false
    },
    ADD_TO_WISHLIST {
        override val eventName: String = "add_to_wishlist"
        override val andataTagId: String = "9f49281e-e183-40ab-8ffb-0ae1b8322a6a"
        override val andataEventName: String = "app_add_to_wishlist"
        override fun doNotSendToAndata(): Boolean = false
    },
    VIEW_CART {
        override val eventName: String = "view_cart"
        override val andataTagId: String = "9f492858-72ae-41ea-855e-7f1e713932e9"
        override val andataEventName: String = "app_view_cart"
        override fun doNotSendToAndata(): Boolean = false
    },
    BEGIN_CHECKOUT {
        override val eventName: String = "begin_checkout"
        override val andataTagId: String = "9f49288e-cd06-40fb-b3c8-251f6348243e"
        override val andataEventName: String = "app_begin_checkout"
        override fun doNotSendToAndata(): Boolean = false
    },
    /**
     * Only the AppsFlyer answer is overridden here. The Andata fields and the other switches keep
     * the interface's values.
     */
    ADD_SHIPPING_INFO {
        override val eventName: String = "add_shipping_info"
        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    PURCHASE {
        override val eventName: String = "purchase"
        override val andataTagId: String = "9f49290c-e9e2-47cc-a941-ade862a2a0e1"
        override val andataEventName: String = "app_purchase"
        override fun doNotSendToAndata(): Boolean = false
    },
    FIRST_PURCHASE {
        override val eventName: String = "first_purchase"
        override val andataTagId: String = "9f4928b3-9cf3-4edb-a4af-7402bfb247b6"
        override val andataEventName: String = "app_first_purchase"
        override fun doNotSendToAndata(): Boolean = false
    },
    REPEAT_PURCHASE {
        override val eventName: String = "repeat_purchase"
        override val andataTagId: String = "9f492938-e5f3-4d23-9dc9-c617426bcc1e"
        override val andataEventName: String = "app_repeat_purchase"
        override fun doNotSendToAndata(): Boolean = false
    },
    /**
     * Reported as "register", while AUTHORIZATION_SUCCESSFUL further down uses
     * "authorization_successful". These are two separate events that callers choose between.
     */
    SUCCESSFUL_AUTHORIZATION {
        override val eventName: String = "register"
    },
    LOYALTY_PROGRAM_REGISTRATION {
        override val eventName: String = "loyalty"
        override val andataTagId: String = "9f4927b8-43e4-45f0-9615-514ad8991855"
        override val andataEventName: String = "app_loyalty"
        override fun doNotSendToAndata(): Boolean = false
    },
    /**
     * Reported as "search". This is separate from TAP_ON_SEARCH, which uses "tap_on_search" and
     * different routing.
     */
    SEARCHED_DISH_SELECTION {
        override val eventName: String = "search"
        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    AIRPORT_SELECTION {
        override val eventName: String = "choose_aeroport"
        override val andataTagId: String = "9f69d5ab-6838-487a-a9c9-f906ae4865b7"
        override val andataEventName: String = "app_choose_aeroport"
        override fun doNotSendToAndata(): Boolean = false
    },
    /**
     * Enables Andata but returns true for doNotSendToAppsFlyer(). OPEN_TELEGRAM below repeats the
     * same combination.
     */
    NEW_SUPPORT_CHAT {
        override val eventName: String = "open_chat"
        override val andataTagId: String = "9f69d68d-d26c-4706-9760-05ba5034dd9e"
        override val andataEventName: String = "app_open_chat"
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    OPEN_TELEGRAM {
        override val eventName: String = "click_telegram"
        override val andataTagId: String = "9f69d5d9-9eb5-4b13-a86a-93b6282d0e20"
        override val andataEventName: String = "app_click_telegram"
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    OPEN_SPECIAL_MENU_CATEGORY_CULINARY_ORDER {
        override val eventName: String = "open_cooking"
        override val andataTagId: String = "9f69d6d5-d9b8-4b92-af17-1c8c52e91441"
        override val andataEventName: String = "app_open_cooking"
        override fun doNotSendToAndata(): Boolean = false
    },
    OPEN_SPECIAL_MENU_CATEGORY_CAKES_AND_DESSERTS_ORDER {
        override val eventName: String = "open_desserts"
        override val andataTagId: String = "9f69d6fe-db79-423b-8fd9-dbb206277e2f"
        override val andataEventName: String = "app_open_desserts"
        override fun doNotSendToAndata(): Boolean = false
    },
    OPEN_SPECIAL_MENU_CATEGORY_DRAMEREX_SHOP {
        override val eventName: String = "open_shop"
        override val andataTagId: String = "9f69d730-9a2f-4526-89fc-d75888b2e318"
        override val andataEventName: String = "app_open_shop"
        override fun doNotSendToAndata(): Boolean = false
    },
    OPEN_DRAMEREX_CLUB {
        override val eventName: String = "open_club"
        override val andataTagId: String = "9f69d6b1-4bac-4741-8472-13037e2428b4"
        override val andataEventName: String = "app_open_club"
        override fun doNotSendToAndata(): Boolean = false
    },
    OPEN_STORY {
        override val eventName: String = "open_stories"
        override val andataTagId: String = "9f69d756-2e2d-4734-b4e6-3268398d7b3a"
        override val andataEventName: String = "app_open_stories"
        override fun doNotSendToAndata(): Boolean = false
    },
    OPEN_BT_SCREEN {
        override val eventName: String = "go_to_bt"
        override val andataTagId: String = "9f69d635-9a34-49a4-a306-df62f1355614"
        override val andataEventName: String = "app_go_to_bt"
        override fun doNotSendToAndata(): Boolean = false
    },
    OPEN_LOYALTY_SCREEN {
        override val eventName: String = "go_to_loyalty"
        override val andataTagId: String = "9f69d665-2f3a-4d4c-b090-57c4dd62e99f"
        override val andataEventName: String = "app_go_to_loyalty"
        override fun doNotSendToAndata(): Boolean = false
    },
    OPEN_AIRPORT_SCREEN {
        override val eventName: String = "go_to_aero"
        override val andataTagId: String = "9f69d607-fc1d-4322-bceb-a0bb88493791"
        override val andataEventName: String = "app_go_to_aero"
        override fun doNotSendToAndata(): Boolean = false
    },
    /**
     * Of the four switches, only Andata answers false. Both AppMetrica methods and AppsFlyer
     * return true.
     */
    SHOW_CART_SUGGEST {
        override val eventName: String = "show_suggest"
        override val andataTagId: String = "9f69d85f-d748-4d7b-94b2-9e1e19a158f8"
        override val andataEventName: String = "app_show_suggest"
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppmetrica(): Boolean = true

        override fun doNotSendToAppmetricaECommerce(): Boolean = true

        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    /**
     * Routed like SHOW_CART_SUGGEST except that doNotSendToAppsFlyer() returns false explicitly,
     * so this event is the one of the pair that also reaches AppsFlyer.
     */
    ADD_DISH_FROM_SUGGEST {
        override val eventName: String = "add_dish_from_suggest"
        override val andataTagId: String = "9f69d55c-bd48-41f9-a9be-38e29407e310"
        override val andataEventName: String = "app_add_dish_from_suggest"
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppmetrica(): Boolean = true

        override fun doNotSendToAppmetricaECommerce(): Boolean = true

        override fun doNotSendToAppsFlyer(): Boolean = false
    },
    VIEW_GAME {
        override val eventName: String = "view_game"
        override val andataTagId: String = "9f69d783-1146-45d9-89f6-4946e1775a3d"
        override val andataEventName: String = "app_view_game"
        override fun doNotSendToAndata(): Boolean = false
    },
    VIEW_RECOMMENDATION {
        override val eventName: String = "view_recommendation"
        override val andataTagId: String = "9f69d7a9-e4d0-498d-9d4e-8d70b31849a6"
        override val andataEventName: String = "app_view_recommendation"
        override fun doNotSendToAndata(): Boolean = false
    },

    /**
     * FIRST_START, AUTHORIZATION_REQUEST and AUTHORIZATION_SUCCESSFUL enable Andata and return
     * true from both AppMetrica methods. They leave doNotSendToAppsFlyer() to the interface.
     */
    FIRST_START {
        override val eventName: String = "first_start"

        override val andataTagId: String = "9f492728-e5bb-48d8-a330-a76edcafaa55"
        override val andataEventName: String = "app_first_start"
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppmetrica(): Boolean = true

        override fun doNotSendToAppmetricaECommerce(): Boolean = true
    },

    AUTHORIZATION_REQUEST {
        override val eventName: String = "authorization_request"

        override val andataTagId: String = "9f492750-5a0a-4df7-a59e-a0fb43cd94eb"
        override val andataEventName: String = "app_authorization_request"
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppmetrica(): Boolean = true

        override fun doNotSendToAppmetricaECommerce(): Boolean = true
    },

    /**
     * The Andata name breaks the "app_" + eventName rule. "authorization_successful" maps to
     * "app_authorization_success", so copy names from here rather than deriving them.
     */
    AUTHORIZATION_SUCCESSFUL {
        override val eventName: String = "authorization_successful"

        override val andataTagId: String = "9f49271d-6167-4722-90eb-a8d6d657d489"
        override val andataEventName: String = "app_authorization_success"
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppmetrica(): Boolean = true

        override fun doNotSendToAppmetricaECommerce(): Boolean = true
    },

    /**
     * Shares the eventName "try_add_to_cart" with ANDATA_TRY_ADD_TO_CART. This constant turns
     * Andata off and leaves AppsFlyer to the interface. The twin turns Andata on and both
     * AppMetrica methods off. A caller that wants every destination reached must send both
     * constants, and looking a constant up by eventName alone cannot tell them apart.
     */
    TRY_ADD_TO_CART {
        override val eventName: String = "try_add_to_cart"

        override fun doNotSendToAppmetrica(): Boolean = true
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAndata(): Boolean = true
    },

    /**
     * The Andata half of the try_add_to_cart pair. Its doNotSendToAppsFlyer() is not overridden,
     * so it gets the interface answer, the same as TRY_ADD_TO_CART.
     */
    ANDATA_TRY_ADD_TO_CART {
        override val eventName: String = "try_add_to_cart"

        override val andataTagId: String = "9f690290-588b-4a9c-96ca-c6ca3b58b02d"
        override val andataEventName: String = "app_try_add_to_cart"
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppmetrica(): Boolean = true
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
    },

    /**
     * Non-Andata half of a pair with ANDATA_REPEAT_ORDER_TOMORROW_TO_CART. Unlike the
     * try_add_to_cart pair, the two carry different eventName strings.
     */
    REPEAT_ORDER_TOMORROW_TO_CART {
        override val eventName: String = "repeat_order_tomorrow_to_cart"

        override fun doNotSendToAppmetrica(): Boolean = true
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAndata(): Boolean = true
    },

    /**
     * Its eventName already carries the "app_" prefix, giving "app_repeat_order_tomorrow_to_cart".
     * This is the only constant here that returns true from all three non-Andata methods while
     * enabling Andata.
     */
    ANDATA_REPEAT_ORDER_TOMORROW_TO_CART {
        override val eventName: String = "app_repeat_order_tomorrow_to_cart"

        // Declared as String? while other constants use String. Both override the same interface
        // members, so the nullable type is allowed here and changes nothing at runtime while the
        // value is non-null.
        override val andataTagId: String? = "9f492964-3cc3-4bed-9ed5-7ff781eff7d1"
        // Reads this constant's own eventName, so the Andata name is
        // "app_repeat_order_tomorrow_to_cart". The eventName declaration must stay above this
        // line. Property initializers run top to bottom, so moving it below would let this line
        // read eventName before its backing field is set and store null.
        override val andataEventName: String? = eventName
        override fun doNotSendToAndata(): Boolean = false

        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    /**
     * MAIN_ORDER_CLICK and GO_TO_AFISHA turn off only the two AppMetrica methods. They leave
     * Andata (with no tag or Andata name) and AppsFlyer to the interface.
     */
    MAIN_ORDER_CLICK {
        override val eventName: String = "main_order_click"

        override fun doNotSendToAppmetrica(): Boolean = true
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
    },

    GO_TO_AFISHA {
        override val eventName: String = "go_to_afisha"

        override fun doNotSendToAppmetrica(): Boolean = true
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
    },

    /**
     * Reported as "rare_guest_screen" and "app_rare_guest_screen" rather than anything matching
     * the constant name. Keep these strings as they are when renaming the constant.
     */
    SHOW_WELCOME_BACK_SCREEN {
        override val eventName: String = "rare_guest_screen"
        override val andataTagId: String = "9fe42e00-4a63-4c1e-b60b-1146e15d8969"
        override val andataEventName: String = "app_rare_guest_screen"
        override fun doNotSendToAndata(): Boolean = false
    },

    /**
     * From here to the end, every constant returns false only from doNotSendToAppmetrica() and
     * true from the other three methods, with no Andata tag or name. A new constant of this kind
     * should override all four methods the same way rather than rely on interface answers.
     */
    APP_REFERRAL_CODE_SHARE {
        override val eventName: String = "app_referral_code_share"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    /**
     * The MAIN_TAP_ON_* constants below share one routing, so they differ only in eventName. The
     * reported string matches the lower-cased constant name, e.g. "main_tap_on_aero_icon".
     */
    MAIN_TAP_ON_RESTAURANT_ICON {
        override val eventName: String = "main_tap_on_restaurant_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    MAIN_TAP_ON_CATERING_BOX_ICON {
        override val eventName: String = "main_tap_on_catering_box_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    /**
     * The eventName mirrors the constant name exactly, so renaming the constant alone leaves the
     * reported string unchanged.
     */
    MAIN_TAP_ON_ZAZHDA_KROVI_ICON {
        override val eventName: String = "main_tap_on_zazhda_krovi_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    MAIN_TAP_ON_LOYALTY_ICON {
        override val eventName: String = "main_tap_on_loyalty_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    MAIN_TAP_ON_AFISHA_ICON {
        override val eventName: String = "main_tap_on_afisha_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    MAIN_TAP_ON_AERO_ICON {
        override val eventName: String = "main_tap_on_aero_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    /**
     * The TAB_TAP_ON_* group repeats the same four answers as the MAIN_TAP_ON_* group. Only the
     * eventName strings tell the two groups apart.
     */
    TAB_TAP_ON_HOME_ICON {
        override val eventName: String = "tab_tap_on_home_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    TAB_TAP_ON_MENU_ICON {
        override val eventName: String = "tab_tap_on_menu_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    TAB_TAP_ON_LOYALTY_ICON {
        override val eventName: String = "tab_tap_on_loyalty_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    TAB_TAP_ON_PROFILE_ICON {
        override val eventName: String = "tab_tap_on_profile_icon"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    /**
     * TAP_ON_SEARCH and TAP_ON_FILTERS use the same routing as the tap groups above.
     */
    TAP_ON_SEARCH {
        override val eventName: String = "tap_on_search"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },

    /**
     * The reported string is "tap_on_filter", singular, while the constant name is plural. Code
     * matching on the string must use the value written here.
     */
    TAP_ON_FILTERS {
        override val eventName: String = "tap_on_filter"

        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    /**
     * The eventName string differs in spelling from the constant name. Keep it exactly as written,
     * since any edit changes the value every reader of eventName receives, for this constant and
     * for SWITCH_TO_PICKUP below.
     */
    SWITCH_TO_DELIVERY {
        override val eventName: String = "swith_to_delivery"
        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    SWITCH_TO_PICKUP {
        override val eventName: String = "swith_to_pickup"
        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    /**
     * The last constant follows the same AppMetrica-only routing as the groups above it.
     */
    ADDRESS_LIST_OPENED {
        override val eventName: String = "address_list_opened"
        override fun doNotSendToAndata(): Boolean = true
        override fun doNotSendToAppmetrica(): Boolean = false
        override fun doNotSendToAppmetricaECommerce(): Boolean = true
        override fun doNotSendToAppsFlyer(): Boolean = true
    },
    /**
     * Ends the constant list. Any function or property added to the enum body itself must go after
     * this semicolon.
     */
    ;
}
