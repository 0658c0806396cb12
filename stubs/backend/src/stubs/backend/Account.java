// Stand-in for the app's backend server: sign-in, profile, addresses, cards, loyalty and chat.
package stubs.backend;

import static stubs.backend.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Resp;
import stubs.backend.State.CardBinding;
import stubs.backend.State.ChatMessage;
import stubs.backend.State.ChatThread;
import stubs.backend.State.User;

/** The account part: everything computed from the signed-in user's record. */
final class Account {
    private Account() {}

    static final String[] CARD_PROVIDERS = {"cloud-payments", "connpay", "connpay/async", "connpay/async2", "pay-gateway", "sber", "gpb"};

    static void register(BackendServer s) {
        String v5 = "/api/v5";
        s.route("POST", v5 + "/auth/code/", Account::requestCode);
        s.route("POST", v5 + "/auth/code/secure/", r -> {
            // The secure variant carries the app's App Check token; without one the code is not sent.
            String appCheck = r.header("X-AUTHENTICATION");
            if (appCheck == null || appCheck.isBlank()) throw ApiError.detail(403, "Нет токена App Check.");
            return requestCode(r);
        });
        s.route("POST", v5 + "/auth/login/", Account::login);
        s.route("POST", v5 + "/auth/logout/", Account::logout);
        s.route("GET", v5 + "/auth/me/", r -> userJson(r, r.user()));
        s.route("PATCH", v5 + "/auth/me/", Account::updateMe);
        s.route("PUT", v5 + "/auth/me/avatar/{}/", Account::uploadAvatar);
        s.route("DELETE", v5 + "/auth/me/avatar/{}/", Account::deleteAvatar);
        s.route("POST", v5 + "/mts/code/", Account::mtsStart);
        s.route("POST", v5 + "/mts/code/status/", Account::mtsStatus);
        s.route("PUT", v5 + "/mts/code/", Account::mtsApply);
        s.route("POST", v5 + "/sber/auth/code/", Account::sberAuth);
        s.route("PUT", v5 + "/push/token/", Account::pushToken);
        s.route("GET", v5 + "/profile/recipient/", r -> Json.arr(r.user().recipients));
        s.route("POST", v5 + "/profile/recipient/", Account::createRecipient);
        s.route("DELETE", v5 + "/profile/recipient/{}/", Account::deleteRecipient);
        s.route("GET", v5 + "/profile/preferred/dish/", r -> favourites(r, r.user()));
        s.route("POST", v5 + "/profile/preferred/dish/", Account::addFavourite);
        s.route("DELETE", v5 + "/profile/preferred/dish/", Account::removeFavourite);
        s.route("POST", v5 + "/profile/reservation/", Account::reserve);
        s.route("GET", v5 + "/profile/address/", Account::addresses);
        s.route("POST", v5 + "/profile/address/", Account::createAddress);
        s.route("PATCH", v5 + "/profile/address/{}/", Account::editAddress);
        s.route("DELETE", v5 + "/profile/address/{}/", Account::deleteAddress);
        s.route("GET", v5 + "/profile/address/{}/restaurants/", Account::restaurantsAtAddress);
        s.route("GET", v5 + "/payments/provider/", r -> obj("provider", Json.str(r.state.setting("settings"), "payment_provider")));
        for (String p : CARD_PROVIDERS) {
            s.route("GET", v5 + "/" + p + "/card/", r -> cards(r, p, false));
            s.route("DELETE", v5 + "/" + p + "/card/", r -> removeCard(r, p));
        }
        for (String p : new String[] {"connpay", "connpay/async", "connpay/async2", "pay-gateway"}) {
            s.route("PUT", v5 + "/" + p + "/card/", r -> addCardUrls(r, p));
        }
        s.route("GET", v5 + "/sber/sbp/account/", r -> cards(r, "sber", true));
        s.route("GET", v5 + "/gpb/sbp/account/", r -> cards(r, "gpb", true));
        s.route("PUT", v5 + "/cloud-payments/card/", Account::addCloudCard);
        s.route("POST", v5 + "/cloud-payments/card/3ds/", Account::cloud3ds);
        s.route("POST", v5 + "/sber/card/", r -> prepareBinding(r, "sber"));
        s.route("POST", v5 + "/gpb/card/", r -> prepareBinding(r, "gpb"));
        s.route("PUT", v5 + "/gpb/card/", Account::addGpbCard);
        s.route("POST", v5 + "/loyalty/register/", Account::loyaltySignUp);
        s.route("GET", v5 + "/loyalty/physical/card/", Account::plasticCard);
        s.route("POST", v5 + "/loyalty/physical/card/", Account::orderPlasticCard);
        s.route("GET", v5 + "/loyalty/mechanic/", Account::mechanics);
        s.route("POST", v5 + "/loyalty/mechanic/", r -> subscribe(r, true));
        s.route("DELETE", v5 + "/loyalty/mechanic/", r -> subscribe(r, false));
        s.route("GET", v5 + "/loyalty/wallet/code/", Account::walletCode);
        s.route("GET", v5 + "/referral/code/", r -> Json.arr(referralCodes(r.user())));
        s.route("POST", v5 + "/referral/code/", Account::createReferralCode);
        s.route("GET", v5 + "/referral/link/", Account::referralLinks);
        s.route("POST", v5 + "/promo/ask/bonus/", Account::askBonus);
        s.route("POST", v5 + "/promo/code/apply/", Account::applyPromoCode);
        s.route("GET", v5 + "/game/", Account::game);
        s.route("GET", v5 + "/chat/", Account::chatList);
        s.route("GET", v5 + "/chat/thread/{}", r -> threadJson(r, threadOf(r, r.group(1))));
        s.route("POST", v5 + "/chat/message/", Account::createMessage);
        s.route("POST", v5 + "/chat/mark/as/read/", Account::markRead);
        s.route("PUT", v5 + "/chat/file/{}/{}/", Account::uploadChatFile);
        s.route("GET", v5 + "/chat/stats/", Account::chatStats);
        s.route("POST", "/analytics/api/v1/event/", Account::analyticsEvent);
        s.route("GET", "/media/avatars/{}/{}", Account::avatarFile);
        s.route("GET", "/media/chat/{}/{}", Account::chatFile);
    }

    static ApiError fieldError(String field, String message) {
        return new ApiError(400, obj(field, List.of(message), "detail", message, "message", message));
    }

    // ---- sign-in ----

    static String validPhone(String raw) {
        String p = State.normalizePhone(raw);
        if (p == null || !p.matches("\\+7\\d{10}")) throw fieldError("phone_number", "Введите корректный номер телефона.");
        return p;
    }

    /** Hands out a random 4-digit code; the "SMS gateway" is this log line. */
    static String sendCode(State st, String key, String phone, String channel) {
        String code = String.format("%04d", st.random.nextInt(10000));
        st.codes.put(key, new State.Code(code));
        String line = channel + " to " + phone + ": code " + code;
        st.smsLog.add(phone + ": " + code);
        System.out.println(line);
        System.out.flush();
        return code;
    }

    static Object requestCode(Req r) {
        JsonObject b = r.obj();
        String phone = validPhone(Json.firstStr(b, "phone_number", "phone"));
        boolean byPhone = Json.bool(b, "by_phone", false);
        sendCode(r.state, phone, phone, byPhone ? "Call" : "SMS");
        return Resp.json(201, obj("phone_number", phone, "by_phone", byPhone));
    }

    static JsonObject loginResponse(State st, User u) {
        return obj("expiry", Json.dateTime(st.now().plusDays(30)), "token", st.newToken(u));
    }

    static Object login(Req r) {
        String[] pc = BackendServer.basic(r.header("Authorization"));
        if (pc == null) throw ApiError.detail(401, "Учетные данные не были предоставлены.");
        String phone = State.normalizePhone(pc[0]);
        State.Code c = r.state.codes.get(phone);
        if (c == null) throw ApiError.detail(412, "Код не запрашивался или устарел. Запросите новый код.");
        if (c.attempts >= 5) throw ApiError.detail(429, "Слишком много попыток. Запросите новый код.");
        if (System.currentTimeMillis() - c.issuedAt > 10 * 60 * 1000L) {
            r.state.codes.remove(phone);
            throw ApiError.detail(412, "Код устарел. Запросите новый код.");
        }
        if (!c.code.equals(pc[1].trim())) {
            c.attempts++;
            throw ApiError.detail(412, "Неверный код.");
        }
        r.state.codes.remove(phone);
        return loginResponse(r.state, r.state.userForPhone(phone));
    }

    static Object logout(Req r) {
        User u = r.user();
        String push = Json.str(r.obj(), "token");
        if (push != null) u.pushTokens.remove(push);
        r.state.tokens.remove(r.token());
        return null;
    }

    static Object mtsStart(Req r) {
        String phone = validPhone(Json.str(r.obj(), "phone_number"));
        for (State.MtsSession s : r.state.mtsSessions.values()) {
            State.Code c = r.state.codes.get("mts:" + s.id);
            if (s.phone.equals(phone) && c != null && System.currentTimeMillis() - c.issuedAt < 30_000) {
                throw ApiError.detail(409, "Код уже запрошен, подождите.");
            }
        }
        State.MtsSession s = new State.MtsSession(r.state.randomHex(12), phone);
        r.state.mtsSessions.put(s.id, s);
        return obj("phone_number", phone, "session_id", s.id, "status", s.status);
    }

    static State.MtsSession mtsSession(Req r, JsonObject b) {
        State.MtsSession s = r.state.mtsSessions.get(Json.str(b, "session_id"));
        if (s == null || !s.phone.equals(State.normalizePhone(Json.str(b, "phone_number")))) throw ApiError.detail(404, "Сессия не найдена.");
        return s;
    }

    /** MTS ID can't reach the phone here, so it falls back to an SMS code at the first poll. */
    static Object mtsStatus(Req r) {
        State.MtsSession s = mtsSession(r, r.obj());
        if (s.status.equals("begin")) {
            sendCode(r.state, "mts:" + s.id, s.phone, "MTS ID SMS");
            s.status = "sms";
        }
        return obj("phone_number", s.phone, "session_id", s.id, "status", s.status);
    }

    static Object mtsApply(Req r) {
        JsonObject b = r.obj();
        State.MtsSession s = mtsSession(r, b);
        State.Code c = r.state.codes.get("mts:" + s.id);
        String code = Json.firstStr(b, "code", "sms_otp");
        if (c == null) throw ApiError.detail(412, "Код не запрашивался.");
        if (code == null || !c.code.equals(code.trim())) {
            c.attempts++;
            if (c.attempts >= 5) {
                s.status = "access_denied";
                r.state.codes.remove("mts:" + s.id);
            }
            return Resp.json(203, obj("phone_number", s.phone, "session_id", s.id, "status", s.status, "detail", "Неверный код."));
        }
        r.state.codes.remove("mts:" + s.id);
        s.status = "authenticated";
        User u = r.state.userForPhone(s.phone);
        return obj("phone_number", s.phone, "session_id", s.id, "status", s.status, "code", null, "auth_token", r.state.newToken(u));
    }

    /** Sber ID: the code from the Sber app is exchanged once, with a PKCE verifier, for the seeded Sber-linked user. */
    static Object sberAuth(Req r) {
        JsonObject b = r.obj();
        String code = Json.str(b, "auth_code"), verifier = Json.str(b, "code_verifier");
        if (code == null || code.isBlank()) throw fieldError("auth_code", "Не передан код авторизации.");
        if (verifier == null || !verifier.matches("[A-Za-z0-9._~-]{43,128}")) throw fieldError("code_verifier", "Неверный code_verifier.");
        if (!r.state.usedSberCodes.add(code)) throw ApiError.detail(400, "Код авторизации уже использован.");
        User u = null;
        for (JsonObject s : Json.objects(Json.arrAt(r.state.seed, "users"))) {
            if (u == null && Json.bool(s, "sber_id", false)) u = r.state.userByPhone(Json.str(s, "phone"));
        }
        if (u == null) throw ApiError.detail(400, "Аккаунт Сбер ID не найден.");
        return obj("auth_code", code, "code_verifier", verifier, "auth_token", r.state.newToken(u));
    }

    static Object pushToken(Req r) {
        User u = r.user();
        String t = Json.str(r.obj(), "token");
        if (t == null || t.isBlank()) throw fieldError("token", "Обязательное поле.");
        if (!u.pushTokens.contains(t)) u.pushTokens.add(t);
        return null;
    }

    // ---- profile ----

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject compliment(User u, int id) {
        for (JsonObject c : u.compliments) if (Json.integer(c, "id", -1) == id) return c;
        return null;
    }

    /** The app reads a transaction's dates as "dd.MM.yyyy HH:mm:ss". */
    static String loyaltyTime(String iso) {
        if (iso == null) return null;
        String t = iso.length() > 10 ? iso.substring(11, 19) : "00:00:00";
        return iso.substring(8, 10) + "." + iso.substring(5, 7) + "." + iso.substring(0, 4) + " " + t;
    }

    static JsonObject loyaltyJson(State st, User u) {
        JsonArray transactions = new JsonArray();
        for (JsonObject t : u.transactions) {
            JsonObject o = t.deepCopy();
            o.addProperty("burn_at", loyaltyTime(Json.str(t, "burn_at")));
            o.addProperty("created", loyaltyTime(Json.str(t, "created")));
            transactions.add(o);
        }
        return obj("participant", u.participant, "card_number", u.cardNumber, "level", u.participant ? u.level : null,
                "points", u.points, "purchases", u.purchases, "transactions", transactions, "start_period_date", u.startPeriodDate,
                "physical_card_requested", u.physicalCardRequested, "physical_card_issued", false, "physical_card_ready", false,
                "physical_card_estimate_issue_date", u.physicalCardRequested ? Json.date(st.now().toLocalDate().plusDays(14)) : null,
                "physical_card_estimate_restaurant", u.physicalCardRestaurant, "compliments", u.compliments, "zk_club_member", false,
                "zk_club_period_payment_required", null, "zk_club_period_paid_in_remain", null, "zk_club_period_payed", null,
                "zk_club_period_paid_in_last_date", null, "is_show_zk_loyalty", false);
    }

    static JsonObject userJson(Req r, User u) {
        State st = r.state;
        JsonArray notifications = new JsonArray();
        for (JsonObject n : Json.objects(Json.arrAt(st.seed, "notification_types"))) {
            String key = Json.str(n, "key");
            notifications.add(obj("key", key, "type", Json.str(n, "type"), "title", Json.str(n, "title"),
                    "value", u.notificationValues.getOrDefault(key, true), "description", Json.str(n, "description")));
        }
        List<Integer> orders = new ArrayList<>();
        int paid = 0;
        for (State.Order o : u.orders) {
            orders.add(o.pk);
            if (o.paid) paid++;
        }
        JsonArray addresses = new JsonArray();
        for (JsonObject a : u.addresses) addresses.add(addressJson(st, u, a));
        Integer usedCard = null;
        for (JsonObject c : u.cards) if (Json.bool(c, "is_latest", false)) usedCard = Json.integer(c, "id");
        int referralPoints = 0;
        for (JsonObject t : u.transactions) if (Json.integer(t, "appointment_type", 0) == 3) referralPoints += Json.integer(t, "amount", 0);
        return obj("id", u.id, "username", u.phone, "username_hash", sha256(u.phone), "first_name", u.firstName == null ? "" : u.firstName,
                "last_name", u.lastName == null ? "" : u.lastName, "email", u.email, "middle_name", u.middleName, "preferred_dishes", new ArrayList<>(u.favourites),
                "preferred_restaurant", u.defaultRestaurant, "emias_qr_code_string", u.passcode == null ? "" : u.passcode, "special_date", null,
                "sex", u.sex, "birth_date", u.birthDate, "children", new JsonArray(), "address", addresses, "order", orders,
                "wallet", obj("has_wallet", false, "blocked", false, "amount", 0.0, "transactions", new JsonArray()),
                "loyalty", loyaltyJson(st, u), "legacy_loyalty", null, "ask_for_app_review", paid >= 3,
                "defaults", obj("delivery", obj("address", u.defaultAddress, "restaurant", u.defaultRestaurant), "leave_it_at_the_door", false),
                "payment_provider", Json.str(st.setting("settings"), "payment_provider"), "is_chat_enabled", true, "ab_test_type", u.id % 2 == 0 ? "B" : "A",
                "notifications", obj("is_notifications_enable", u.notificationsEnabled, "notifications", notifications, "notifications_value", u.notificationValues),
                "referral", obj("invited", u.invited, "accumulated_loyalty_points", referralPoints),
                "options", obj("used_id", usedCard, "used_payment_type", u.usedPaymentType),
                "staff", obj("is_staff", u.staff, "staff_number", u.staffNumber, "staff_restorant", u.staffRestaurant, "staff_loyalty_points", u.staff ? u.points : null),
                "avatar", u.avatar == null ? null : r.baseUrl + "/media/avatars/" + u.id + "/" + u.avatar, "is_order_review_enable", u.orderReviewEnable);
    }

    static String parseBirthDate(String s) {
        if (s == null || s.isBlank()) return null;
        for (String p : new String[] {"yyyy-MM-dd", "dd.MM.yyyy"}) {
            try {
                LocalDate d = LocalDate.parse(s.trim().length() > 10 ? s.trim().substring(0, 10) : s.trim(), DateTimeFormatter.ofPattern(p));
                if (d.isAfter(LocalDate.now(Json.MOSCOW))) throw fieldError("birth_date", "Дата рождения не может быть в будущем.");
                return Json.date(d);
            } catch (java.time.format.DateTimeParseException ignored) {
            }
        }
        throw fieldError("birth_date", "Неверный формат даты. Используйте ГГГГ-ММ-ДД.");
    }

    static void applyPersonal(User u, JsonObject b) {
        if (b.has("email")) {
            String email = Json.str(b, "email");
            if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw fieldError("email", "Введите правильный адрес электронной почты.");
            }
            u.email = email;
        }
        if (b.has("first_name")) u.firstName = Json.str(b, "first_name");
        if (b.has("last_name")) u.lastName = Json.str(b, "last_name");
        if (b.has("middle_name")) u.middleName = Json.str(b, "middle_name");
        if (b.has("birth_date")) u.birthDate = parseBirthDate(Json.str(b, "birth_date"));
        if (b.has("sex") && Json.str(b, "sex") != null) {
            String sex = Json.str(b, "sex");
            if (!sex.matches("[012]")) throw fieldError("sex", "Неверное значение пола.");
            u.sex = sex;
        }
    }

    static Object updateMe(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        applyPersonal(u, b);
        if (b.has("emias_qr_code_string")) u.passcode = Json.str(b, "emias_qr_code_string", "");
        Boolean review = Json.bool(b, "is_order_review_enable");
        if (review != null) u.orderReviewEnable = review;
        JsonObject n = Json.objAt(b, "notifications");
        if (n != null) {
            Boolean enabled = Json.bool(n, "is_notifications_enable");
            if (enabled != null) u.notificationsEnabled = enabled;
            JsonObject values = Json.objAt(n, "notifications_value");
            if (values != null) {
                for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                    if (!e.getValue().isJsonNull()) u.notificationValues.put(e.getKey(), e.getValue().getAsBoolean());
                }
            }
        }
        return userJson(r, u);
    }

    static Object uploadAvatar(Req r) {
        User u = r.user();
        String allowed = Json.str(r.state.setting("settings"), "enable_profile_avatar_for");
        if ("for_staff".equals(allowed) && !u.staff) throw ApiError.detail(403, "Аватар доступен только сотрудникам.");
        if (r.body.length == 0) throw ApiError.detail(400, "Пустой файл.");
        String name = r.group(1);
        if (!name.matches("[A-Za-z0-9._-]+")) throw ApiError.detail(400, "Недопустимое имя файла.");
        u.avatar = name;
        u.avatarBytes = r.body;
        return userJson(r, u);
    }

    static Object deleteAvatar(Req r) {
        User u = r.user();
        if (u.avatar == null) throw ApiError.detail(404, "Аватар не загружен.");
        u.avatar = null;
        u.avatarBytes = null;
        return null;
    }

    static Resp file(byte[] bytes, String name) {
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        return new Resp(200, bytes, type);
    }

    static Object avatarFile(Req r) {
        User u = r.state.users.get(r.groupInt(1));
        if (u == null || u.avatarBytes == null || !r.group(2).equals(u.avatar)) throw ApiError.detail(404, "Не найдено.");
        return file(u.avatarBytes, u.avatar);
    }

    static Object chatFile(Req r) {
        State.ChatFile f = r.state.chatFiles.get((long) r.groupInt(1));
        if (f == null || !f.name.equals(r.group(2))) throw ApiError.detail(404, "Не найдено.");
        return file(f.bytes, f.name);
    }

    // ---- recipients, favourites, reservations ----

    static Object createRecipient(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        String name = Json.str(b, "name");
        if (name == null || name.isBlank()) throw fieldError("name", "Укажите имя получателя.");
        String phone = validPhone(Json.str(b, "phone_number"));
        for (JsonObject x : u.recipients) if (phone.equals(Json.str(x, "phone_number"))) throw fieldError("phone_number", "Такой получатель уже есть.");
        JsonObject rc = obj("pk", r.state.newId(), "name", name.trim(), "phone_number", phone, "last_order", null);
        u.recipients.add(rc);
        return Resp.json(201, rc);
    }

    static Object deleteRecipient(Req r) {
        User u = r.user();
        int id = r.groupInt(1);
        if (!u.recipients.removeIf(x -> Json.integer(x, "pk", -1) == id)) throw ApiError.detail(404, "Получатель не найден.");
        return null;
    }

    static JsonArray favourites(Req r, User u) {
        JsonArray out = new JsonArray();
        for (Integer sku : u.favourites) {
            JsonObject d = r.state.dish(sku);
            if (d != null) out.add(Catalog.dish(r.state, d, Catalog.Ctx.none()));
        }
        return out;
    }

    static Object addFavourite(Req r) {
        User u = r.user();
        Integer sku = Json.integer(r.obj(), "sku");
        if (sku == null || r.state.dish(sku) == null) throw fieldError("sku", "Блюдо не найдено.");
        u.favourites.add(sku);
        return Resp.json(201, favourites(r, u));
    }

    static Object removeFavourite(Req r) {
        User u = r.user();
        String s = r.field("sku");
        Integer sku = null;
        try {
            sku = s == null ? null : (int) Math.round(Double.parseDouble(s));
        } catch (NumberFormatException ignored) {
        }
        if (sku == null || !u.favourites.remove(sku)) throw ApiError.detail(404, "Блюдо не в избранном.");
        return favourites(r, u);
    }

    static Object reserve(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        Integer dep = Json.integer(b, "department_number");
        JsonObject rest = r.state.restaurant(dep);
        if (rest == null) throw fieldError("department_number", "Ресторан не найден.");
        if (!Json.bool(rest, "is_available_for_reservation", false)) throw fieldError("department_number", "В этом ресторане нет бронирования.");
        Integer guests = Json.integer(b, "guest_count");
        if (guests == null || guests < 1 || guests > 20) throw fieldError("guest_count", "Количество гостей — от 1 до 20.");
        LocalDateTime when = Json.parseLocal(Json.str(b, "date"));
        if (when == null) throw fieldError("date", "Неверная дата.");
        if (when.isBefore(r.state.now().toLocalDateTime())) throw fieldError("date", "Время брони уже прошло.");
        String name = Json.str(b, "name");
        if (name == null || name.isBlank()) throw fieldError("name", "Укажите имя.");
        String phone = validPhone(Json.str(b, "phone_number"));
        JsonObject res = obj("department_number", dep, "phone_number", phone, "name", name, "reason", Json.str(b, "reason"),
                "date", when.format(Json.DATE_TIME), "guest_count", guests, "comment", Json.str(b, "comment"),
                // Small tables are confirmed at once; large groups wait for the restaurant's call.
                "confirmed", guests <= Json.integer(rest, "auto_confirm_guests", 6));
        u.reservations.add(res);
        return Resp.json(201, res);
    }

    // ---- addresses ----

    static final String[] ADDRESS_FIELDS = {"city", "street", "house", "building", "porch", "intercom", "floor", "flat", "comment", "name",
            "country", "region", "address_as_string"};

    /** Stores a new address (existing == null) or changes one, from an Address or CustomAddressRequest body. */
    static JsonObject storeAddress(State st, User u, JsonObject b, JsonObject existing) {
        JsonObject a = existing != null ? existing : obj("pk", st.newId());
        for (String f : ADDRESS_FIELDS) if (b.has(f)) a.add(f, b.get(f));
        if (b.has("gate")) a.add("gate", b.get("gate"));
        Double lat = Json.dbl(b, "lat"), lon = Json.dbl(b, "long", "lon");
        if (lat != null && lon != null && !(lat == 0 && lon == 0)) {
            a.addProperty("lat", lat);
            a.addProperty("long", lon);
        }
        // An address without a point (a link's street and house) is found among the known buildings.
        for (JsonObject p : Json.objects(Json.arrAt(st.seed, "places")))
            if (Json.dbl(a, "lat") == null && Json.str(p, "street").equals(Json.str(a, "street")) && Json.str(p, "house").equals(Json.str(a, "house"))) {
                a.addProperty("lat", Json.dbl(p, "lat"));
                a.addProperty("long", Json.dbl(p, "long"));
            }
        if (Json.dbl(a, "lat") == null || Json.dbl(a, "long") == null) throw fieldError("lat", "Укажите точку на карте.");
        if (b.has("is_have_custom_coords")) a.add("is_have_custom_coords", b.get("is_have_custom_coords"));
        if (Json.str(a, "street") == null) {
            // A pin without a street takes the nearest known building's parts.
            JsonObject best = null;
            double bestKm = 0.3;
            for (JsonObject p : Json.objects(Json.arrAt(st.seed, "places"))) {
                double d = State.km(Json.dbl(a, "lat"), Json.dbl(a, "long"), Json.dbl(p, "lat"), Json.dbl(p, "long"));
                if (d < bestKm) {
                    bestKm = d;
                    best = p;
                }
            }
            if (best != null) for (String f : new String[] {"city", "street", "house"}) if (Json.str(a, f) == null) a.addProperty(f, Json.str(best, f));
        }
        if (Json.str(a, "city") == null) a.addProperty("city", "Москва");
        if (Json.str(a, "country") == null) a.addProperty("country", "Россия");
        if (Json.str(a, "address_as_string") == null || (existing != null && !b.has("address_as_string") && b.has("street"))) {
            List<String> parts = new ArrayList<>();
            for (String f : new String[] {"city", "street", "house"}) if (Json.str(a, f) != null) parts.add(Json.str(a, f));
            if (Json.str(a, "building") != null) parts.add("стр. " + Json.str(a, "building"));
            a.addProperty("address_as_string", String.join(", ", parts));
        }
        if (existing == null) u.addresses.add(a);
        return a;
    }

    static JsonArray addressRestaurants(State st, JsonObject zone, double lat, double lon, LocalDateTime at) {
        JsonArray out = new JsonArray();
        if (zone == null) return out;
        List<Integer> ids = Json.ints(Json.arrAt(zone, "restaurants"));
        ids.sort(Comparator.comparingDouble(id -> {
            JsonObject rr = st.restaurant(id);
            return rr == null ? 1e9 : State.km(lat, lon, Json.dbl(rr, "latitude"), Json.dbl(rr, "longitude"));
        }));
        int cost = Json.integer(zone, "cost", 0);
        Integer freeFrom = Json.integer(zone, "free_from");
        for (Integer id : ids) {
            JsonObject rr = st.restaurant(id);
            if (rr == null || !Json.bool(rr, "delivers", true)) continue;
            if (at != null) {
                int[] w = Catalog.window(rr, "delivery");
                int m = at.getHour() * 60 + at.getMinute();
                if (m < w[0] || m >= w[1]) continue;
            }
            double km = State.km(lat, lon, Json.dbl(rr, "latitude"), Json.dbl(rr, "longitude"));
            int minutes = Json.integer(rr, "delivery_minutes", 45) + (int) Math.round(km * 4);
            JsonObject bar = freeFrom == null ? null : obj("info_text", "Бесплатная доставка от " + freeFrom / 100 + " ₽",
                    "price_levels", List.of(obj("bar_percent", 0, "delivery_price", cost, "min_cart_amount", 0),
                            obj("bar_percent", 100, "delivery_price", 0, "min_cart_amount", freeFrom)));
            out.add(obj("department_number", id, "forecast", obj("minutes", minutes, "need_alert", minutes > 90),
                    "cost", obj("special_cost", null, "cost", cost, "costSetByDispatcher", false), "progress_bar", bar,
                    "nearby_availability", new JsonArray()));
        }
        return out;
    }

    /** An address with what is computed from its point: zones, costs, restaurants and time. */
    static JsonObject addressJson(State st, User u, JsonObject a) {
        JsonObject o = a.deepCopy();
        double lat = Json.dbl(a, "lat"), lon = Json.dbl(a, "long");
        JsonObject zone = Shop.deliveryAt(st, lat, lon, "delivery_zones");
        JsonObject bt = Shop.deliveryAt(st, lat, lon, "bez_tarelok_zones");
        JsonArray restaurants = addressRestaurants(st, zone, lat, lon, null);
        Integer nearest = restaurants.size() == 0 ? null : Json.integer(restaurants.get(0).getAsJsonObject(), "department_number");
        List<Integer> btIds = bt == null ? List.of() : Json.ints(Json.arrAt(bt, "restaurants"));
        for (String f : ADDRESS_FIELDS) if (!o.has(f)) o.add(f, null);
        if (!o.has("gate")) o.add("gate", null);
        if (!o.has("is_have_custom_coords")) o.addProperty("is_have_custom_coords", false);
        o.add("delivery_cost", zone == null ? null : obj("special_cost", null, "cost", Json.integer(zone, "cost", 0), "costSetByDispatcher", false));
        o.addProperty("nearest_restaurant", nearest);
        o.add("delivery_time", restaurants.size() == 0 ? null : restaurants.get(0).getAsJsonObject().get("forecast").deepCopy());
        o.add("restaurants", restaurants);
        o.add("delivery_cost_bez_tarelok", bt == null ? null : obj("special_cost", null, "cost", Json.integer(bt, "cost", 0), "costSetByDispatcher", false));
        o.addProperty("is_bez_tarelok_enabled", bt != null);
        o.addProperty("bez_tarelok_department_number", btIds.isEmpty() ? null : btIds.get(0));
        o.addProperty("is_available_for_delivery", zone != null);
        return o;
    }

    static JsonObject addressOf(Req r, User u, int id) {
        JsonObject a = Shop.userAddress(u, id);
        if (a == null) throw ApiError.detail(404, "Адрес не найден.");
        return a;
    }

    static Object addresses(Req r) {
        User u = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject a : u.addresses) out.add(addressJson(r.state, u, a));
        return out;
    }

    static Object createAddress(Req r) {
        User u = r.user();
        JsonObject a = storeAddress(r.state, u, r.obj(), null);
        return Resp.json(201, addressJson(r.state, u, a));
    }

    static Object editAddress(Req r) {
        User u = r.user();
        JsonObject a = addressOf(r, u, r.groupInt(1));
        storeAddress(r.state, u, r.obj(), a);
        return addressJson(r.state, u, a);
    }

    static Object deleteAddress(Req r) {
        User u = r.user();
        JsonObject a = addressOf(r, u, r.groupInt(1));
        u.addresses.remove(a);
        int id = r.groupInt(1);
        for (State.Cart c : u.carts.values()) if (c.addressId != null && c.addressId == id) c.addressId = null;
        if (u.defaultAddress != null && u.defaultAddress == id) u.defaultAddress = null;
        return null;
    }

    static Object restaurantsAtAddress(Req r) {
        User u = r.user();
        JsonObject a = addressOf(r, u, r.groupInt(1));
        JsonObject o = addressJson(r.state, u, a);
        LocalDateTime at = Json.parseLocal(r.q("d"));
        if (at != null) {
            double lat = Json.dbl(a, "lat"), lon = Json.dbl(a, "long");
            o.add("restaurants", addressRestaurants(r.state, Shop.deliveryAt(r.state, lat, lon, "delivery_zones"), lat, lon, at));
        }
        o.add("lon", o.get("long"));
        o.addProperty("nearest_restaurant", Json.str(o, "nearest_restaurant"));
        return o;
    }

    // ---- payment cards (binding is billing: the bank's confirmation comes only from a test) ----

    static JsonObject card(User u, int id) {
        for (JsonObject c : u.cards) if (Json.integer(c, "id", -1) == id) return c;
        return null;
    }

    static JsonObject cardOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("provider");
        return o;
    }

    /** Cards whose binding the bank confirmed are added when the list is next read. */
    static void finishBinding(State st, User u, CardBinding b) {
        if (b.finished || !b.confirmed) return;
        b.finished = true;
        String bin = null, last4 = null, exp = null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\d{2}(\\d{6})(\\d{4})(\\d{4})").matcher(b.secret == null ? "" : b.secret);
        if (m.find()) {
            bin = m.group(1);
            last4 = m.group(2);
            exp = m.group(3).substring(2) + "/" + m.group(3).substring(0, 2);
        }
        String type = bin == null ? null : bin.startsWith("4") ? "visa" : bin.startsWith("5") ? "mastercard" : bin.startsWith("2") ? "mir" : bin.startsWith("6") ? "maestro" : null;
        for (JsonObject c : u.cards) c.addProperty("is_latest", false);
        u.cards.add(obj("id", st.newId(), "masked_pan", bin == null ? null : bin + "******" + last4, "card_type", type, "exp_date", exp,
                "issuer", null, "cryptogram", null, "cardholder_name", b.holder, "is_latest", true, "bank", null, "is_sbp", false, "provider", b.provider));
    }

    static Object cards(Req r, String provider, boolean sbp) {
        User u = r.user();
        for (CardBinding b : r.state.bindings.values()) if (b.userId == u.id && b.provider.equals(provider)) finishBinding(r.state, u, b);
        JsonArray out = new JsonArray();
        for (JsonObject c : u.cards) {
            if (provider.equals(Json.str(c, "provider")) && sbp == Json.bool(c, "is_sbp", false)) out.add(cardOut(c));
        }
        return out;
    }

    static Object removeCard(Req r, String provider) {
        User u = r.user();
        String id = r.field("id");
        boolean removed = id != null && u.cards.removeIf(c -> id.equals(Json.str(c, "id")) && provider.equals(Json.str(c, "provider")));
        if (!removed) throw ApiError.detail(404, "Карта не найдена.");
        return null;
    }

    static CardBinding newBinding(Req r, User u, String provider, String holder, String secret) {
        CardBinding b = new CardBinding(r.state.randomHex(12), u.id, provider, holder, secret);
        r.state.bindings.put(b.id, b);
        return b;
    }

    static Object addCardUrls(Req r, String provider) {
        User u = r.user();
        CardBinding b = newBinding(r, u, provider, null, null);
        String base = r.baseUrl + "/pay/" + b.id + "/";
        return obj("url", base, "return_url", base + "?result=return", "fail_url", base + "?result=fail");
    }

    static Object addCloudCard(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        String cryptogram = Json.str(b, "cryptogram");
        if (cryptogram == null || cryptogram.isBlank()) throw fieldError("cryptogram", "Нет данных карты.");
        if (!cardDataValid(r.state, cryptogram)) throw fieldError("cryptogram", "Неверные данные карты.");
        String holder = Json.str(b, "cardholder_name");
        CardBinding bind = newBinding(r, u, "cloud-payments", holder, cryptogram);
        String base = r.baseUrl + "/pay/" + bind.id + "/";
        return obj("3ds_required", true, "complete", false, "3ds", obj("transaction_id", bind.id,
                "pa_req", Base64.getEncoder().encodeToString(bind.id.getBytes(StandardCharsets.UTF_8)), "acs_url", base + "?step=3ds",
                "term_url", base + "?result=return", "card_id", null));
    }

    /**
     * The bank opens a cryptogram ("02", BIN, last four, YYMM, then the RSA-sealed "number@YYMM@cvv")
     * with its private key: valid when it opens, matches its header, and the number passes Luhn.
     */
    static boolean cardDataValid(State st, String cryptogram) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, st.cardKeys.getPrivate());
            String[] f = new String(cipher.doFinal(Base64.getDecoder().decode(cryptogram.substring(16))), StandardCharsets.UTF_8).split("@");
            if (f.length != 3 || !f[0].matches("\\d{13,19}") || !f[1].matches("\\d\\d(0[1-9]|1[0-2])") || !f[2].matches("\\d{3,4}")) return false;
            if (!cryptogram.startsWith("02" + f[0].substring(0, 6) + f[0].substring(f[0].length() - 4) + f[1])) return false;
            int sum = 0;
            for (int i = 0; i < f[0].length(); i++) {
                int d = f[0].charAt(f[0].length() - 1 - i) - '0';
                sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
            }
            return sum % 10 == 0;
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            return false;
        }
    }

    static Object cloud3ds(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        CardBinding bind = r.state.bindings.get(Json.firstStr(b, "MD", "md"));
        if (bind == null || bind.userId != u.id) throw ApiError.detail(404, "Привязка карты не найдена.");
        if (!bind.confirmed) return obj("status", "Банк не подтвердил привязку карты");
        finishBinding(r.state, u, bind);
        return null;
    }

    static Object prepareBinding(Req r, String provider) {
        User u = r.user();
        CardBinding b = newBinding(r, u, provider, null, null);
        return obj("order_uuid", b.id, "payment_url", r.baseUrl + "/pay/" + b.id + "/");
    }

    static Object addGpbCard(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        CardBinding bind = r.state.bindings.get(Json.str(b, "order_uuid"));
        if (bind == null || bind.userId != u.id) throw ApiError.detail(404, "Привязка карты не найдена.");
        if (Json.str(b, "token") == null || Json.str(b, "token").isBlank()) throw fieldError("token", "Нет данных карты.");
        CardBinding withCard = new CardBinding(bind.id, u.id, bind.provider, Json.str(b, "cardholder_name"), Json.str(b, "token"));
        withCard.confirmed = bind.confirmed;
        r.state.bindings.put(bind.id, withCard);
        String base = r.baseUrl + "/pay/" + bind.id + "/";
        return obj("info", "Подтвердите привязку карты в банке", "errorCode", 0, "acsUrl", base + "?step=3ds", "paReq", bind.id,
                "termUrl", base + "?result=return", "is3DSVer2", false, "return_url", base + "?result=return", "fail_url", base + "?result=fail",
                "support_url", null);
    }

    // ---- loyalty ----

    static Object loyaltySignUp(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        if (u.participant) throw ApiError.detail(400, "Вы уже участник программы лояльности.");
        for (String f : new String[] {"first_name", "last_name", "email", "birth_date"}) {
            if (Json.str(b, f) == null || Json.str(b, f).isBlank()) throw fieldError(f, "Обязательное поле.");
        }
        applyPersonal(u, b);
        u.participant = true;
        u.level = 1;
        u.cardNumber = r.state.cardNumberFor(u);
        u.startPeriodDate = Json.date(r.state.now().toLocalDate());
        int welcome = Json.integer(r.state.setting("settings"), "loyalty_welcome_points", 0);
        if (welcome > 0) {
            u.points += welcome;
            u.transactions.add(0, obj("amount", welcome, "burn_at", Json.date(r.state.now().toLocalDate().plusMonths(6)),
                    "created", Json.dateTime(r.state.now()), "appointment_type", 4));
        }
        return Resp.json(201, obj("participant", true, "card_number", u.cardNumber));
    }

    static void requireParticipant(User u) {
        if (!u.participant) throw ApiError.detail(403, "Вы не участник программы лояльности.");
    }

    static Object plasticCard(Req r) {
        User u = r.user();
        if (!u.physicalCardRequested) throw ApiError.detail(404, "Карта не заказана.");
        return obj("pk", u.id, "cardholder_name", u.physicalCardHolder, "restaurant", u.physicalCardRestaurant);
    }

    static Object orderPlasticCard(Req r) {
        User u = r.user();
        requireParticipant(u);
        JsonObject b = r.obj();
        Integer rest = Json.integer(b, "restaurant");
        if (r.state.restaurant(rest) == null) throw fieldError("restaurant", "Ресторан не найден.");
        if (Json.str(b, "cardholder_name") == null) throw fieldError("cardholder_name", "Обязательное поле.");
        u.physicalCardRequested = true;
        u.physicalCardRestaurant = rest;
        u.physicalCardHolder = Json.str(b, "cardholder_name");
        return Resp.json(201, obj("pk", u.id, "cardholder_name", Json.str(b, "cardholder_name"), "restaurant", rest));
    }

    static Object mechanics(Req r) {
        User u = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject m : Json.objects(Json.arrAt(r.state.seed, "mechanics"))) {
            int pk = Json.integer(m, "pk");
            int minLevel = Json.integer(m, "min_level", 1);
            String status = u.mechanics.contains(pk) ? "active" : u.participant && u.level >= minLevel ? "available" : "unavailable";
            LocalDate start = r.state.now().toLocalDate().withDayOfMonth(1);
            out.add(obj("pk", pk, "name", Json.str(m, "name"), "name_en", Json.str(m, "name_en"), "description", Json.str(m, "description"),
                    "active_from", Json.date(start), "active_to", Json.date(start.plusMonths(1).minusDays(1)), "image_url_s", Json.str(m, "image_url_s"),
                    "status", status));
        }
        return out;
    }

    static Object subscribe(Req r, boolean on) {
        User u = r.user();
        requireParticipant(u);
        Integer pk = Json.integer(r.obj(), "pk");
        JsonObject m = null;
        for (JsonObject x : Json.objects(Json.arrAt(r.state.seed, "mechanics"))) if (pk != null && pk.equals(Json.integer(x, "pk"))) m = x;
        if (m == null) throw ApiError.detail(404, "Акция не найдена.");
        if (on) {
            if (u.level < Json.integer(m, "min_level", 1)) throw ApiError.detail(400, "Акция доступна с более высокого уровня.");
            u.mechanics.add(pk);
            return Resp.json(201, obj("pk", pk, "status", "active"));
        }
        if (!u.mechanics.remove(pk)) throw ApiError.detail(404, "Вы не подписаны на эту акцию.");
        return null;
    }

    /** A one-time code for the loyalty card: HMAC-based, changing every 30 seconds (RFC 6238 style). */
    static String totp(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int off = h[h.length - 1] & 0xf;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Object walletCode(Req r) {
        User u = r.user();
        requireParticipant(u);
        String otp = totp(u.cardNumber + ":" + u.id, System.currentTimeMillis() / 30_000L);
        return obj("code", otp, "pdf", u.cardNumber + otp);
    }

    static List<JsonObject> referralCodes(User u) {
        return u.referralCodes;
    }

    static Object createReferralCode(Req r) {
        User u = r.user();
        requireParticipant(u);
        if (!Json.bool(r.state.setting("settings"), "enable_referral_program", false)) {
            throw ApiError.detail(400, Json.str(r.state.setting("settings"), "referral_program_disable_message", "Реферальная программа выключена."));
        }
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder("DRX");
        for (int i = 0; i < 5; i++) code.append(alphabet.charAt(r.state.random.nextInt(alphabet.length())));
        JsonObject c = obj("code", code.toString(), "valid_until", Json.dateTime(r.state.now().plusDays(30)),
                "referral_url", Json.str(r.state.setting("settings"), "referral_url_prefix", "https://cafe.example/loyalty/referral/") + code);
        u.referralCodes.add(0, c);
        return Resp.json(201, c);
    }

    static Object referralLinks(Req r) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : r.user().referralCodes) out.add(Json.str(c, "referral_url"));
        return out;
    }

    static Object askBonus(Req r) {
        User u = r.user();
        String link = Json.str(r.obj(), "link");
        if (link == null || link.isBlank()) throw fieldError("link", "Обязательное поле.");
        u.usedPromoCodes.add("link:" + link);
        return null;
    }

    static ApiError promoError(String code, String message) {
        return new ApiError(400, obj("code", code, "code_type", null, "description", message, "image_url", null, "detail", message));
    }

    static Object applyPromoCode(Req r) {
        User u = r.user();
        String code = Json.firstStr(r.obj(), "code", "promo_code");
        if (code == null || code.isBlank()) throw promoError(code, "Введите промокод.");
        code = code.trim().toUpperCase();
        if (u.usedPromoCodes.contains(code)) throw promoError(code, "Этот промокод уже применён.");
        JsonObject p = Shop.promo(r.state, code);
        if (p != null) {
            String type = Json.str(p, "type");
            if ("bonus".equals(type)) {
                int points = Json.integer(p, "points", 0);
                u.points += points;
                u.transactions.add(0, obj("amount", points, "burn_at", Json.date(r.state.now().toLocalDate().plusMonths(3)),
                        "created", Json.dateTime(r.state.now()), "appointment_type", 5));
            }
            u.usedPromoCodes.add(code);
            return obj("code", code, "code_type", "bonus".equals(type) ? "bonus" : "discount", "description", Json.str(p, "description"),
                    "image_url", Json.str(p, "image_url"));
        }
        for (User owner : r.state.users.values()) {
            for (JsonObject c : owner.referralCodes) {
                if (!code.equalsIgnoreCase(Json.str(c, "code"))) continue;
                if (owner == u) throw promoError(code, "Нельзя применить свой собственный код.");
                int bonus = Json.integer(r.state.setting("settings"), "referral_bonus_points", 0);
                u.usedPromoCodes.add(code);
                u.points += bonus;
                u.transactions.add(0, obj("amount", bonus, "burn_at", null, "created", Json.dateTime(r.state.now()), "appointment_type", 3));
                owner.invited++;
                owner.points += bonus;
                owner.transactions.add(0, obj("amount", bonus, "burn_at", null, "created", Json.dateTime(r.state.now()), "appointment_type", 3));
                return obj("code", code, "code_type", "referral", "description", "Вам и другу начислено по " + bonus + " баллов", "image_url", null);
            }
        }
        throw promoError(code, "Промокод не найден.");
    }

    static Object game(Req r) {
        User u = r.user();
        String hash = sha256("game:" + u.id + ":" + u.phone).substring(0, 16);
        String url = Json.str(r.state.setting("settings"), "game_url", "https://game.example/");
        return obj("game_url", url + "?h=" + hash, "personal_hash", hash);
    }

    // ---- chat ----

    static ChatThread threadOf(Req r, String id) {
        User u = r.user();
        for (ChatThread t : u.threads) if (String.valueOf(t.id).equals(id)) return t;
        throw ApiError.detail(404, "Диалог не найден.");
    }

    static JsonObject messageJson(ChatMessage m) {
        return obj("id", m.id, "from_who", m.fromWho, "direction", m.direction, "message_type", m.type, "text", m.text, "view_at", m.viewAt,
                "files", m.files, "options", m.options, "thread", m.thread, "created", m.created);
    }

    static int unread(ChatThread t) {
        int n = 0;
        for (ChatMessage m : t.messages) if ("inbound".equals(m.direction) && m.viewAt == null) n++;
        return n;
    }

    static JsonObject threadJson(Req r, ChatThread t) {
        JsonArray msgs = new JsonArray();
        for (ChatMessage m : t.messages) msgs.add(messageJson(m));
        return obj("id", t.id, "title", t.title, "sub_title", t.subTitle, "unread_messages", unread(t), "thread_type", t.type,
                "messages", msgs, "can_i_write", t.canWrite);
    }

    static ChatMessage addMessage(State st, ChatThread t, String direction, String from, String text) {
        ChatMessage m = new ChatMessage(st.newMessageId(), t.id);
        m.direction = direction;
        m.fromWho = from;
        m.text = text;
        m.created = Json.dateTime(st.now());
        if ("outbound".equals(direction)) m.viewAt = m.created;
        t.messages.add(m);
        t.subTitle = text;
        return m;
    }

    /** A support thread with one unread message from support. */
    static ChatThread supportThread(State st, User u, String title, String text) {
        ChatThread t = new ChatThread(st.newMessageId());
        t.title = title;
        u.threads.add(0, t);
        addMessage(st, t, "inbound", "Поддержка", text);
        return t;
    }

    /** Support asks, in a thread of its own, to rate a finished order: the message names the order and links to its review. */
    static void askToRate(State st, State.Order o) {
        User u = st.users.get(o.userId);
        if (u == null || !u.orderReviewEnable) return;
        ChatThread t = supportThread(st, u, "Заказ №" + o.number, "Заказ №" + o.number + " выполнен. Как вам заказ?");
        o.chatThreadId = (int) t.id;
        t.messages.get(0).options = obj("order_number", o.number, "buttons", List.of(obj("text", "Оценить заказ", "show", true,
                "href", "https://cafe.example/profile/order-review/" + o.number)));
    }

    static Object chatList(Req r) {
        User u = r.user();
        List<ChatThread> sorted = new ArrayList<>(u.threads);
        sorted.sort(Comparator.comparing((ChatThread t) -> t.messages.isEmpty() ? "" : t.messages.get(t.messages.size() - 1).created).reversed());
        Integer pageQ = r.qInt("page"), sizeQ = r.qInt("page_size");
        int page = pageQ == null || pageQ < 1 ? 1 : pageQ, size = sizeQ == null || sizeQ < 1 ? 20 : sizeQ;
        int from = Math.min(sorted.size(), (page - 1) * size), to = Math.min(sorted.size(), from + size);
        JsonArray results = new JsonArray();
        for (ChatThread t : sorted.subList(from, to)) results.add(threadJson(r, t));
        return obj("count", sorted.size(), "next", to < sorted.size() ? Shop.pageUrl(r, page + 1) : null,
                "previous", page > 1 ? Shop.pageUrl(r, page - 1) : null, "results", results);
    }

    static Object createMessage(Req r) {
        User u = r.user();
        JsonObject b = r.obj();
        String text = Json.firstStr(b, "text", "message", "message_text", "messageText");
        List<Long> fileIds = new ArrayList<>();
        for (String k : new String[] {"files", "file_ids", "attached_file_ids", "attachedFileIds", "attached_files"}) {
            for (Integer i : Json.ints(Json.arrAt(b, k))) fileIds.add((long) i);
        }
        if ((text == null || text.isBlank()) && fileIds.isEmpty()) throw fieldError("text", "Пустое сообщение.");
        String threadId = Json.firstStr(b, "thread", "thread_id", "threadId");
        ChatThread t;
        boolean created = false;
        if (threadId != null) {
            t = threadOf(r, threadId);
            if (!t.canWrite) throw ApiError.detail(403, "В этот диалог писать нельзя.");
        } else {
            t = new ChatThread(r.state.newMessageId());
            t.title = "Обращение №" + t.id;
            String type = Json.firstStr(b, "thread_type", "threadType");
            if (type != null) t.type = type.toLowerCase();
            u.threads.add(0, t);
            created = true;
        }
        String name = u.firstName == null ? u.phone : u.firstName;
        ChatMessage m = addMessage(r.state, t, "outbound", name, text == null ? "" : text);
        for (Long id : fileIds) {
            State.ChatFile f = r.state.chatFiles.get(id);
            if (f == null) throw fieldError("files", "Файл " + id + " не найден.");
            m.files.add(r.baseUrl + "/media/chat/" + f.id + "/" + f.name);
        }
        if (created) {
            addMessage(r.state, t, "inbound", "Поддержка", "Здравствуйте! Мы получили обращение №" + t.id + " и ответим в ближайшее время.");
        }
        return Resp.json(201, messageJson(m));
    }

    static Object markRead(Req r) {
        User u = r.user();
        String id = Json.firstStr(r.obj(), "thread", "thread_id", "threadId", "id");
        if (id == null) throw fieldError("thread", "Не указан диалог.");
        ChatThread t = threadOf(r, id);
        String now = Json.dateTime(r.state.now());
        for (ChatMessage m : t.messages) if (m.viewAt == null) m.viewAt = now;
        return null;
    }

    static Object uploadChatFile(Req r) {
        r.user();
        if (r.body.length == 0) throw ApiError.detail(400, "Пустой файл.");
        String name = r.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
        State.ChatFile f = new State.ChatFile(r.state.newMessageId(), name, r.group(2), r.body);
        r.state.chatFiles.put(f.id, f);
        return Resp.json(201, obj("id", f.id, "file", r.baseUrl + "/media/chat/" + f.id + "/" + f.name, "name", f.name, "file_type", f.type,
                "size", f.bytes.length));
    }

    static Object chatStats(Req r) {
        User u = r.user();
        int messages = 0, threads = 0;
        for (ChatThread t : u.threads) {
            int n = unread(t);
            messages += n;
            if (n > 0) threads++;
        }
        return obj("unread_messages", messages, "unread_threads", threads);
    }

    // ---- analytics ----

    static Object analyticsEvent(Req r) {
        JsonObject b = r.obj();
        String name = Json.str(b, "name");
        if (name == null || name.isBlank()) throw fieldError("name", "Обязательное поле.");
        User u = r.userOrNull();
        r.state.analytics.add(obj("name", name, "data", b.get("data"), "user", u == null ? null : u.id,
                "app_check", r.header("X-AUTHENTICATION") != null, "received", Json.dateTime(r.state.now())));
        return null;
    }
}
