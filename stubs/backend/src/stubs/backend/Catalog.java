// Stand-in for the app's backend server: references, settings, menus, dishes and search.
package stubs.backend;

import static stubs.backend.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

/** The read-mostly part: everything computed from the seed and the request. */
final class Catalog {
    private Catalog() {}

    static void register(BackendServer s) {
        String v5 = "/api/v5";
        s.route("GET", v5 + "/refs/restaurant/", r -> restaurants(r.state, r.state.restaurants.values()));
        s.route("GET", v5 + "/refs/airports/", r -> restaurants(r.state, r.state.airports.values()));
        s.route("GET", v5 + "/refs/restaurant/schedule/", r -> schedules(r.state));
        s.route("GET", v5 + "/refs/deliveryzone/", r -> zones(r.state, "delivery_zones"));
        s.route("GET", v5 + "/refs/deliveryzone_for_dramerex/", r -> zones(r.state, "delivery_zones"));
        s.route("GET", v5 + "/refs/deliveryzone_for_beztarelok/", r -> zones(r.state, "bez_tarelok_zones"));
        s.route("GET", v5 + "/refs/taggroup/", r -> seedList(r, "tag_groups"));
        s.route("GET", v5 + "/refs/allergen/", r -> seedList(r, "allergens"));
        s.route("GET", v5 + "/refs/nspkc2bmember/", r -> seedList(r, "nspk_members"));
        s.route("GET", v5 + "/refs/loyaltylevel/", r -> seedList(r, "loyalty_levels"));
        s.route("GET", v5 + "/refs/loyaltydescription/", r -> seedList(r, "loyalty_descriptions"));
        s.route("GET", v5 + "/refs/loyaltyleveldescription/", r -> seedList(r, "loyalty_level_descriptions"));
        s.route("GET", v5 + "/refs/loyaltybonusappointmenttype/", r -> seedList(r, "loyalty_appointment_types"));
        s.route("GET", v5 + "/refs/reservationreason/", r -> seedList(r, "reservation_reasons"));
        s.route("GET", v5 + "/refs/category/", r -> categories(r.state));
        s.route("GET", v5 + "/refs/specialmenu/", r -> specialMenus(r.state));
        s.route("GET", v5 + "/refs/dishselection/", Catalog::dishSelections);
        s.route("GET", v5 + "/settings/", r -> r.state.seed.get("settings"));
        s.route("GET", v5 + "/settings/user/", Catalog::userSettings);
        s.route("GET", v5 + "/settings/special/button", Catalog::specialButtons);
        s.route("GET", v5 + "/message/urgent/", r -> seedList(r, "urgent_messages"));
        s.route("GET", v5 + "/screen/cat/short/", r -> screenCategories(r.state, 4));
        s.route("GET", v5 + "/screen/cat/long/", r -> screenCategories(r.state, Integer.MAX_VALUE));
        s.route("GET", v5 + "/menu/", Catalog::homeMenu);
        s.route("GET", v5 + "/menu/widget/", r -> seedList(r, "widget_menu"));
        s.route("GET", v5 + "/promo/story/", r -> seedList(r, "stories"));
        s.route("GET", v5 + "/promo/banner/after/order/", Catalog::bannersAfterOrder);
        s.route("GET", v5 + "/dish/by/category/", Catalog::menuByCategory);
        s.route("GET", v5 + "/dish/for/main_screen/", Catalog::mainScreenDishes);
        s.route("GET", v5 + "/dish/many/", Catalog::manyDishes);
        s.route("GET", v5 + "/dish/", Catalog::dishBySlug);
        s.route("GET", v5 + "/dish/{}/replacements/", Catalog::replacements);
        s.route("GET", v5 + "/dish/{}/", Catalog::oneDish);
        s.route("GET", v5 + "/recomendations/", Catalog::recommendations);
        s.route("GET", v5 + "/recomendations/widget/", Catalog::widgetRecommendations);
        s.route("GET", v5 + "/search/suggest/", Catalog::search);
        s.route("GET", v5 + "/search/suggest/completion/", Catalog::completion);
        s.route("GET", v5 + "/address/suggest/", Catalog::addressSuggest);
        s.route("POST", v5 + "/address/by/coords/", Catalog::addressByCoords);
    }

    static JsonArray seedList(Req r, String key) {
        return Json.arrAt(r.state.seed, key).deepCopy();
    }

    // ---- restaurants, schedules, intervals ----

    static JsonArray restaurants(State st, Iterable<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject r : list) out.add(restaurant(st, r));
        return out;
    }

    /** A restaurant as the app reads it, with its intervals computed for now. */
    static JsonObject restaurant(State st, JsonObject seed) {
        if (seed == null) return null;
        JsonObject r = seed.deepCopy();
        r.remove("tables");
        r.add("intervals", intervals(st, seed));
        r.add("delivery_time", obj("minutes", leadMinutes(st, seed, "delivery")));
        if (!r.has("closed")) r.addProperty("closed", false);
        return r;
    }

    static LocalTime time(String s, LocalTime def) {
        if (s == null || s.isBlank()) return def;
        try {
            return LocalTime.parse(s.length() == 5 ? s + ":00" : s);
        } catch (Exception e) {
            return def;
        }
    }

    /** Opening window of a restaurant for "hall" (takeaway, on table) or "delivery", as minutes of the day. */
    static int[] window(JsonObject r, String kind) {
        boolean delivery = kind.equals("delivery");
        boolean allDay = Json.bool(r, delivery ? "delivery_works_around_the_clock" : "is_open_around_the_clock", false);
        if (allDay) return new int[] {0, 24 * 60};
        LocalTime from = time(Json.str(r, delivery ? "delivery_open_from" : "open_from"), LocalTime.of(9, 0));
        LocalTime to = time(Json.str(r, delivery ? "delivery_open_to" : "open_to"), LocalTime.of(22, 0));
        int a = from.getHour() * 60 + from.getMinute(), b = to.getHour() * 60 + to.getMinute();
        if (b <= a) b = 24 * 60; // past midnight: the day's part only
        return new int[] {a, b};
    }

    static boolean isOpen(JsonObject r, String kind, ZonedDateTime at) {
        if (Json.bool(r, "closed", false)) return false;
        int[] w = window(r, kind);
        int m = at.getHour() * 60 + at.getMinute();
        return m >= w[0] && m < w[1];
    }

    static int leadMinutes(State st, JsonObject r, String kind) {
        JsonObject settings = st.setting("settings");
        if (kind.equals("delivery")) return Json.integer(r, "delivery_minutes", 45);
        return Json.integer(settings, "pickup_lead_minutes", 20);
    }

    static JsonObject intervals(State st, JsonObject r) {
        return obj("delivery", dayIntervals(st, r, "delivery"), "takeaway", dayIntervals(st, r, "hall"), "on_table", dayIntervals(st, r, "hall"));
    }

    /** Today's and tomorrow's slots "HH:mm-HH:mm" within the window, from now plus the lead time. */
    static JsonArray dayIntervals(State st, JsonObject r, String kind) {
        int step = Math.max(10, Json.integer(st.setting("settings"), "delivery_time_interval", 30));
        int[] w = window(r, kind);
        ZonedDateTime now = st.now();
        JsonArray days = new JsonArray();
        for (int d = 0; d < 2; d++) {
            LocalDate date = now.toLocalDate().plusDays(d);
            int start = w[0];
            if (d == 0) {
                int earliest = now.getHour() * 60 + now.getMinute() + leadMinutes(st, r, kind.equals("delivery") ? "delivery" : "hall");
                start = Math.max(start, ((earliest + step - 1) / step) * step);
            }
            JsonArray slots = new JsonArray();
            for (int m = start; m + step <= w[1]; m += step) {
                String a = hm(m), b = hm(m + step);
                slots.add(obj("title", a + "-" + b, "actual_data", a, "asap", false));
            }
            if (slots.size() == 0) continue;
            days.add(obj("day", d == 0 ? "Сегодня" : "Завтра", "date", Json.date(date), "intervals", slots));
        }
        return days;
    }

    static String hm(int minutes) {
        int m = minutes % (24 * 60);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    static JsonArray schedules(State st) {
        JsonArray out = new JsonArray();
        int pk = 1;
        List<JsonObject> all = new ArrayList<>(st.restaurants.values());
        all.addAll(st.airports.values());
        for (JsonObject r : all) {
            for (boolean delivery : new boolean[] {false, true}) {
                if (delivery && st.airports.containsValue(r)) continue;
                out.add(obj("pk", pk++, "days_of_week", List.of("1", "2", "3", "4", "5", "6", "7"), "date", null,
                        "delivery_works_around_the_clock", Json.bool(r, "delivery_works_around_the_clock", false),
                        "delivery_open_from", Json.str(r, "delivery_open_from"), "delivery_open_to", Json.str(r, "delivery_open_to"),
                        "open_from", Json.str(r, "open_from"), "open_to", Json.str(r, "open_to"),
                        "restaurant", Json.integer(r, "pk"), "is_delivery", delivery, "is_closed", Json.bool(r, "closed", false),
                        "is_open_around_the_clock", Json.bool(r, "is_open_around_the_clock", false)));
            }
        }
        return out;
    }

    static JsonArray zones(State st, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject z : Json.objects(Json.arrAt(st.seed, key))) {
            out.add(obj("name", Json.str(z, "name"), "cost", Json.integer(z, "cost", 0), "coordinates", z.get("coordinates"), "rgb", z.get("rgb")));
        }
        return out;
    }

    static JsonArray categories(State st) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.categories.values()) out.add(obj("pk", Json.integer(c, "pk"), "name", Json.str(c, "name")));
        return out;
    }

    static JsonArray screenCategories(State st, int limit) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.categories.values()) {
            if (out.size() >= limit) break;
            int pk = Json.integer(c, "pk");
            out.add(obj("id", pk, "name", Json.str(c, "name"), "icon", Json.str(c, "icon"), "icon_dark", Json.str(c, "icon"),
                    "universal_link", "https://app.example/menu#catv-" + pk));
        }
        return out;
    }

    /** Special menus, active from today for their number of days. */
    static JsonArray specialMenus(State st) {
        JsonArray out = new JsonArray();
        for (JsonObject m : Json.objects(Json.arrAt(st.seed, "special_menus"))) out.add(specialMenu(st, m));
        return out;
    }

    static JsonObject specialMenu(State st, JsonObject m) {
        ZonedDateTime start = st.now().toLocalDate().atStartOfDay(Json.MOSCOW);
        JsonObject o = m.deepCopy();
        int days = Json.integer(m, "active_for_days", 30);
        o.remove("active_for_days");
        o.addProperty("active_from", Json.dateTime(start));
        o.addProperty("active_to", Json.dateTime(start.plusDays(days)));
        return o;
    }

    static JsonObject specialMenuById(State st, Integer id) {
        for (JsonObject m : Json.objects(Json.arrAt(st.seed, "special_menus"))) if (id != null && id.equals(Json.integer(m, "id"))) return m;
        return null;
    }

    static Object specialButtons(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject m : Json.objects(Json.arrAt(r.state.seed, "special_menus"))) {
            out.add(obj("pk", Json.integer(m, "id"), "image", Json.str(m, "image_url"), "title", Json.str(m, "name"),
                    "gradient_from", "#F2C94C", "gradient_to", "#F2994A"));
        }
        return out;
    }

    static Object userSettings(Req r) {
        JsonObject us = r.state.setting("user_settings").deepCopy();
        State.User u = r.userOrNull();
        if (u != null) {
            // The two-buttons "welcome back" screen is offered to users without an order in the last 30 days.
            boolean recent = false;
            for (State.Order o : u.orders) {
                java.time.LocalDateTime c = Json.parseLocal(o.created);
                if (c != null && c.isAfter(r.state.now().toLocalDateTime().minusDays(30))) recent = true;
            }
            us.addProperty("is_show_two_buttons_screen", !u.orders.isEmpty() && !recent);
        }
        return us;
    }

    static Object homeMenu(Req r) {
        State.User u = r.userOrNull();
        JsonArray out = new JsonArray();
        for (JsonObject item : Json.objects(Json.arrAt(r.state.seed, "home_menu"))) {
            String type = Json.str(item, "item_type");
            // Tiles that only make sense for some users are left out for the others.
            if ("join_the_loyalty".equals(type) && u != null && u.participant) continue;
            if ("loyalty_code".equals(type) && (u == null || !u.participant)) continue;
            out.add(item.deepCopy());
        }
        return out;
    }

    static Object bannersAfterOrder(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject m : Json.objects(Json.arrAt(r.state.seed, "special_menus"))) {
            out.add(obj("pk", String.valueOf(Json.integer(m, "id")), "text", Json.str(m, "name"), "image_l", Json.str(m, "image_url"),
                    "image_m", Json.str(m, "image_url"), "url", "https://app.example/special/" + Json.integer(m, "id") + "/menu"));
        }
        return out;
    }

    static Object dishSelections(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject sel : Json.objects(Json.arrAt(r.state.seed, "dish_selections"))) {
            JsonArray ds = new JsonArray();
            for (Integer sku : Json.ints(Json.arrAt(sel, "dish"))) {
                JsonObject d = r.state.dish(sku);
                if (d != null) ds.add(dish(r.state, d, Ctx.none()));
            }
            out.add(obj("pk", Json.integer(sel, "pk"), "name", Json.str(sel, "name"), "dish", ds, "is_bez_tarelok", Json.bool(sel, "is_bez_tarelok", false)));
        }
        return out;
    }

    // ---- dishes ----

    /** What a dish list is asked for: restaurant, delivery type, menu kind. */
    static final class Ctx {
        Integer restaurant, specialId;
        String deliveryType;
        boolean bezTarelok, special, digital;

        static Ctx none() {
            return new Ctx();
        }

        static Ctx of(Req r) {
            Ctx c = new Ctx();
            c.restaurant = r.qInt("restaurant_id");
            if (c.restaurant == null) c.restaurant = r.qInt("restaurant");
            c.deliveryType = r.q("delivery_type");
            c.bezTarelok = r.qTrue("is_bez_tarelok");
            c.special = r.qTrue("special");
            c.specialId = r.qInt("special_id");
            c.digital = r.qTrue("digital_menu");
            return c;
        }
    }

    static List<Integer> dishRestaurants(JsonObject d) {
        return Json.ints(Json.arrAt(d, "restaurant"));
    }

    static boolean onStop(JsonObject d, Integer restaurant) {
        return restaurant != null && Json.ints(Json.arrAt(d, "stop_list")).contains(restaurant);
    }

    /** Whether the dish belongs to the menu the context asks for. */
    static boolean inMenu(State st, JsonObject d, Ctx c) {
        List<Integer> rs = dishRestaurants(d);
        Integer place = c.restaurant;
        if (place != null && !rs.contains(place)) return false;
        if (c.special) {
            List<Integer> sp = Json.ints(Json.arrAt(d, "special"));
            return c.specialId == null ? !sp.isEmpty() : sp.contains(c.specialId);
        }
        if (c.bezTarelok) return Json.bool(d, "bez_tarelok", false);
        if (Json.bool(d, "only_special", false) || Json.bool(d, "only_bez_tarelok", false)) return false;
        if (place == null) {
            boolean anyCity = false;
            for (Integer r : rs) if (st.restaurants.containsKey(r)) anyCity = true;
            return anyCity;
        }
        return true;
    }

    static JsonArray optionList(JsonArray opts) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Json.objects(opts)) {
            JsonObject x = o.deepCopy();
            if (!x.has("pk")) x.addProperty("pk", String.valueOf(Json.integer(o, "sku")));
            if (!x.has("restaurant")) x.add("restaurant", new JsonArray());
            out.add(x);
        }
        return out;
    }

    /** A dish in the app's full shape, its availability computed for the context and now. */
    static JsonObject dish(State st, JsonObject d, Ctx c) {
        int sku = Json.integer(d, "sku");
        List<Integer> rs = dishRestaurants(d);
        List<Integer> city = new ArrayList<>(), aero = new ArrayList<>(), delivering = new ArrayList<>(), hall = new ArrayList<>(), hallFree = new ArrayList<>(), deliveringFree = new ArrayList<>();
        for (Integer id : rs) {
            if (st.airports.containsKey(id)) {
                aero.add(id);
                hall.add(id);
                if (!onStop(d, id)) hallFree.add(id);
            } else if (st.restaurants.containsKey(id)) {
                city.add(id);
                hall.add(id);
                if (!onStop(d, id)) hallFree.add(id);
                if (Json.bool(st.restaurants.get(id), "delivers", true)) {
                    delivering.add(id);
                    if (!onStop(d, id)) deliveringFree.add(id);
                }
            }
        }
        Integer place = c.restaurant;
        JsonObject rest = st.restaurant(place);
        boolean stop = onStop(d, place);
        boolean sold = place == null ? !rs.isEmpty() : rs.contains(place);
        String kind = "delivery".equals(c.deliveryType) ? "delivery" : "hall";
        boolean openNow = rest == null || isOpen(rest, kind, st.now());
        List<Integer> specialIds = Json.ints(Json.arrAt(d, "special"));
        JsonArray specials = new JsonArray();
        for (Integer id : specialIds) {
            JsonObject m = specialMenuById(st, id);
            if (m != null) specials.add(specialMenu(st, m));
        }
        int weight = Json.integer(d, "weight", 0);
        String unit = Json.str(d, "weight_unit", "г");
        JsonArray composition = Json.arrAt(d, "composition");
        StringBuilder html = new StringBuilder();
        for (JsonElement e : composition) html.append(html.length() == 0 ? "" : ", ").append(e.getAsString());
        JsonObject byType = obj("takeaway", hall, "delivery", delivering, "on_table", city);
        JsonObject byTypeFree = obj("takeaway", hallFree, "delivery", deliveringFree, "on_table", hallFree);
        return obj(
                "pk", Json.integer(d, "pk") == null ? sku : Json.integer(d, "pk"),
                "name", Json.str(d, "name"),
                "category", Json.arrAt(d, "category"),
                "tag", Json.arrAt(d, "tag"),
                "excluded_tag", new JsonArray(),
                "price", Json.integer(d, "price", 0),
                "vat", Json.integer(d, "vat", 20),
                "calories", Json.integer(d, "calories", 0),
                "cooking_time", Json.integer(d, "cooking_time", 15),
                "fats", Json.integer(d, "fats", 0),
                "proteins", Json.integer(d, "proteins", 0),
                "carbohydrates", Json.integer(d, "carbohydrates", 0),
                "is_weight_dish", false,
                "weight", weight,
                "weight_str", weight + " " + unit,
                "sku", sku,
                "restaurant", rs,
                "description", Json.str(d, "description"),
                "additional_options", optionList(Json.arrAt(d, "additional_options")),
                "switching_options", optionList(Json.arrAt(d, "switching_options")),
                "weight_numeric_part", (double) weight,
                "weight_string_part", unit,
                "composition", composition,
                "dish_composition_html", html.length() == 0 ? null : "<p>" + html + "</p>",
                "additional_images", List.of(obj("folder", "main", "sortOrder", 1)),
                "loyalty_extra_bonus_percent", Json.integer(d, "loyalty_extra_bonus_percent", 0),
                "is_available", sold && !stop,
                "is_outdated", false,
                "is_available_now", sold && !stop && openNow,
                "is_on_stop_list", stop,
                "is_in_special_menu", !specialIds.isEmpty(),
                "is_only_in_special", Json.bool(d, "only_special", false),
                "in_which_special_menu", specials,
                "is_in_aero_menu", !aero.isEmpty(),
                "is_only_in_aero", city.isEmpty() && !aero.isEmpty(),
                "in_which_aero_restaurant", aero,
                "is_only_in_physical_restaurant", delivering.isEmpty() && !city.isEmpty(),
                "in_which_physical_restaurant", city,
                "when_it_will_available", null,
                "allergens", Json.arrAt(d, "allergens"),
                "restaurant_by_delivery_type", byType,
                "restaurant_by_delivery_type_wo_stop_list", byTypeFree,
                "is_fast", Json.bool(d, "is_fast", false),
                "left", null,
                "is_available_for_delivery", !delivering.isEmpty(),
                "is_available_for_takeaway", !hall.isEmpty(),
                "is_available_for_eat_in_a_restaurant", !city.isEmpty(),
                "slot_id", null,
                "cart_videos", new JsonArray(),
                "cart_videos_available", false,
                "menu_video_url", null,
                "menu_video_available", false,
                "is_virtual_dish", false,
                "show_video_ab", false);
    }

    static JsonObject dishOr404(State st, int sku, Ctx c) {
        JsonObject d = st.dish(sku);
        if (d == null) throw ApiError.detail(404, "Блюдо не найдено.");
        return dish(st, d, c);
    }

    static Object menuByCategory(Req r) {
        Ctx c = Ctx.of(r);
        if (c.restaurant != null && r.state.restaurant(c.restaurant) == null) throw ApiError.detail(404, "Ресторан не найден.");
        Map<Integer, JsonArray> byCat = new LinkedHashMap<>();
        for (Integer cat : r.state.categories.keySet()) byCat.put(cat, new JsonArray());
        for (JsonObject d : r.state.dishes.values()) {
            if (!inMenu(r.state, d, c)) continue;
            List<Integer> cats = Json.ints(Json.arrAt(d, "category"));
            if (cats.isEmpty()) continue;
            JsonArray list = byCat.get(cats.get(0));
            if (list != null) list.add(dish(r.state, d, c));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byCat.entrySet()) {
            if (e.getValue().size() == 0) continue;
            out.add(obj("pk", e.getKey(), "name", Json.str(r.state.categories.get(e.getKey()), "name"), "dish", e.getValue()));
        }
        return out;
    }

    static Object mainScreenDishes(Req r) {
        Ctx c = Ctx.of(r);
        JsonArray out = new JsonArray();
        for (JsonObject d : r.state.dishes.values()) {
            if (Json.bool(d, "main_screen", false) && inMenu(r.state, d, c)) out.add(dish(r.state, d, c));
        }
        return out;
    }

    static Object manyDishes(Req r) {
        JsonArray out = new JsonArray();
        for (String s : r.qAll("sku")) {
            try {
                JsonObject d = r.state.dish(Integer.parseInt(s));
                if (d != null) out.add(dish(r.state, d, Ctx.of(r)));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    static Object dishBySlug(Req r) {
        String slug = r.q("slug");
        JsonArray out = new JsonArray();
        for (JsonObject d : r.state.dishes.values()) {
            if (slug != null && (slug.equalsIgnoreCase(Json.str(d, "slug")) || slug.equals(String.valueOf(Json.integer(d, "sku"))))) {
                out.add(dish(r.state, d, Ctx.of(r)));
            }
        }
        return out;
    }

    static Object oneDish(Req r) {
        return dishOr404(r.state, r.groupInt(1), Ctx.of(r));
    }

    static Object replacements(Req r) {
        JsonObject base = r.state.dish(r.groupInt(1));
        if (base == null) throw ApiError.detail(404, "Блюдо не найдено.");
        Ctx c = Ctx.of(r);
        List<Integer> cats = Json.ints(Json.arrAt(base, "category"));
        int price = Json.integer(base, "price", 0);
        List<JsonObject> same = new ArrayList<>();
        for (JsonObject d : r.state.dishes.values()) {
            if (d == base || onStop(d, c.restaurant) || !inMenu(r.state, d, c)) continue;
            for (Integer cat : Json.ints(Json.arrAt(d, "category"))) if (cats.contains(cat)) {
                same.add(d);
                break;
            }
        }
        same.sort(Comparator.comparingInt(d -> Math.abs(Json.integer(d, "price", 0) - price)));
        JsonArray out = new JsonArray();
        for (JsonObject d : same) out.add(dish(r.state, d, c));
        return out;
    }

    /** Dishes of the restaurant that the cart lacks, first from categories the cart lacks. */
    static List<JsonObject> suggestions(State st, State.User u, String cartType, Integer restaurant, int limit) {
        Set<Integer> inCart = new LinkedHashSet<>(), catsInCart = new LinkedHashSet<>();
        State.Cart cart = u == null ? null : u.carts.get(cartType);
        if (cart != null) {
            for (State.Item i : cart.items) {
                inCart.add(i.sku);
                JsonObject d = st.dish(i.sku);
                if (d != null) catsInCart.addAll(Json.ints(Json.arrAt(d, "category")));
            }
            if (restaurant == null) restaurant = cart.restaurantId;
        }
        Ctx c = new Ctx();
        c.restaurant = restaurant;
        c.bezTarelok = "wo_plates".equals(cartType);
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject d : st.dishes.values()) {
            if (inCart.contains(Json.integer(d, "sku")) || onStop(d, restaurant) || !inMenu(st, d, c)) continue;
            candidates.add(d);
        }
        candidates.sort(Comparator.comparingInt((JsonObject d) -> {
            for (Integer cat : Json.ints(Json.arrAt(d, "category"))) if (catsInCart.contains(cat)) return 1;
            return 0;
        }).thenComparingInt(d -> -Json.integer(d, "rank", 0)));
        return candidates.subList(0, Math.min(limit, candidates.size()));
    }

    static Object recommendations(Req r) {
        State.User u = r.userOrNull();
        String type = r.q("cart_type") == null ? "regular" : r.q("cart_type");
        JsonArray out = new JsonArray();
        Ctx c = new Ctx();
        c.restaurant = r.qInt("restaurant_id");
        for (JsonObject d : suggestions(r.state, u, type, r.qInt("restaurant_id"), 6)) out.add(dish(r.state, d, c));
        return out;
    }

    static Object widgetRecommendations(Req r) {
        Ctx c = new Ctx();
        c.restaurant = r.qInt("restaurant_id");
        JsonArray out = new JsonArray();
        for (JsonObject d : r.state.dishes.values()) {
            if (Json.bool(d, "main_screen", false) && inMenu(r.state, d, c)) out.add(dish(r.state, d, c));
        }
        return out;
    }

    // ---- search ----

    static boolean matches(String text, String query) {
        if (text == null) return false;
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!w.isEmpty() && !t.contains(w)) return false;
        return true;
    }

    static Object search(Req r) {
        long t0 = System.nanoTime();
        String q = r.q("q") == null ? "" : r.q("q").trim();
        Ctx c = new Ctx();
        c.restaurant = r.qInt("restaurant");
        JsonArray hits = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonObject d : r.state.dishes.values()) {
                String hay = Json.str(d, "name") + " " + Json.str(d, "description", "") + " " + Json.arrAt(d, "tag");
                if (!matches(hay, q) || !inMenu(r.state, d, c)) continue;
                int sku = Json.integer(d, "sku");
                JsonObject data = obj("key", Json.str(d, "name"), "img_url", r.baseUrl + Pictures.PREFIX + sku + "/main/584x396.jpg",
                        "universal_link", "https://app.example/menu/" + sku, "description", Json.str(d, "description"));
                JsonObject source = obj("data", data, "object_type", "dish", "object_id", String.valueOf(sku),
                        "weight_str", Json.integer(d, "weight", 0) + " " + Json.str(d, "weight_unit", "г"), "price", Json.integer(d, "price", 0) / 100);
                hits.add(obj("_id", (long) sku, "_source", source,
                        "highlight", obj("object_type", List.of("dish"), "object_id", List.of(String.valueOf(sku)), "title", List.of(Json.str(d, "name")))));
            }
        }
        JsonArray cats = new JsonArray();
        for (JsonObject cat : r.state.categories.values()) {
            if (!q.isEmpty() && matches(Json.str(cat, "name"), q)) {
                int pk = Json.integer(cat, "pk");
                cats.add(obj("id", pk, "name", Json.str(cat, "name"), "icon", Json.str(cat, "icon"), "icon_dark", Json.str(cat, "icon"),
                        "universal_link", "https://app.example/menu#catv-" + pk));
            }
        }
        int took = (int) ((System.nanoTime() - t0) / 1_000_000);
        return obj("took", took, "timed_out", false, "hits", obj("hits", hits), "categories", cats);
    }

    static Object completion(Req r) {
        String q = r.q("q") == null ? "" : r.q("q").trim().toLowerCase(Locale.ROOT);
        Set<String> out = new LinkedHashSet<>();
        if (!q.isEmpty()) {
            for (JsonObject d : r.state.dishes.values()) {
                String name = Json.str(d, "name");
                if (name.toLowerCase(Locale.ROOT).startsWith(q)) out.add(name);
                for (String w : name.split("\\s+")) {
                    String lw = w.toLowerCase(Locale.ROOT);
                    boolean known = false;
                    for (String o : out) if (o.equalsIgnoreCase(lw)) known = true;
                    if (lw.startsWith(q) && !known) out.add(lw);
                }
            }
        }
        return new ArrayList<>(out);
    }

    // ---- address geocoding over the seeded gazetteer ----

    static String placeText(JsonObject p) {
        return Json.str(p, "city") + ", " + Json.str(p, "street") + ", " + Json.str(p, "house");
    }

    static JsonObject suggestion(State st, JsonObject p) {
        double lat = Json.dbl(p, "lat"), lon = Json.dbl(p, "long");
        JsonObject delivery = Shop.deliveryAt(st, lat, lon, "delivery_zones");
        JsonObject bt = Shop.deliveryAt(st, lat, lon, "bez_tarelok_zones");
        JsonObject data = obj("address_as_string", placeText(p), "country", "Россия", "postal_code", Json.str(p, "postal_code"),
                "region", Json.str(p, "region", "Москва"), "city", Json.str(p, "city"), "street", Json.str(p, "street"),
                "house", Json.str(p, "house"), "block", Json.str(p, "block"), "lat", lat, "long", lon,
                "delivery_cost", delivery == null ? null : obj("special_cost", null, "cost", Json.integer(delivery, "cost", 0), "costSetByDispatcher", false),
                "delivery_cost_bez_tarelok", bt == null ? null : obj("special_cost", null, "cost", Json.integer(bt, "cost", 0), "costSetByDispatcher", false),
                "is_bez_tarelok_enabled", bt != null, "is_available_for_delivery", delivery != null);
        // A building the data file names is a known address; with none near, the app asks for it by hand.
        return obj("answer", placeText(p), "data", data, "is_know_address", true);
    }

    static Object addressSuggest(Req r) {
        String q = r.q("s") == null ? "" : r.q("s").replace(",", " ").trim();
        JsonArray out = new JsonArray();
        if (q.isEmpty()) return out;
        for (JsonObject p : Json.objects(Json.arrAt(r.state.seed, "places"))) {
            if (matches(placeText(p) + " " + Json.str(p, "postal_code", ""), q)) out.add(suggestion(r.state, p));
        }
        return out;
    }

    static Object addressByCoords(Req r) {
        JsonObject b = r.obj();
        Double lat = Json.dbl(b, "lat"), lon = Json.dbl(b, "lon", "long");
        if (lat == null || lon == null) throw ApiError.detail(400, "Нужны координаты lat и lon.");
        List<JsonObject> places = Json.objects(Json.arrAt(r.state.seed, "places"));
        places.sort(Comparator.comparingDouble(p -> State.km(lat, lon, Json.dbl(p, "lat"), Json.dbl(p, "long"))));
        JsonArray out = new JsonArray();
        for (JsonObject p : places) {
            double d = State.km(lat, lon, Json.dbl(p, "lat"), Json.dbl(p, "long"));
            if (d > 1.5 || out.size() >= 3) break;
            out.add(suggestion(r.state, p));
        }
        return out;
    }
}
