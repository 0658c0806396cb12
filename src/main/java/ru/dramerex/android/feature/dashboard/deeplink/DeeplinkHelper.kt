/*
 * Holds the string constants for reading deeplink URIs: two host authorities, an extra path value,
 * path segments, query parameter names and an anchor prefix. Being private top-level constants,
 * they are visible only inside this file. Several names differ from their values, so search by the
 * literal when tracing which segment a link uses.
 */
package ru.dramerex.android.feature.dashboard.deeplink

import android.net.Uri
import android.text.TextUtils
import java.net.URLDecoder
import javax.inject.Inject
import ru.dramerex.android.core.qr.TableOrderData
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address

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

/*
 * Maps an incoming deeplink Uri to the DeeplinkProcessor that should handle it, or to null when
 * the link is not recognised. processDeeplink picks a branch by the first path segment, and a
 * private proceed helper for that segment then checks the segment count, the literal segments, the
 * query parameters and sometimes the fragment. The helpers hold no state and only read the Uri. So
 * the same link always resolves the same way, and isDeeplinkSupported can resolve a link just to
 * test it. Numeric ids are checked with TextUtils.isDigitsOnly or digit filtering before any
 * conversion, and a failed conversion gives null rather than an exception.
 */
/**
 * Has no fields and an empty injectable constructor, so one instance can be shared, or a new one
 * made for each caller.
 */
class DeeplinkHelper @Inject constructor() {

    /**
     * Checks if the argument deeplink has any associated [DeeplinkProcessor].
     *
     * @param url the deeplink url to check
     * @return true if there's a processor to handle the deeplink, false otherwise
     */
    fun isDeeplinkSupported(url: String) = processDeeplink(Uri.parse(url)) != null

    /**
     * Only the path shape is checked: the path must have exactly three segments, with the literal
     * second and third segments shown. The first segment and the host are ignored, so this is
     * looser than the login branch of processDeeplink, which also needs the first segment to be
     * "login".
     */
    fun isSberLoginDeepLink(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        return pathSegments.size == 3 && pathSegments[1] == "sber" && pathSegments[2] == "continue"
    }

    /**
     * Gets [uri] parameter and resolves a [DeeplinkProcessor] that can take care of this uri deeplink (if any).
    */
    fun processDeeplink(uri: Uri, searchString: String? = null): DeeplinkProcessor? {
        // Segments are already split on '/', so a link with a trailing slash or a doubled slash
        // still gives the same list.
        val pathSegments = uri.pathSegments

        // A link with no path resolves only for the one host named below. Any other host with an
        // empty path is unsupported.
        if (pathSegments.isEmpty()) {
            return if (uri.host == "cafe.example") {
                HomeDeeplinkProcessor()
            } else {
                null
            }
        }

        // Only the first segment chooses the branch, and each helper decides on its own whether
        // the rest of the path is valid. searchString is passed only to the menu branch.
        return when {
            pathSegments[0] == "menu" -> proceedMenu(uri, searchString)
            pathSegments[0] == "restaurants" -> proceedRestaurants(uri)
            pathSegments[0] == "airports" -> proceedAirportRestaurants(pathSegments)
            pathSegments[0] == "special" -> proceedSpecialMenu(uri)
            pathSegments[0] == "bez-tarelok" -> proceedBezTarelok(pathSegments)
            pathSegments[0] == "profile" -> proceedProfile(pathSegments)
            pathSegments[0] == "contacts" -> ContactsProcessor()
            pathSegments[0] == "privacy" -> PrivacyProcessor()
            pathSegments[0] == "loyalty" -> proceedLoyalty(pathSegments)
            pathSegments[0] == "takeaway" -> proceedTakeaway(pathSegments)
            pathSegments[0] == "delivery" -> proceedDelivery(uri)
            pathSegments[0] == "covid-code" -> proceedCovidCode(pathSegments)
            pathSegments[0] == "chat" -> proceedChat(pathSegments)
            // This literal segment is matched as it stands, and any further segments or parameters
            // are ignored.
            pathSegments[0] == "5eTU" -> proceedOnelink()
            pathSegments[0] == "cart" -> proceedCart(uri)
            pathSegments[0] == "promo" -> proceedPromo(uri)
            pathSegments[0] == "cabinet" -> proceedLoyaltyPromotions(uri)
            pathSegments[0] == "eat" -> proceedTableOrder(uri)
            pathSegments[0] == "order" -> proceedOrder(uri)
            pathSegments[0] == "home" -> proceedHome(uri)
            pathSegments[0] == "template" -> proceedTemplates(uri)
            pathSegments[0] == "login" -> proceedLogin(uri)
            pathSegments[0] == "search" -> proceedSearch(uri)
            else -> null
        }
    }

    /**
     * Branches are tried in order, so a category fragment beats a slug query, and a slug query
     * beats a sku query. For example, /menu?slug=x&sku=y resolves by slug. A bare /menu with none
     * of these opens the regular menu.
     */
    private fun proceedMenu(uri: Uri, searchString: String?): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments
        val fragment = uri.fragment
        val queryParameterNames = uri.queryParameterNames
        return when {
            pathSegments.size == 1 && fragment != null && fragment.contains("catv-") ->
                proceedMenuCategory(fragment)

            pathSegments.size == 1 && queryParameterNames.contains("slug") ->
                proceedDishBySlug(uri.getQueryParameter("slug"))

            pathSegments.size == 1 && queryParameterNames.contains("sku") ->
                proceedDiskBySku(uri.getQueryParameter("sku"), searchString)

            pathSegments.size == 1 -> RegularMenuProcessor

            // A numeric second segment is read as a dish id, and any other non-empty segment as a
            // slug. For example, /menu/123 gives the details processor with "123", and /menu/latte
            // gives the slug processor with "latte".
            pathSegments.size == 2 && pathSegments[1].toIntOrNull() != null ->
                DishDetailsDeeplinkProcessor(pathSegments[1], searchString)

            pathSegments.size == 2 && pathSegments[1].isNotEmpty() ->
                DishSlugDeeplinkProcessor(pathSegments[1])

            else -> null
        }
    }

    private fun proceedMenuCategory(fragment: String): DeeplinkProcessor? {
        return try {
            // Takes the text after the first "catv-". For example, "catv-12" gives "12", which is
            // digits only, so the category processor gets "12". "catv-12a" gives null.
            val categoryId = fragment.substringAfter("catv-")
            if (TextUtils.isDigitsOnly(categoryId)) MenuCategoryDeeplinkProcessor(categoryId)
            else null
        } catch (throwable: Throwable) {
            null
        }
    }

    private fun proceedDishBySlug(argument: String?) =
        if (argument != null) DishSlugDeeplinkProcessor(argument) else null

    /**
     * The sku value is passed on as the dish argument of the details processor, the same as a
     * numeric path segment.
     */
    private fun proceedDiskBySku(argument: String?, searchString: String?) =
        if (argument != null) DishDetailsDeeplinkProcessor(argument, searchString) else null

    /**
     * Order matters here. The literal "single" and "menu" branches come before the digits and slug
     * checks. So /restaurants/single with no id query falls through to the slug branch and is
     * treated as the slug "single".
     */
    private fun proceedRestaurants(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments
        val queryParameterNames = uri.queryParameterNames
        return when {
            pathSegments.size == 1 && queryParameterNames.contains("id") -> {
                val argument = uri.getQueryParameter("id")
                proceedRestaurantById(argument)
            }
            pathSegments.size == 1 -> RestaurantListProcessor
            pathSegments.size == 2 && pathSegments[1] == "single" && queryParameterNames.contains("id") -> {
                val argument = uri.getQueryParameter("id")
                proceedRestaurantById(argument)
            }
            pathSegments.size == 2 && pathSegments[1] == "menu" && queryParameterNames.contains("id") -> {
                val argument = uri.getQueryParameter("id")
                proceedRestaurantById(argument, jumpToMenu = true)
            }
            pathSegments.size == 2 && TextUtils.isDigitsOnly(pathSegments[1]) -> {
                proceedRestaurantById(pathSegments[1])
            }
            pathSegments.size == 2 && pathSegments[1].isNotEmpty() -> {
                RestaurantDetailsBySlugProcessor(pathSegments[1])
            }
            pathSegments.size == 3 && pathSegments[1] == "single" && pathSegments[2] == "menu" && queryParameterNames.contains("id") -> {
                val argument = uri.getQueryParameter("id")
                proceedRestaurantById(argument, jumpToMenu = true)
            }
            pathSegments.size == 3 && pathSegments[2] == "menu" && TextUtils.isDigitsOnly(pathSegments[1]) -> {
                proceedRestaurantById(pathSegments[1], jumpToMenu = true)
            }
            // Only this branch converts to Int. A digit string too long for Int, such as
            // "99999999999", throws from toInt and gives null.
            pathSegments.size == 3 && pathSegments[1] == "smart" && TextUtils.isDigitsOnly(pathSegments[2]) -> {
                try {
                    val restaurantId = pathSegments[2].toInt()
                    SelectRestaurantProcessor(restaurantId)
                } catch (throwable: Throwable) {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * The id stays a String. A null id or one with non-digits gives null, so /restaurants?id=abc
     * is unsupported.
     */
    private fun proceedRestaurantById(argument: String?, jumpToMenu: Boolean = false) =
        when {
            argument == null -> null
            TextUtils.isDigitsOnly(argument) -> RestaurantDetailsProcessor(argument, jumpToMenu)
            else -> null
        }

    private fun proceedAirportRestaurants(pathSegments: List<String>) =
        when {
            pathSegments.size == 1 -> AirportProcessor()
            else -> null
        }

    /**
     * With three segments the dish comes from the query, and slug is preferred over sku. With four
     * segments it comes from the last path segment. For example, /special/5/menu/cake gives
     * category 5 and "cake".
     */
    private fun proceedSpecialMenu(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return when {
            pathSegments.size == 1 -> SpecialMenuSectionProcessor(null, null)
            pathSegments.size == 3 && TextUtils.isDigitsOnly(pathSegments[1]) && pathSegments[2] == "menu" -> {
                try {
                    val slug = uri.getQueryParameter("slug") ?: uri.getQueryParameter("sku")
                    val categoryId = pathSegments[1].toInt()
                    SpecialMenuSectionProcessor(categoryId, slug)
                } catch (throwable: Throwable) {
                    null
                }
            }
            pathSegments.size == 4 && TextUtils.isDigitsOnly(pathSegments[1]) && pathSegments[2] == "menu" -> {
                try {
                    val categoryId = pathSegments[1].toInt()
                    SpecialMenuSectionProcessor(categoryId, pathSegments[3])
                } catch (throwable: Throwable) {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * A numeric dish segment goes to the id processor, and any other non-empty segment to the slug
     * processor, the same split as the main menu.
     */
    private fun proceedBezTarelok(pathSegments: List<String>) =
        when {
            pathSegments.size == 1 -> BezTarelokMenuProcessor
            pathSegments.size == 2 && pathSegments[1] == "rules" -> BezTarelokRulesProcessor
            pathSegments.size == 3 && pathSegments[1] == "menu" && TextUtils.isDigitsOnly(pathSegments[2]) -> {
                BezTarelokDishProcessor(pathSegments[2])
            }
            pathSegments.size == 3 && pathSegments[1] == "menu" && pathSegments[2].isNotEmpty() -> {
                BezTarelokDishSlugProcessor(pathSegments[2])
            }
            else -> null
        }

    private fun proceedProfile(pathSegments: List<String>) =
        when {
            pathSegments.size == 1 -> ProfileProcessor
            pathSegments.size == 2 && pathSegments[1] == "compliments" -> ProfileComplimentsProcessor
            pathSegments.size == 3 && pathSegments[1] == "order-review" && TextUtils.isDigitsOnly(pathSegments[2]) -> {
                OrderReviewProcessor(pathSegments[2])
            }
            else -> null
        }

    /**
     * Never returns null. Any unknown loyalty subpath falls back to the main loyalty screen, so
     * every link whose first segment is "loyalty" counts as supported.
     */
    private fun proceedLoyalty(pathSegments: List<String>): DeeplinkProcessor {
        return when {
            pathSegments.size == 1 -> LoyaltyDeeplinkProcessor()
            pathSegments.size == 2 && pathSegments[1] == "rules_detail" -> LoyaltyDetailDeeplinkProcessor()
            pathSegments.size == 2 && pathSegments[1] == "compliments" -> LoyaltyComplimentsProcessor
            pathSegments.size == 2 && pathSegments[1] == "referral" -> LoyaltyReferralScreenProcessor
            pathSegments.size == 2 && pathSegments[1] == "game" -> LoyaltyGameProcessor
            pathSegments.size == 2 && pathSegments[1] == "club-info" -> LoyaltyClubInfoProcessor
            pathSegments.size == 2 && pathSegments[1] == "upcoming-burns" -> LoyaltyBurningPointsProcessor
            // For a three-segment referral link, the third segment is passed as the referral
            // argument with no validation.
            pathSegments.size == 3 && pathSegments[1] == "referral" -> {
                try {
                    LoyaltyReferralProcessor(pathSegments[2])
                } catch (throwable: Throwable) {
                    LoyaltyDeeplinkProcessor()
                }
            }
            else -> LoyaltyDeeplinkProcessor()
        }
    }

    /**
     * Only the exact two-segment form is accepted. A digit string that overflows Int throws from
     * toInt and is caught as null.
     */
    private fun proceedTakeaway(pathSegments: List<String>) =
        when {
            pathSegments.size == 2 && TextUtils.isDigitsOnly(pathSegments[1]) -> {
                try {
                    TakeawayProcessor(pathSegments[1].toInt())
                } catch (throwable: Throwable) {
                    null
                }
            }
            else -> null
        }

    /**
     * Builds an Address only from query parameters. The id is 0, the coordinates are 0.0 and the
     * other fixed values are literals. The gate parameter becomes true only when its text equals
     * "true" ignoring case, and a missing gate becomes false.
     */
    private fun proceedDelivery(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return when {
            pathSegments.getOrNull(1) == "to" && pathSegments.getOrNull(2) == "here" -> {
                val name = uri.getQueryParameter("name")
                val flat = uri.getQueryParameter("flat")
                val addressAsString = uri.getQueryParameter("address_as_string")
                val building = uri.getQueryParameter("building")
                val intercom = uri.getQueryParameter("intercom")
                val street = uri.getQueryParameter("street")
                val comment = uri.getQueryParameter("comment")
                val gate = uri.getQueryParameter("gate")
                val floor = uri.getQueryParameter("floor")
                val house = uri.getQueryParameter("house")

                DeliveryToAddressProcessor(
                    Address(
                        0,
                        null,
                        street?.let { URLDecoder.decode(it, "UTF-8") },
                        house?.let { URLDecoder.decode(it, "UTF-8") },
                        null,
                        building?.let { URLDecoder.decode(it, "UTF-8") },
                        null,
                        intercom?.let { URLDecoder.decode(it, "UTF-8") },
                        floor?.let { URLDecoder.decode(it, "UTF-8") },
                        flat?.let { URLDecoder.decode(it, "UTF-8") },
                        comment?.let { URLDecoder.decode(it, "UTF-8") },
                        name?.let { URLDecoder.decode(it, "UTF-8") },
                        gate.toBoolean(),
                        null,
                        0.0,
                        0.0,
                        null,
                        null,
                        addressAsString?.let { URLDecoder.decode(it, "UTF-8") },
                        null,
                        null,
                        null,
                        false,
                        null,
                        true,
                        false,
                    )
                )
            }
            else -> null
        }
    }

    private fun proceedCovidCode(pathSegments: List<String>) =
        when {
            // Only the second segment is compared, so any segments after it are ignored.
            pathSegments.getOrNull(1) == "show" -> ShowCovidCodeProcessor
            pathSegments.getOrNull(1) == "create" -> ScanCovidCodeProcessor
            else -> null
        }

    /**
     * The digit filter in each condition and the later toLong on the raw segment disagree for
     * mixed text. For example, "12abc" passes the filter as 12, but toLong("12abc") throws and the
     * catch gives null. In practice only all-digit ids produce a thread or message processor.
     */
    private fun proceedChat(pathSegments: List<String>) =
        when {
            pathSegments.size == 2 && pathSegments[1] == "new" -> NewChatProcessor
            pathSegments.size == 2 && pathSegments[1].filter { it.isDigit() }.toLongOrNull() != null -> {
                try {
                    ChatThreadProcessor(pathSegments[1].toLong())
                } catch (throwable: Throwable) {
                    null
                }
            }
            pathSegments.size == 3 && pathSegments[1].filter { it.isDigit() }.toLongOrNull() != null &&
                pathSegments[2].filter { it.isDigit() }.toLongOrNull() != null -> {
                try {
                    ChatMessageProcessor(pathSegments[1].toLong(), pathSegments[2].toLong())
                } catch (throwable: Throwable) {
                    null
                }
            }
            else -> null
        }

    /**
     * Each literal second segment maps to one CartType, and anything else, including a bare /cart,
     * gives null.
     */
    private fun proceedCart(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return when {
            pathSegments.size == 2 && pathSegments[1] == "regular" -> CartProcessor(CartType.REGULAR)
            pathSegments.size == 2 && pathSegments[1] == "bez-tarelok" -> CartProcessor(CartType.BEZ_TARELOK)
            pathSegments.size == 2 && pathSegments[1] == "special" -> CartProcessor(CartType.SPECIAL)
            pathSegments.size == 2 && pathSegments[1] == "airport" -> CartProcessor(CartType.AIRPORT)
            pathSegments.size == 2 && pathSegments[1] == "compliment" -> CartProcessor(CartType.COMPLIMENT_IN_RESTAURANT)
            else -> null
        }
    }

    private fun proceedOnelink() = OnelinkProcessor()

    private fun proceedPromo(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return when {
            pathSegments.size == 2 && pathSegments[1] == "apply" -> PromoApplyProcessor
            else -> null
        }
    }

    private fun proceedLoyaltyPromotions(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return when {
            pathSegments.size == 2 && pathSegments[1] == "promotions" -> LoyaltyPromotionsProcessor()
            else -> null
        }
    }

    /**
     * Non-digits are stripped from both ids, so /eat/r15/t7 gives restaurant 15 and table 7. The
     * full link text is kept in TableOrderData with the flag set to true. A path shorter than
     * three segments throws on indexing and is caught as null.
     */
    private fun proceedTableOrder(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return try {
            val restaurantId = pathSegments[1].filter { it.isDigit() }.toLongOrNull()
            val tableId = pathSegments[2].filter { it.isDigit() }.toLongOrNull()
            if (restaurantId == null || tableId == null) {
                null
            } else {
                TableOrderDeeplinkProcessor(
                    TableOrderData(
                        restaurantId,
                        tableId,
                        uri.toString(),
                        true
                    )
                )
            }
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * The order number is rebuilt from the parsed Long, so "ord-007" becomes "7". The processor is
     * made only when the path has exactly two segments, and a missing second segment is caught as
     * null.
     */
    private fun proceedOrder(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return try {
            pathSegments[1]
                .filter { it.isDigit() }
                .toLongOrNull()
                ?.let { orderNumber ->
                    if (pathSegments.size == 2) {
                        OrderDetailsProcessor(orderNumber.toString())
                    } else {
                        null
                    }
                }
        } catch (throwable: Throwable) {
            null
        }
    }

    private fun proceedHome(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return when {
            // The first-segment check repeats the one done in processDeeplink. The segment count
            // still matters, so /home/x gives null.
            pathSegments.size == 1 && pathSegments[0] == "home" -> HomeDeeplinkProcessor()
            else -> null
        }
    }

    private fun proceedTemplates(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return try {
            when {
                pathSegments.size == 2 && pathSegments[1] == "create" -> CreatePresetProcessor
                // Non-digits are stripped from the id, so "p5" gives preset 5. The condition has
                // already proved the parse is not null, so the fallback of 0 is never used.
                pathSegments.size == 2 && pathSegments[1].filter { it.isDigit() }.toIntOrNull() != null -> {
                    val presetId = pathSegments[1]
                        .filter { it.isDigit() }
                        .toIntOrNull()
                        ?: 0
                    ShowPresetProcessor(presetId)
                }
                else -> null
            }
        } catch (throwable: Throwable) {
            null
        }
    }

    private fun proceedLogin(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return when {
            // Same path shape as isSberLoginDeepLink, here also reached only when the first
            // segment is "login".
            pathSegments.size == 3 && pathSegments[1] == "sber" && pathSegments[2] == "continue" ->
                SberAuthProcessor
            else -> null
        }
    }

    private fun proceedSearch(uri: Uri): DeeplinkProcessor? {
        val pathSegments = uri.pathSegments

        return when {
            // Only a bare /search is accepted. Query parameters are not read, so any search text
            // in the link is ignored here.
            pathSegments.size == 1 && pathSegments[0] == "search" -> SearchProcessor
            else -> null
        }
    }
}
