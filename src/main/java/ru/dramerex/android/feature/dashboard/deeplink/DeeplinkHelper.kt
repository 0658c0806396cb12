/*
 * Holds the string constants for reading deeplink URIs: two host authorities, an extra path value,
 * path segments, query parameter names and an anchor prefix. Being private top-level constants,
 * they are visible only inside this file. Several names differ from their values, so search by the
 * literal when tracing which segment a link uses.
 */
package ru.dramerex.android.feature.dashboard.deeplink

// Authorities for deeplinks
private const val AUTHORITY_RU = "shop-ru.example"

/**
 * Second host authority alongside AUTHORITY_RU; both are exact host strings.
 */
private const val AUTHORITY_IN = "shop-in.example"

/**
 * Mixed-case literal: Kotlin string equality is case-sensitive, so changing any letter's case
 * yields a different value.
 */
private const val PATH_ONELINK = "5eTU"

// Paths
private const val PATH_HERE = "here"

private const val PATH_APPLY = "apply"

private const val PATH_COMPLIMENT = "compliment"

private const val PATH_RULES = "rules"

private const val PATH_NEW = "new"

private const val PATH_MENU = "menu"

/**
 * The name says table order, but the segment text is eat.
 */
private const val PATH_TABLE_ORDER = "eat"

private const val PATH_PROMO = "promo"

private const val PATH_PROFILE = "profile"

private const val PATH_PRIVACY = "privacy"

private const val PATH_AIRPORTS = "airports"

/**
 * Singular airport, a separate value from the plural PATH_AIRPORTS.
 */
private const val PATH_AIRPORT = "airport"

private const val PATH_LOGIN = "login"

private const val PATH_CONTACTS = "contacts"

private const val PATH_RESTAURANTS = "restaurants"

private const val PATH_HOME = "home"

private const val PATH_CONTINUE = "continue"

private const val PATH_SEARCH = "search"

private const val PATH_DELIVERY = "delivery"

private const val PATH_TAKEAWAY = "takeaway"

private const val PATH_SINGLE = "single"

private const val PATH_TO = "to"

private const val PATH_ORDER = "order"

/**
 * Hyphenated segment, a different string from PATH_ORDER.
 */
private const val PATH_ORDER_REVIEW = "order-review"

private const val PATH_LOYALTY = "loyalty"

/**
 * Uses an underscore where other multiword segments use hyphens; keep the spelling exact.
 */
private const val PATH_LOYALTY_DETAIL = "rules_detail"

/**
 * Name and value differ: the pager constant holds the segment cabinet.
 */
private const val PATH_LOYALTY_PAGER = "cabinet"

private const val PATH_LOYALTY_PROMOTIONS = "promotions"

private const val PATH_REFERRAL = "referral"

private const val PATH_GAME = "game"

private const val PATH_CART = "cart"

private const val PATH_SHOW = "show"

/**
 * Plural compliments is a different string from PATH_COMPLIMENT.
 */
private const val PATH_COMPLIMENTS = "compliments"

private const val PATH_CHAT = "chat"

private const val PATH_COVID_CODE = "covid-code"

private const val PATH_SPECIAL = "special"

private const val PATH_SMART = "smart"

private const val PATH_REGULAR = "regular"

private const val PATH_TEMPLATE = "template"

private const val PATH_CREATE = "create"

private const val PATH_BEZ_TARELOK = "bez-tarelok"

private const val PATH_SBER = "sber"

private const val PATH_CLUB_INFO = "club-info"

private const val PATH_UPCOMING_BURNS = "upcoming-burns"

// Params
private const val PARAM_STREET = "street"

private const val PARAM_HOUSE = "house"

private const val PARAM_BUILDING = "building"

/**
 * Name and value differ: PARAM_ADDRESS holds address_as_string.
 */
private const val PARAM_ADDRESS = "address_as_string"

private const val PARAM_FLAT = "flat"

private const val PARAM_PORCH = "porch"

private const val PARAM_FLOOR = "floor"

private const val PARAM_INTERCOM = "intercom"

private const val PARAM_COMMENT = "comment"

private const val PARAM_GATE = "gate"

private const val PARAM_SKU = "sku"

private const val PARAM_SLUG = "slug"

private const val PARAM_ID = "id"

private const val PARAM_NAME = "name"

private const val PARAM_CITY = "city"

// Anchors
private const val ANCHOR_CATV = "catv-"
