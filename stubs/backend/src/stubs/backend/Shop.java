// Stand-in for the app's backend server: carts, pre-check, orders, payments and order presets.
package stubs.backend;

import static stubs.backend.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Resp;
import stubs.backend.State.Cart;
import stubs.backend.State.Item;
import stubs.backend.State.Order;
import stubs.backend.State.Payment;
import stubs.backend.State.Template;
import stubs.backend.State.User;

/** The ordering part: every reply computed from the user's carts, orders and presets. */
final class Shop {
    private Shop() {}

    static final int PAGE_SIZE = 10;
    static final Set<String> CART_TYPES = Set.of("regular", "on_table", "special", "compliment_restaurant", "wo_plates", "airport");

    static void register(BackendServer s) {
        String v5 = "/api/v5";
        s.route("GET", v5 + "/cart/", Shop::getCart);
        s.route("PUT", v5 + "/cart/", Shop::addToCart);
        s.route("PATCH", v5 + "/cart/", Shop::updateCart);
        s.route("POST", v5 + "/cart/", Shop::createCart);
        s.route("DELETE", v5 + "/cart/", Shop::clearCart);
        s.route("GET", v5 + "/cart/suggest/", Shop::cartSuggest);
        s.route("POST", v5 + "/cart/fill/from/template/{}/", Shop::fillFromTemplate);
        s.route("POST", v5 + "/order/pre/check/", Shop::preCheck);
        s.route("GET", v5 + "/order/", Shop::orderList);
        s.route("POST", v5 + "/order/", Shop::createOrder);
        s.route("POST", v5 + "/order/repeat/", Shop::repeatOrder);
        s.route("GET", v5 + "/order/required/review/", Shop::reviewList);
        s.route("GET", v5 + "/order/required/review/{}/", r -> orderJson(r, orderOf(r, r.group(1))));
        s.route("DELETE", v5 + "/order/required/review/{}/", Shop::dismissReview);
        s.route("PUT", v5 + "/order/rating/{}/", Shop::rateOrder);
        s.route("GET", v5 + "/order/payment/check/{}/", Shop::checkPayment);
        s.route("GET", v5 + "/order/{}/", r -> orderJson(r, orderOf(r, r.group(1))));
        s.route("GET", v5 + "/order/{}/payment/info/", Shop::paymentInfo);
        s.route("POST", v5 + "/order/{}/pay/", Shop::pay);
        s.route("PUT", v5 + "/order/{}/pay/", Shop::payGpbPhase2);
        s.route("POST", v5 + "/gpb/payment/status/", Shop::gpbStatus);
        s.route("GET", "/pay/{}/", Shop::paymentPage);
        s.route("GET", v5 + "/template/", r -> templates(r, r.user()));
        s.route("GET", v5 + "/template/{}/", r -> templateJson(r, templateOf(r, r.group(1))));
        s.route("POST", v5 + "/template/", Shop::createTemplate);
        s.route("PUT", v5 + "/template/{}/", Shop::addTemplateItems);
        s.route("PATCH", v5 + "/template/{}/", Shop::updateTemplate);
        s.route("PATCH", v5 + "/template/", Shop::reorderTemplates);
        s.route("DELETE", v5 + "/template/{}/", Shop::deleteTemplate);
    }

    // ---- errors as the app's handlers read them ----

    /** Cart errors: 428 with "message", which the menus and the cart show as is. */
    static ApiError cartError(String message) {
        return new ApiError(428, obj("message", message, "detail", message));
    }

    /** Order errors: {"error": {"message"}} as CreateOrderViewModel reads it, and the payment description. */
    static ApiError orderError(int status, String message) {
        return new ApiError(status, obj("error", obj("message", message), "detail", message, "message", message,
                "payment_error_description", message));
    }

    static String cartType(Req r) {
        String t = r.q("cart_type");
        if (t == null || t.isBlank()) t = "regular";
        if (!CART_TYPES.contains(t)) throw ApiError.detail(400, "Неизвестный тип корзины: " + t);
        return t;
    }

    // ---- delivery geography ----

    static JsonObject deliveryAt(State st, double lat, double lon, String zonesKey) {
        List<JsonObject> z = st.zonesAt(zonesKey, lat, lon);
        return z.isEmpty() ? null : z.get(0);
    }

    static JsonObject userAddress(User u, Integer id) {
        if (id == null) return null;
        for (JsonObject a : u.addresses) if (id.equals(Json.integer(a, "pk"))) return a;
        return null;
    }

    static int deliveryPrice(State st, User u, Cart c, int amount) {
        if (c == null || !"delivery".equals(c.deliveryType)) return 0;
        JsonObject a = userAddress(u, c.addressId);
        if (a == null) return 0;
        JsonObject z = deliveryAt(st, Json.dbl(a, "lat"), Json.dbl(a, "long"), "wo_plates".equals(c.type) ? "bez_tarelok_zones" : "delivery_zones");
        if (z == null) return 0;
        Integer freeFrom = Json.integer(z, "free_from");
        return freeFrom != null && amount >= freeFrom ? 0 : Json.integer(z, "cost", 0);
    }

    static int defaultRestaurant(State st, String type) {
        JsonObject settings = st.setting("settings");
        Integer id = switch (type) {
            case "special" -> Json.integer(settings, "default_department_id_for_special");
            case "wo_plates" -> Json.integer(settings, "default_department_id_for_bez_tarelok");
            case "airport" -> st.airports.isEmpty() ? null : st.airports.keySet().iterator().next();
            default -> Json.integer(settings, "default_department_id");
        };
        if (id == null) id = st.restaurants.keySet().iterator().next();
        return id;
    }

    // ---- cart ----

    static Cart cartFor(State st, User u, String type, boolean create) {
        Cart c = u.carts.get(type);
        if (c == null && create) {
            c = new Cart(st.newId(), type);
            c.deliveryType = type.equals("on_table") ? "on_table" : type.equals("compliment_restaurant") ? "delivery" : "takeaway";
            c.restaurantId = defaultRestaurant(st, type);
            u.carts.put(type, c);
        }
        return c;
    }

    static JsonObject itemJson(State st, Item i, Integer restaurant, String deliveryType) {
        Catalog.Ctx ctx = Catalog.Ctx.none();
        ctx.restaurant = restaurant;
        ctx.deliveryType = deliveryType;
        JsonObject d = st.dish(i.sku);
        int total = st.linePrice(i);
        int unit = i.count == 0 ? 0 : total / i.count;
        JsonArray mods = new JsonArray();
        for (Integer m : i.modifiers) {
            JsonObject o = st.options.get(m);
            int p = o == null ? 0 : Json.integer(o, "price", 0);
            mods.add(obj("sku", m, "amount", p, "amount_with_discount", p, "dish", null, "total", p * i.count, "count", i.count));
        }
        return obj("id", i.id, "sku", i.sku, "dish", d == null ? null : Catalog.dish(st, d, ctx), "count", i.count,
                "amount", unit, "amount_with_discount", unit, "modifiers", mods, "comment", i.comment == null ? "" : i.comment,
                "total", total, "delivery_type", deliveryType, "restaurant", restaurant, "special_id", i.specialId,
                "interval", i.interval, "compliment_id", i.complimentId, "recommendation_id", i.recommendationId);
    }

    static int itemsAmount(State st, List<Item> items) {
        int sum = 0;
        for (Item i : items) sum += st.linePrice(i);
        return sum;
    }

    static JsonObject cartJson(State st, User u, Cart c) {
        if (c == null) {
            return obj("items", new JsonArray(), "amount", 0, "amount_with_discount", 0, "delivery_price", 0, "delivery_type", null,
                    "delivery_from", null, "restaurant", null, "modifiers", new JsonArray(), "cart_type", null, "address", null, "interval", null);
        }
        JsonArray items = new JsonArray();
        for (Item i : c.items) items.add(itemJson(st, i, c.restaurantId, c.deliveryType));
        int amount = itemsAmount(st, c.items);
        return obj("items", items, "amount", amount, "amount_with_discount", amount, "delivery_price", deliveryPrice(st, u, c, amount),
                "delivery_type", c.deliveryType, "delivery_from", Catalog.restaurant(st, st.restaurant(c.restaurantId)),
                "restaurant", c.restaurantId, "modifiers", new JsonArray(), "cart_type", c.type, "address", c.addressId, "interval", c.interval);
    }

    static Object getCart(Req r) {
        User u = r.user();
        Cart c = u.carts.get(cartType(r));
        Integer table = r.qInt("table");
        if (c != null && table != null && c.table != null && !table.equals(c.table)) {
            throw ApiError.detail(404, "Корзина для стола " + table + " не найдена.");
        }
        return cartJson(r.state, u, c);
    }

    static Item parseItem(State st, JsonObject o) {
        Item i = new Item();
        Integer sku = Json.integer(o, "sku");
        if (sku == null) throw cartError("Не указано блюдо.");
        i.sku = sku;
        Integer count = Json.integer(o, "count", "quantity");
        i.count = count == null ? 1 : count;
        i.modifiers = Json.ints(Json.arrAt(o, "modifiers"));
        if (i.modifiers.isEmpty()) i.modifiers = Json.ints(Json.arrAt(o, "modifiers_sku"));
        String comment = Json.firstStr(o, "comment", "item_comment");
        i.comment = comment == null ? "" : comment;
        i.specialId = Json.integer(o, "special_id");
        i.complimentId = Json.integer(o, "compliment_id");
        i.recommendationId = Json.integer(o, "recommendation_id");
        i.interval = Json.str(o, "interval");
        return i;
    }

    static boolean sameLine(Item a, Item b) {
        return a.sku == b.sku && new HashSet<>(a.modifiers).equals(new HashSet<>(b.modifiers)) && a.modifiers.size() == b.modifiers.size()
                && (a.comment == null ? "" : a.comment).equals(b.comment == null ? "" : b.comment)
                && java.util.Objects.equals(a.complimentId, b.complimentId) && java.util.Objects.equals(a.specialId, b.specialId);
    }

    /** Why a dish can't go into this cart now, or null. */
    static String unavailableReason(State st, Cart c, JsonObject d) {
        JsonObject rest = st.restaurant(c.restaurantId);
        String name = Json.str(d, "name");
        if (!Catalog.dishRestaurants(d).contains(c.restaurantId)) {
            return "«" + name + "» нет в меню ресторана «" + Json.str(rest, "name", "?") + "»";
        }
        if (Catalog.onStop(d, c.restaurantId)) return "«" + name + "» закончилось в ресторане «" + Json.str(rest, "name", "?") + "»";
        if ("delivery".equals(c.deliveryType) && rest != null && !Json.bool(rest, "delivers", true)) {
            return "Ресторан «" + Json.str(rest, "name") + "» не доставляет";
        }
        if (c.type.equals("wo_plates") && !Json.bool(d, "bez_tarelok", false)) return "«" + name + "» нет в меню «Без тарелок»";
        if (Json.bool(d, "only_special", false) && !c.type.equals("special")) return "«" + name + "» можно заказать только в спецменю";
        if (c.type.equals("special") && c.specialId != null) {
            List<Integer> sp = Json.ints(Json.arrAt(d, "special"));
            if (!sp.isEmpty() && !sp.contains(c.specialId)) return "«" + name + "» нет в выбранном спецменю";
        }
        return null;
    }

    static void addItems(State st, User u, Cart c, List<Item> items) {
        for (Item i : items) {
            if (i.count <= 0) continue;
            if (c.type.equals("special") && c.specialId == null && i.specialId != null) c.specialId = i.specialId;
            JsonObject d = st.dish(i.sku);
            if (d == null) throw cartError("Блюдо " + i.sku + " не найдено.");
            String why = unavailableReason(st, c, d);
            if (why != null) throw cartError(why);
            for (Integer m : i.modifiers) if (!st.options.containsKey(m)) throw cartError("Добавка " + m + " не найдена.");
            if (i.complimentId != null) {
                JsonObject comp = Account.compliment(u, i.complimentId);
                if (comp == null || !Json.bool(comp, "active", false)) throw new ApiError(406, obj("detail", "Комплимент уже использован.", "message", "Комплимент уже использован."));
                for (Item other : c.items) if (i.complimentId.equals(other.complimentId)) throw new ApiError(406, obj("detail", "Комплимент уже в корзине.", "message", "Комплимент уже в корзине."));
                i.count = 1;
            }
            Item same = null;
            for (Item e : c.items) if (sameLine(e, i)) same = e;
            if (same != null) {
                same.count += i.count;
            } else {
                i.id = String.valueOf(st.newId());
                c.items.add(i);
            }
        }
    }

    static Object addToCart(Req r) {
        User u = r.user();
        String type = cartType(r);
        boolean existed = u.carts.containsKey(type);
        Cart c = cartFor(r.state, u, type, true);
        Cart before = c.snapshot();
        try {
            fillCart(r, u, c);
        } catch (RuntimeException e) {
            if (existed) c.restore(before);
            else u.carts.remove(type);
            throw e;
        }
        return cartJson(r.state, u, c);
    }

    static void fillCart(Req r, User u, Cart c) {
        String dt = r.q("delivery_type");
        if (dt != null && !dt.isBlank() && !dt.equals("null")) c.deliveryType = dt;
        Integer from = r.qInt("delivery_from");
        if (from != null) {
            if (r.state.restaurant(from) == null) throw cartError("Ресторан " + from + " не найден.");
            c.restaurantId = from;
        }
        List<Item> items = new ArrayList<>();
        for (JsonObject o : Json.objects(r.array())) items.add(parseItem(r.state, o));
        addItems(r.state, u, c, items);
    }

    static Object updateCart(Req r) {
        User u = r.user();
        Cart c = u.carts.get(cartType(r));
        if (c == null) throw cartError("Корзина не найдена.");
        JsonObject b = r.obj();
        String id = Json.str(b, "id");
        if (id != null) {
            Item found = null;
            for (Item i : c.items) if (i.id.equals(id)) found = i;
            if (found == null) throw cartError("Позиция " + id + " не найдена в корзине.");
            Integer count = Json.integer(b, "count");
            if (count != null) {
                if (count <= 0) c.items.remove(found);
                else found.count = found.complimentId != null ? 1 : count;
            }
            String comment = Json.firstStr(b, "item_comment", "comment");
            if (comment != null) found.comment = comment;
        }
        Boolean cutlery = Json.bool(b, "is_need_cutlery");
        if (cutlery != null) c.needCutlery = cutlery;
        Boolean bread = Json.bool(b, "is_need_bread");
        if (bread != null) c.needBread = bread;
        return cartJson(r.state, u, c);
    }

    static void applyCartRequest(State st, Cart c, JsonObject b) {
        String dt = Json.str(b, "delivery_type");
        if (dt != null) c.deliveryType = dt;
        Integer rest = Json.integer(b, "restaurant", "restaurant_id");
        if (rest != null) {
            if (st.restaurant(rest) == null) throw ApiError.detail(404, "Ресторан " + rest + " не найден.");
            c.restaurantId = rest;
        }
        Integer table = Json.integer(b, "table");
        if (table == null) {
            String ts = Json.str(b, "table_string");
            if (ts != null && ts.replaceAll("[^0-9]", "").length() > 0) table = Integer.parseInt(ts.replaceAll("[^0-9]", ""));
        }
        if (table != null) {
            JsonObject r = st.restaurant(c.restaurantId);
            int tables = Json.integer(r, "tables", 0);
            if (tables > 0 && (table < 1 || table > tables)) throw ApiError.detail(404, "Стола " + table + " нет в этом ресторане.");
            c.table = table;
        }
        Integer special = Json.integer(b, "special_id");
        if (special != null) c.specialId = special;
        if (Json.bool(b, "asap", false)) c.interval = null;
    }

    static Object createCart(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        String type = Json.str(b, "cart_type", "regular");
        if (!CART_TYPES.contains(type)) throw ApiError.detail(400, "Неизвестный тип корзины: " + type);
        boolean existed = u.carts.containsKey(type);
        Cart c = cartFor(r.state, u, type, true);
        Cart before = c.snapshot();
        try {
            applyCartRequest(r.state, c, b);
        } catch (RuntimeException e) {
            if (existed) c.restore(before);
            else u.carts.remove(type);
            throw e;
        }
        return Resp.json(201, cartJson(r.state, u, c));
    }

    static Object clearCart(Req r) {
        User u = r.user();
        Cart c = u.carts.get(cartType(r));
        if (c != null) {
            c.items.clear();
            c.interval = null;
        }
        return null;
    }

    static Object cartSuggest(Req r) {
        User u = r.user();
        String type = cartType(r);
        Cart c = u.carts.get(type);
        Catalog.Ctx ctx = Catalog.Ctx.none();
        ctx.restaurant = c == null ? null : c.restaurantId;
        JsonArray dishes = new JsonArray();
        StringBuilder key = new StringBuilder(type);
        for (JsonObject d : Catalog.suggestions(r.state, u, type, ctx.restaurant, 4)) {
            dishes.add(Catalog.dish(r.state, d, ctx));
            key.append(':').append(Json.integer(d, "sku"));
        }
        int id = Math.abs(key.toString().hashCode() % 100000);
        return obj("recommendation_id", id, "decision_id", Integer.toHexString(key.toString().hashCode()), "variation_id", "cart", "dish", dishes);
    }

    static Object fillFromTemplate(Req r) {
        User u = r.user();
        Template t = templateOf(r, r.group(1));
        String type = cartType(r);
        boolean existed = u.carts.containsKey(type);
        Cart c = cartFor(r.state, u, type, true);
        Cart before = c.snapshot();
        try {
            fillFromTemplate(r, t, c);
        } catch (RuntimeException e) {
            if (existed) c.restore(before);
            else u.carts.remove(type);
            throw e;
        }
        return cartJson(r.state, u, c);
    }

    static void fillFromTemplate(Req r, Template t, Cart c) {
        User u = r.user();
        applyCartRequest(r.state, c, r.obj());
        if (t.addressId != null && "delivery".equals(c.deliveryType)) c.addressId = t.addressId;
        String method = r.q("fill_method") == null ? "replace" : r.q("fill_method");
        if (method.equals("replace")) c.items.clear();
        List<Item> items = new ArrayList<>();
        for (Item i : t.items) {
            Item copy = i.copy();
            JsonObject d = r.state.dish(copy.sku);
            if (d == null || unavailableReason(r.state, c, d) != null) continue; // what the restaurant lacks is left out
            items.add(copy);
        }
        addItems(r.state, u, c, items);
    }

    // ---- pre-check ----

    /** A chosen time as "yyyy-MM-ddTHH:mm:ss" when it can be read, else as sent. */
    static String normalizeTime(String s) {
        LocalDateTime t = Json.parseLocal(s);
        return t != null ? t.format(Json.DATE_TIME) : s;
    }

    static JsonObject promo(State st, String code) {
        for (JsonObject p : Json.objects(Json.arrAt(st.seed, "promo_codes"))) if (Json.str(p, "code").equalsIgnoreCase(code.trim())) return p;
        return null;
    }

    /** Discount of the cart's promo codes; fills the per-code answers. */
    static int promoDiscount(State st, List<String> codes, int amount, JsonArray answers) {
        int discount = 0;
        for (String code : codes) {
            if (code == null || code.isBlank()) continue;
            JsonObject p = promo(st, code);
            boolean valid = p != null && "discount".equals(Json.str(p, "type"));
            int d = valid ? amount * Json.integer(p, "percent", 0) / 100 : 0;
            if (valid && discount == 0) discount = d;
            if (answers != null) {
                answers.add(obj("code", code, "result", (double) d, "valid", valid, "apply", valid && d == discount,
                        "description", valid ? Json.str(p, "description") : p == null ? "Промокод не найден" : "Этот промокод применяется в программе лояльности"));
            }
        }
        return discount;
    }

    static double levelPercent(State st, User u) {
        for (JsonObject l : Json.objects(Json.arrAt(st.seed, "loyalty_levels"))) {
            if (Json.integer(l, "id", 0) == u.level) return Json.dbl(l, "accumulation_percent");
        }
        return 0;
    }

    static JsonObject loyaltyData(State st, User u, int payable, int discount) {
        if (!u.participant) return null;
        payable /= 100; // kopecks to rubles: a point is a ruble
        int accumulation = (int) Math.floor(payable * levelPercent(st, u) / 100.0);
        int max = Math.min(u.points, payable * Json.integer(st.setting("settings"), "loyalty_max_share_percent", 50) / 100);
        return obj("bonus_accumulation", accumulation, "min_bonus_charge", 0, "max_bonus_charge", Math.max(0, max), "discount_sum", discount);
    }

    static List<String> paymentMethods(State st, String cartType, String deliveryType) {
        List<String> m = new ArrayList<>(List.of("1", "12"));
        if (!"airport".equals(cartType)) m.add(0, "0");
        return m;
    }

    static Object preCheck(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        String type = Json.str(b, "cart_type", "regular");
        Cart c = u.carts.get(type);
        if (c == null) throw new ApiError(460, obj("detail", "Корзина не создана.", "message", "Корзина не создана."));
        String deliveryType = Json.str(b, "delivery_type", c.deliveryType);
        Integer restaurant = Json.integer(b, "restorant", "restaurant");
        if (restaurant == null || restaurant == 0) restaurant = c.restaurantId;
        JsonObject rest = r.state.restaurant(restaurant);
        if (rest == null) throw ApiError.detail(400, "Ресторан " + restaurant + " не найден.");
        Integer addressId = Json.integer(b, "address");
        JsonObject address = null;
        if ("delivery".equals(deliveryType) && !type.equals("compliment_restaurant")) {
            if (addressId == null) addressId = c.addressId;
            address = userAddress(u, addressId);
            if (address == null) throw ApiError.detail(400, "Адрес доставки не найден.");
        }
        // The pre-check binds the cart to what the user picked.
        c.deliveryType = deliveryType;
        c.restaurantId = restaurant;
        if (address != null) c.addressId = addressId;
        if (b.has("interval")) c.interval = normalizeTime(Json.str(b, "interval"));

        int amount = itemsAmount(r.state, c.items);
        List<String> codes = new ArrayList<>();
        for (JsonElement e : Json.arrAt(b, "promo_code")) codes.add(e.getAsString());
        JsonArray promoAnswers = new JsonArray();
        int discount = promoDiscount(r.state, codes, amount, promoAnswers);
        JsonArray discounts = new JsonArray();
        for (JsonObject p : Json.objects(promoAnswers)) {
            if (Json.bool(p, "apply", false)) {
                discounts.add(obj("discount_name", Json.str(p, "description"), "discount_value", Json.integer(promo(r.state, Json.str(p, "code")), "percent", 0),
                        "discount", discount, "discount_promo_code", Json.str(p, "code"), "allow_loyalty", true, "discount_key", "promo"));
            }
        }
        JsonArray available = new JsonArray();
        for (Item i : c.items) {
            JsonObject d = r.state.dish(i.sku);
            String why = d == null ? "Блюдо не найдено" : unavailableReason(r.state, c, d);
            String reason = null;
            if (why != null) reason = d != null && Catalog.onStop(d, restaurant) ? "stop_list" : "not_valid_for_restaurant";
            available.add(obj("id", i.id, "sku", i.sku, "available", why == null, "description", why == null ? "" : why, "left", null, "reason", reason));
        }
        int deliveryPrice = deliveryPrice(r.state, u, c, amount - discount);
        JsonObject action = null;
        JsonObject zone = address == null ? null
                : deliveryAt(r.state, Json.dbl(address, "lat"), Json.dbl(address, "long"), type.equals("wo_plates") ? "bez_tarelok_zones" : "delivery_zones");
        if (address != null && zone == null) action = obj("is_disabled", true, "reason", "Адрес вне зоны доставки");
        else if ("delivery".equals(deliveryType) && !Json.bool(rest, "delivers", true)) action = obj("is_disabled", true, "reason", "Ресторан не доставляет");
        int minAmount = Json.integer(r.state.setting("settings"), "min_cart_amount_" + type, 0);
        String kind = "delivery".equals(deliveryType) ? "delivery" : "hall";
        JsonObject settings = r.state.setting("settings");
        return obj("delivery_type", deliveryType, "restorant", restaurant, "address", address == null ? null : Account.addressJson(r.state, u, address),
                "interval", c.interval, "intervals", Catalog.intervals(r.state, rest), "discounts", discounts, "items_available_extended", available,
                "preorder", c.interval != null, "amount", amount, "amount_with_discount", amount - discount, "promo_code", promoAnswers,
                "cost_set_by_dispatcher", false, "loyalty", loyaltyData(r.state, u, amount - discount, discount),
                "delivery_time", obj("minutes", Catalog.leadMinutes(r.state, rest, kind)),
                "payment_provider", Json.str(settings, "payment_provider"), "payment_provider_sbp", Json.str(settings, "payment_provider_sbp"),
                "available_payment_methods", paymentMethods(r.state, type, deliveryType), "cart_type", type, "server_time", Json.dateTime(r.state.now()),
                "min_amount_for_cart", minAmount > 0 ? obj("min_amount", minAmount, "warning_message", amount < minAmount ? "Минимальная сумма заказа — " + minAmount / 100 + " ₽" : null) : null,
                "delivery_type_action", action, "info_message_for_cart", null,
                "cart_settings", obj("is_show_notification", false, "notification_body", null, "notification_button_text", null,
                        "notification_button_text_color", null, "notification_button_text_color_dark", null, "notification_button_link", null,
                        "enable_dish_replacements", true),
                "is_need_cutlery", c.needCutlery, "cutlery_price", 0, "is_need_bread", c.needBread, "bread_price", 0,
                "public_id", Json.str(rest, "cp_public_id", Json.str(settings, "cp_public_id")), "delivery_price", deliveryPrice);
    }

    // ---- orders ----

    static Order orderOf(Req r, String idOrNumber) {
        User u = r.user();
        long id;
        try {
            id = Long.parseLong(idOrNumber);
        } catch (NumberFormatException e) {
            throw ApiError.detail(404, "Заказ не найден.");
        }
        for (Order o : u.orders) if (o.pk == id || o.number == id) return o;
        throw ApiError.detail(404, "Заказ не найден.");
    }

    static int payable(Order o) {
        return Math.max(0, o.amountWithDiscount + o.deliveryPrice - o.loyaltyAmount * 100);
    }

    static boolean isActive(Order o) {
        boolean inProgress = o.status == 0 || o.status == 1 || o.status == 2 || o.status == 6;
        return inProgress && !(o.requiredPayment && !o.paid);
    }

    static boolean isUnpaid(Order o) {
        return o.requiredPayment && !o.paid && o.status == 0;
    }

    static JsonObject paymentJson(Req r, Order o) {
        Payment p = o.payment;
        if (p == null) return null;
        boolean sbp = "12".equals(p.paymentType);
        String base = r.baseUrl + "/pay/" + p.uuid + "/";
        return obj("pk", p.uuid, "payment_type", p.paymentType, "provider", p.provider, "status", p.paid ? 1 : 0,
                "payment_url", "0".equals(p.paymentType) ? null : sbp ? r.baseUrl + "/pay/" + p.uuid + "/?sbp=1" : base,
                "return_url", base + "?result=return", "fail_url", base + "?result=fail", "additional_data", null,
                "payed", p.paid ? payable(o) : 0, "md_order", p.mdOrder, "payment_phase", p.phase);
    }

    static JsonObject orderJson(Req r, Order o) {
        State st = r.state;
        JsonArray items = new JsonArray();
        for (Item i : o.items) items.add(itemJson(st, i, o.restaurantId, o.deliveryType));
        JsonObject rest = st.restaurant(o.restaurantId);
        boolean delivery = "delivery".equals(o.deliveryType);
        String street = o.address == null ? null : Json.str(o.address, "street");
        String publicPart = o.address == null ? Json.str(rest, "address") : Json.str(o.address, "address_as_string");
        String privatePart = null;
        if (o.address != null) {
            List<String> parts = new ArrayList<>();
            if (Json.str(o.address, "flat") != null) parts.add("кв. " + Json.str(o.address, "flat"));
            if (Json.str(o.address, "porch") != null) parts.add("подъезд " + Json.str(o.address, "porch"));
            if (Json.str(o.address, "floor") != null) parts.add("этаж " + Json.str(o.address, "floor"));
            privatePart = String.join(", ", parts);
        }
        JsonObject point = delivery && o.address != null
                ? obj("latitude", Json.str(o.address, "lat"), "longitude", Json.str(o.address, "long"))
                : obj("latitude", Json.str(rest, "latitude"), "longitude", Json.str(rest, "longitude"));
        LocalDateTime created = Json.parseLocal(o.created);
        LocalDateTime when = Json.parseLocal(o.interval);
        if (when == null && created != null) when = created.plusMinutes(Catalog.leadMinutes(st, rest, delivery ? "delivery" : "hall"));
        String deliveryDate = when == null ? null : when.format(Json.DATE_TIME);
        JsonObject info = obj("asap", o.isAsap, "flat", o.address == null ? null : Json.str(o.address, "flat"),
                "method", obj("cost", o.deliveryPrice, "name", o.deliveryType, "isPickup", "takeaway".equals(o.deliveryType),
                        "CostSetByDispatcher", false, "isOrderToTable", "on_table".equals(o.deliveryType)),
                "deliveryDate", deliveryDate, "deliveryServiceUnit", o.restaurantId, "address", delivery ? publicPart : Json.str(rest, "address"),
                "street", street, "point", point, "publicPartOfAddress", publicPart, "privatePartOfAddress", privatePart, "leaveAtTheDoor", o.leaveAtDoor);
        JsonObject loyaltyPayment = o.loyaltyAmount > 0
                ? obj("pk", "loyalty-" + o.pk, "payment_type", "10", "provider", null, "status", 1, "payment_url", null, "return_url", null,
                        "fail_url", null, "additional_data", null, "payed", o.loyaltyAmount, "md_order", null, "payment_phase", 1)
                : null;
        String deadline = null;
        if (o.requiredPayment && !o.paid && created != null) deadline = created.plusMinutes(Json.integer(st.setting("settings"), "payment_deadline_minutes", 20)).format(Json.DATE_TIME);
        return obj("pk", o.pk, "fulfillment_status", String.valueOf(o.status), "order_number", o.number, "amount", o.amount,
                "amount_with_discount", o.amountWithDiscount, "need_bread", o.needBread, "guest_count", 1, "contact_me", false, "change_from", 0,
                "delivery_info", info, "delivery_date", deliveryDate, "status", String.valueOf(o.status), "address", o.addressId == null ? 0 : o.addressId,
                "payment", paymentJson(r, o), "loyalty_payment", loyaltyPayment, "items", items, "created", o.created, "rating", o.rating,
                "require_rating", (o.status == 3 || o.status == 8) && o.rating == null, "tips_url", null, "order_type", o.cartType,
                "recipient", o.recipient, "courier_info", null, "vehicle_manufacturer", null, "vehicle_model", null, "vehicle_license_plate_number", null,
                "comment", o.comment, "required_payment", o.requiredPayment && !o.paid, "payment_deadline", deadline, "delivery_price", o.deliveryPrice,
                "is_paid", o.paid, "options", obj("loyalty_amount", o.loyaltyAmount, "need_bread", o.needBread, "need_cutlery", o.needCutlery,
                        "is_ordered_from_airport_interface", "airport".equals(o.cartType), "address_comment", o.address == null ? null : Json.str(o.address, "comment"),
                        "analytics_estimated_delivery_time", deliveryDate, "cart_id", null, "show_green_channel", false,
                        "address_gate", o.address == null ? null : Json.bool(o.address, "gate")),
                "is_asap", o.isAsap, "complete_datetime", o.completed, "chat_thread_id", o.chatThreadId, "is_can_edit_review", o.status == 3 || o.status == 8,
                "md_order", o.payment == null ? null : o.payment.mdOrder, "bread_amount", 0, "cutlery_amount", 0);
    }

    static Object orderList(Req r) {
        User u = r.user();
        List<Order> list = new ArrayList<>();
        String active = r.q("is_active"), live = r.q("live_activity"), isPaid = r.q("is_paid"), status = r.q("status"), type = r.q("order_type");
        for (Order o : u.orders) {
            if ("true".equalsIgnoreCase(active) || "true".equalsIgnoreCase(live)) {
                if (!isActive(o)) continue;
            }
            if ("false".equalsIgnoreCase(isPaid) && !isUnpaid(o)) continue;
            if ("true".equalsIgnoreCase(isPaid) && !o.paid) continue;
            if (status != null && !status.equals(String.valueOf(o.status))) continue;
            if (type != null && !type.equalsIgnoreCase(o.cartType)) continue;
            list.add(o);
        }
        Integer pageQ = r.qInt("page");
        int page = pageQ == null || pageQ < 1 ? 1 : pageQ;
        int from = (page - 1) * PAGE_SIZE, to = Math.min(list.size(), from + PAGE_SIZE);
        if (from > list.size() && page > 1) throw ApiError.detail(404, "Неверная страница.");
        JsonArray results = new JsonArray();
        for (int i = from; i < to; i++) results.add(orderJson(r, list.get(i)));
        return obj("count", list.size(), "next", to < list.size() ? pageUrl(r, page + 1) : null, "previous", page > 1 ? pageUrl(r, page - 1) : null,
                "results", results);
    }

    static String pageUrl(Req r, int page) {
        StringBuilder sb = new StringBuilder(r.baseUrl + r.path + "?page=" + page);
        for (String k : r.query.keySet()) if (!k.equals("page")) for (String v : r.query.get(k)) sb.append('&').append(k).append('=').append(v);
        return sb.toString();
    }

    static Object createOrder(Req r) {
        User u = r.user();
        State st = r.state;
        JsonObject b = r.obj();
        String type = r.q("cart_type") != null ? cartType(r) : Json.str(b, "cart_type", "regular");
        Cart c = u.carts.get(type);
        if (c == null || c.items.isEmpty()) throw orderError(400, "Корзина пуста.");
        String deliveryType = Json.str(b, "delivery_type", c.deliveryType);
        JsonObject rest = st.restaurant(c.restaurantId);
        if (rest == null) throw orderError(400, "Не выбран ресторан.");
        for (Item i : c.items) {
            JsonObject d = st.dish(i.sku);
            String why = d == null ? "Блюдо " + i.sku + " не найдено" : unavailableReason(st, c, d);
            if (why != null) throw orderError(400, why + ". Уберите его из корзины.");
        }
        String interval = normalizeTime(Json.str(b, "delivery_time"));
        if (interval == null) interval = c.interval;
        String kind = "delivery".equals(deliveryType) ? "delivery" : "hall";
        if (type.equals("on_table") && c.table == null) throw orderError(400, "Отсканируйте QR-код на столе.");
        if (type.equals("special")) {
            // Special menus are pre-orders: a time at least the menu's delay (days) ahead is needed.
            LocalDateTime at = Json.parseLocal(interval);
            JsonObject menu = Catalog.specialMenuById(st, c.specialId);
            int delay = menu == null ? 0 : Json.integer(menu, "delivery_delay", 0);
            if (at == null) throw orderError(400, "Выберите дату и время получения заказа.");
            if (at.isBefore(st.now().toLocalDateTime().plusDays(delay))) {
                throw orderError(400, "Заказ из спецменю принимается не позднее чем за " + delay + " дн.");
            }
        }
        if (interval == null && !Catalog.isOpen(rest, kind, st.now())) {
            throw orderError(400, "Ресторан «" + Json.str(rest, "name") + "» сейчас закрыт. Выберите время заказа.");
        }
        Integer addressId = null;
        JsonObject address = null;
        if ("delivery".equals(deliveryType) && !type.equals("compliment_restaurant")) {
            addressId = Json.integer(b, "address");
            if (addressId == null) addressId = c.addressId;
            address = userAddress(u, addressId);
            if (address == null) throw orderError(400, "Укажите адрес доставки.");
            String zones = type.equals("wo_plates") ? "bez_tarelok_zones" : "delivery_zones";
            if (deliveryAt(st, Json.dbl(address, "lat"), Json.dbl(address, "long"), zones) == null) throw orderError(400, "Адрес вне зоны доставки.");
        }
        int amount = itemsAmount(st, c.items);
        if (amount < Json.integer(st.setting("settings"), "min_cart_amount_" + type, 0)) throw orderError(400, "Сумма заказа меньше минимальной.");
        List<String> codes = new ArrayList<>();
        for (JsonElement e : Json.arrAt(b, "promo_code")) codes.add(e.getAsString());
        int discount = promoDiscount(st, codes, amount, null);
        Order o = st.newOrder(u);
        o.cartType = type;
        o.deliveryType = deliveryType;
        o.restaurantId = c.restaurantId;
        o.table = c.table;
        o.addressId = addressId;
        o.address = address == null ? null : Account.addressJson(st, u, address);
        for (Item i : c.items) o.items.add(i.copy());
        o.amount = amount;
        o.discount = discount;
        o.amountWithDiscount = amount - discount;
        o.promoCodes = codes;
        c.deliveryType = deliveryType;
        o.deliveryPrice = deliveryPrice(st, u, c, o.amountWithDiscount);
        o.comment = Json.str(b, "comment", "");
        o.needBread = Json.bool(b, "need_bread", c.needBread);
        o.needCutlery = Json.bool(b, "need_cutlery", c.needCutlery);
        o.leaveAtDoor = Json.bool(b, "leave_it_at_the_door", false);
        o.interval = interval;
        o.isAsap = interval == null;
        o.created = Json.dateTime(st.now());
        Integer loyalty = Json.integer(b, "loyalty_amount");
        if (loyalty != null && loyalty > 0) {
            if (!u.participant) throw orderError(400, "Списание баллов доступно участникам программы лояльности.");
            int max = Math.min(u.points, (o.amountWithDiscount + o.deliveryPrice) / 100);
            if (loyalty > max) throw orderError(400, "Можно списать не больше " + max + " баллов.");
            o.loyaltyAmount = loyalty;
            u.points -= loyalty;
            u.transactions.add(0, obj("amount", -loyalty, "burn_at", null, "created", o.created, "appointment_type", 2));
        }
        Integer recipientId = Json.integer(b, "recipient");
        if (recipientId != null && recipientId == -1) recipientId = null; // -1: the user themself
        JsonObject recipient = null;
        if (recipientId != null) for (JsonObject rc : u.recipients) if (recipientId.equals(Json.integer(rc, "pk"))) recipient = rc;
        if (recipientId != null && recipient == null) throw orderError(400, "Получатель не найден.");
        if (recipient == null && Json.str(b, "phone_number") != null && !Json.str(b, "phone_number").isBlank()
                && !State.normalizePhone(Json.str(b, "phone_number")).equals(u.phone)) {
            recipient = obj("name", Json.str(b, "client_name", ""), "phone_number", State.normalizePhone(Json.str(b, "phone_number")), "pk", 0, "last_order", null);
        }
        if (recipient != null) {
            recipient.addProperty("last_order", o.created);
            o.recipient = recipient.deepCopy();
        }
        for (Item i : o.items) {
            if (i.complimentId == null) continue;
            JsonObject comp = Account.compliment(u, i.complimentId);
            if (comp != null) {
                comp.addProperty("active", false);
                comp.addProperty("repaid", true);
                comp.addProperty("repaid_at", o.created);
            }
        }
        o.requiredPayment = payable(o) > 0 && !type.equals("compliment_restaurant");
        o.status = 0;
        if (!o.requiredPayment) o.status = 1; // nothing to pay: the restaurant takes it at once
        c.items.clear();
        c.interval = null;
        if (Json.integer(b, "address") != null) u.defaultAddress = addressId;
        u.defaultRestaurant = o.restaurantId;
        return Resp.json(201, orderJson(r, o));
    }

    static void accrue(State st, User u, Order o) {
        u.purchases++;
        if (!u.participant) return;
        int points = (int) Math.floor(payable(o) / 100 * levelPercent(st, u) / 100.0);
        if (points <= 0) return;
        u.points += points;
        u.transactions.add(0, obj("amount", points, "burn_at", Json.date(st.now().toLocalDate().plusMonths(6)), "created", Json.dateTime(st.now()),
                "appointment_type", 1));
    }

    /** Called when the bank confirms a payment (only a test does so here). */
    static void onPaid(State st, Order o) {
        if (o.paid) return;
        o.paid = true;
        if (o.status == 0) o.status = 1;
        User u = st.users.get(o.userId);
        if (u != null) {
            accrue(st, u, o);
            u.usedPaymentType = "12".equals(o.payment.paymentType) ? "sbp" : "card";
        }
    }

    static Object paymentInfo(Req r) {
        Order o = orderOf(r, r.group(1));
        User u = r.user();
        JsonObject settings = r.state.setting("settings");
        JsonObject rest = r.state.restaurant(o.restaurantId);
        return obj("payment_provider", Json.str(settings, "payment_provider"), "payment_provider_sbp", Json.str(settings, "payment_provider_sbp"),
                "available_payment_methods", paymentMethods(r.state, o.cartType, o.deliveryType),
                "loyalty", obj("loyalty", loyaltyData(r.state, u, payable(o), o.discount)),
                "public_id", Json.str(rest, "cp_public_id", Json.str(settings, "cp_public_id")));
    }

    static Object pay(Req r) {
        User u = r.user();
        Order o = orderOf(r, r.group(1));
        if (o.paid) throw orderError(400, "Заказ уже оплачен.");
        if (!o.requiredPayment) throw orderError(400, "Заказ не требует оплаты.");
        if (o.status == 4 || o.status == 5) throw orderError(400, "Заказ отменён.");
        JsonObject b = r.obj();
        String type = Json.str(b, "payment_type", "1");
        String provider = Json.str(b, "payment_provider", Json.str(r.state.setting("settings"), "payment_provider"));
        if (!paymentMethods(r.state, o.cartType, o.deliveryType).contains(type) && !type.equals("2") && !type.equals("4")) {
            throw orderError(400, "Этот способ оплаты недоступен для заказа.");
        }
        Integer cardId = Json.integer(b, "card_id");
        if (cardId != null && Account.card(u, cardId) == null) throw orderError(400, "Карта не найдена.");
        Payment p = new Payment(r.state.randomHex(16), o.pk);
        p.paymentType = type;
        p.provider = provider;
        p.cardId = cardId;
        p.mdOrder = r.state.randomHex(8) + "-" + o.number;
        r.state.payments.put(p.uuid, p);
        o.payment = p;
        if (type.equals("0")) {
            // Cash is paid to the courier or at the counter: no online payment is needed.
            o.requiredPayment = false;
            if (o.status == 0) o.status = 1;
            accrue(r.state, u, o);
            u.usedPaymentType = null;
        }
        return orderJson(r, o);
    }

    static Object payGpbPhase2(Req r) {
        Order o = orderOf(r, r.group(1));
        JsonObject b = r.obj();
        if (o.payment == null) throw orderError(400, "Оплата заказа не начата.");
        String md = Json.str(b, "md_order");
        if (md != null && !md.equals(o.payment.mdOrder) && !md.equals(o.payment.uuid)) throw orderError(400, "Неизвестный идентификатор оплаты.");
        o.payment.phase = 2;
        String base = r.baseUrl + "/pay/" + o.payment.uuid + "/";
        return obj("info", "Подтвердите оплату в банке", "errorCode", 0, "acsUrl", base + "?step=3ds", "paReq", o.payment.mdOrder,
                "termUrl", base + "?result=return", "is3DSVer2", false, "return_url", base + "?result=return", "fail_url", base + "?result=fail",
                "support_url", null);
    }

    static Object checkPayment(Req r) {
        Order o = orderOf(r, r.group(1));
        if (o.paid) return Resp.json(200, obj("status", "paid"));
        if (!o.requiredPayment) return Resp.json(200, obj("status", "not_required"));
        if (o.payment == null) return Resp.json(202, obj("status", "not_started"));
        // Card and SBP payments are billing: unpaid until the bank confirms (only a test does here).
        return Resp.json(202, obj("status", "pending"));
    }

    static Object gpbStatus(Req r) {
        User u = r.user();
        String md = Json.str(r.obj(), "md_order");
        if (md == null) throw ApiError.detail(400, "Не указан md_order.");
        for (Payment p : r.state.payments.values()) {
            if (md.equals(p.mdOrder) || md.equals(p.uuid)) return obj("status", p.paid ? "paid" : "pending");
        }
        State.CardBinding b = r.state.bindings.get(md);
        if (b != null && b.userId == u.id) {
            Account.finishBinding(r.state, u, b);
            return obj("status", b.confirmed ? "Карта привязана" : "Банк не подтвердил привязку карты");
        }
        throw ApiError.detail(404, "Платёж не найден.");
    }

    /**
     * The page a payment link opens: the bank's part is not here, so it says the payment waits.
     * It answers 200 once the bank has confirmed, 202 while it waits.
     */
    static Object paymentPage(Req r) {
        Payment p = r.state.payments.get(r.group(1));
        State.CardBinding b = r.state.bindings.get(r.group(1));
        if (p == null && b == null) throw ApiError.detail(404, "Платёж не найден.");
        boolean done = p != null ? p.paid : b.confirmed;
        String what = p != null ? "Оплата заказа: " + (p.paid ? "оплачено" : "ожидает подтверждения банка")
                : "Привязка карты: " + (b.confirmed ? "подтверждена" : "ожидает подтверждения банка");
        return Resp.html(done ? 200 : 202, "<html><head><meta charset=\"utf-8\"></head><body><p>" + what + "</p></body></html>");
    }

    static Object repeatOrder(Req r) {
        User u = r.user();
        String id = Json.str(r.obj(), "order");
        Order o = orderOf(r, id == null ? "" : id);
        boolean existed = u.carts.containsKey(o.cartType);
        Cart c = cartFor(r.state, u, o.cartType, true);
        Cart before = c.snapshot();
        try {
            refill(r, u, o, c);
        } catch (RuntimeException e) {
            if (existed) c.restore(before);
            else u.carts.remove(o.cartType);
            throw e;
        }
        return Resp.json(201, cartJson(r.state, u, c));
    }

    static void refill(Req r, User u, Order o, Cart c) {
        c.items.clear();
        c.deliveryType = o.deliveryType;
        c.restaurantId = o.restaurantId;
        if (o.addressId != null && userAddress(u, o.addressId) != null) c.addressId = o.addressId;
        c.interval = null;
        List<Item> items = new ArrayList<>();
        for (Item i : o.items) {
            if (i.complimentId != null) continue;
            JsonObject d = r.state.dish(i.sku);
            if (d == null || unavailableReason(r.state, c, d) != null) continue;
            Item copy = i.copy();
            copy.id = null;
            items.add(copy);
        }
        if (items.isEmpty()) throw cartError("Ни одного блюда из заказа сейчас нет в меню.");
        addItems(r.state, u, c, items);
    }

    static Object reviewList(Req r) {
        User u = r.user();
        JsonArray out = new JsonArray();
        if (!u.orderReviewEnable) return out;
        for (Order o : u.orders) {
            if (!(o.status == 3 || o.status == 8) || o.rating != null || o.reviewDismissed) continue;
            JsonObject oj = orderJson(r, o);
            List<String> skus = new ArrayList<>();
            int count = 0;
            for (Item i : o.items) {
                skus.add(String.valueOf(i.sku));
                count += i.count;
            }
            out.add(obj("order_number", o.number, "delivery_info", oj.get("delivery_info"), "tips_url", null, "items_sku", skus,
                    "items_count", count, "delivery_date", oj.get("delivery_date"), "order_type", o.cartType, "order", oj));
        }
        return out;
    }

    static Object dismissReview(Req r) {
        Order o = orderOf(r, r.group(1));
        o.reviewDismissed = true;
        return null;
    }

    static Object rateOrder(Req r) {
        Order o = orderOf(r, r.group(1));
        JsonObject b = r.obj();
        Integer rating = Json.integer(b, "rating");
        if (rating == null || rating < 1 || rating > 5) throw ApiError.detail(400, "Оценка должна быть от 1 до 5.");
        if (!(o.status == 3 || o.status == 8)) throw ApiError.detail(400, "Оценить можно только выполненный заказ.");
        o.rating = rating;
        o.review = b.deepCopy();
        return null;
    }

    // ---- order presets ----

    static Template templateOf(Req r, String id) {
        User u = r.user();
        for (Template t : u.templates) if (String.valueOf(t.id).equals(id)) return t;
        throw ApiError.detail(404, "Шаблон не найден.");
    }

    static JsonObject templateJson(Req r, Template t) {
        JsonArray items = new JsonArray();
        boolean onlyFast = !t.items.isEmpty();
        for (Item i : t.items) {
            items.add(itemJson(r.state, i, t.restaurantId, t.deliveryType));
            JsonObject d = r.state.dish(i.sku);
            if (d == null || !Json.bool(d, "is_fast", false)) onlyFast = false;
        }
        int amount = itemsAmount(r.state, t.items);
        return obj("id", t.id, "cart_type", t.cartType, "items", items, "amount", amount, "amount_with_discount", amount, "is_only_fast", onlyFast,
                "name", t.name, "template_comment", t.comment, "used_scenario", t.scenario, "delivery_type", t.deliveryType,
                "delivery_from", Catalog.restaurant(r.state, r.state.restaurant(t.restaurantId)), "address", t.addressId, "the_order", t.order);
    }

    static JsonArray templates(Req r, User u) {
        List<Template> sorted = new ArrayList<>(u.templates);
        sorted.sort(Comparator.comparingInt(t -> t.order));
        JsonArray out = new JsonArray();
        for (Template t : sorted) out.add(templateJson(r, t));
        return out;
    }

    static void addTemplateItems(State st, Template t, JsonArray items) {
        for (JsonObject o : Json.objects(items)) {
            Item i = parseItem(st, o);
            if (st.dish(i.sku) == null) throw ApiError.detail(400, "Блюдо " + i.sku + " не найдено.");
            if (i.count <= 0) continue;
            Item same = null;
            for (Item e : t.items) if (sameLine(e, i)) same = e;
            if (same != null) same.count += i.count;
            else {
                i.id = String.valueOf(st.newId());
                t.items.add(i);
            }
        }
    }

    static Object createTemplate(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        Template t = new Template(r.state.newId());
        t.name = Json.str(b, "name");
        if (t.name == null || t.name.isBlank()) t.name = "Шаблон " + (u.templates.size() + 1);
        t.comment = Json.str(b, "template_comment");
        t.cartType = Json.str(b, "cart_type", "regular");
        t.scenario = Json.str(b, "used_scenario", "replace");
        t.addressId = Json.integer(b, "address");
        if (t.addressId != null && userAddress(u, t.addressId) == null) throw ApiError.detail(400, "Адрес не найден.");
        JsonObject from = Json.objAt(b, "delivery_from");
        t.restaurantId = from == null ? Json.integer(b, "restaurant") : Json.integer(from, "pk");
        if (t.restaurantId == null) t.restaurantId = defaultRestaurant(r.state, t.cartType);
        t.deliveryType = Json.str(b, "delivery_type", t.addressId != null ? "delivery" : "takeaway");
        t.needBread = Json.bool(b, "is_need_bread", false);
        t.needCutlery = Json.bool(b, "is_need_cutlery", false);
        Integer order = Json.integer(b, "the_order");
        int max = 0;
        for (Template x : u.templates) max = Math.max(max, x.order);
        t.order = order == null ? max + 1 : order;
        addTemplateItems(r.state, t, Json.arrAt(b, "items"));
        u.templates.add(t);
        return Resp.json(201, templateJson(r, t));
    }

    static Object addTemplateItems(Req r) {
        Template t = templateOf(r, r.group(1));
        t.items.clear();
        addTemplateItems(r.state, t, r.array());
        return templateJson(r, t);
    }

    static Object updateTemplate(Req r) {
        User u = r.user();
        Template t = templateOf(r, r.group(1));
        JsonObject b = r.obj();
        String itemId = Json.str(b, "id");
        if (itemId != null) {
            Item found = null;
            for (Item i : t.items) if (i.id.equals(itemId)) found = i;
            if (found == null) throw ApiError.detail(404, "Позиция шаблона не найдена.");
            Integer count = Json.integer(b, "count");
            if (count != null) {
                if (count <= 0) t.items.remove(found);
                else found.count = count;
            }
            String comment = Json.str(b, "item_comment");
            if (comment != null) found.comment = comment;
        }
        if (Json.str(b, "name") != null) t.name = Json.str(b, "name");
        if (Json.str(b, "template_comment") != null) t.comment = Json.str(b, "template_comment");
        if (Json.str(b, "delivery_type") != null) t.deliveryType = Json.str(b, "delivery_type");
        Integer from = Json.integer(b, "delivery_from");
        if (from != null) {
            if (r.state.restaurant(from) == null) throw ApiError.detail(400, "Ресторан не найден.");
            t.restaurantId = from;
        }
        if (b.has("address")) {
            Integer a = Json.integer(b, "address");
            if (a != null && userAddress(u, a) == null) throw ApiError.detail(400, "Адрес не найден.");
            t.addressId = a;
        }
        String type = r.q("cart_type");
        if (type != null && CART_TYPES.contains(type)) t.cartType = type;
        return templateJson(r, t);
    }

    static Object reorderTemplates(Req r) {
        User u = r.user();
        for (JsonObject o : Json.objects(Json.arrAt(r.obj(), "ordering"))) {
            Integer id = Json.integer(o, "id"), order = Json.integer(o, "the_order");
            for (Template t : u.templates) if (id != null && t.id == id && order != null) t.order = order;
        }
        return null;
    }

    static Object deleteTemplate(Req r) {
        User u = r.user();
        Template t = templateOf(r, r.group(1));
        u.templates.remove(t);
        return null;
    }

}
