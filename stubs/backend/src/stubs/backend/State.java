// Stand-in for the app's backend server: the in-memory state (seed data, users, carts, orders, chats).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows: the seed read from data.json and what the requests changed since.
 * The server locks on this object around every request. Tests may read it and use the few
 * methods marked "test hook" (the server itself never calls those).
 */
public final class State {
    final JsonObject seed;
    /** Test hook: while set, every call but the HEAD probe answers 503, as a server down for a moment. */
    public volatile boolean unavailable;
    /** Test hook: while a path's ending is a key here, calls to that path answer the key's status. */
    public final Map<String, Integer> failing = new java.util.concurrent.ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    /** The card bank's RSA key pair, made at start: its public half (Base64 X.509) is the public id the seed's "pk_stand_in" stands for. */
    final KeyPair cardKeys = cardKeys();

    final Map<Integer, JsonObject> restaurants = new LinkedHashMap<>();
    final Map<Integer, JsonObject> airports = new LinkedHashMap<>();
    final Map<Integer, JsonObject> dishes = new LinkedHashMap<>();
    final Map<Integer, JsonObject> options = new HashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, MtsSession> mtsSessions = new HashMap<>();
    final Set<String> usedSberCodes = new HashSet<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, CardBinding> bindings = new LinkedHashMap<>();
    final List<String> smsLog = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> analytics = new ArrayList<>();
    final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private int nextUserId = 1;
    private int nextOrderPk = 1001;
    private int nextId = 1;
    private long nextMessageId = 1;

    State(String seedJson) {
        seed = JsonParser.parseString(seedJson.replace("\"pk_stand_in\"", "\"" + publicId() + "\"")).getAsJsonObject();
        for (JsonObject r : Json.objects(Json.arrAt(seed, "restaurants"))) restaurants.put(Json.integer(r, "pk"), r);
        for (JsonObject r : Json.objects(Json.arrAt(seed, "airports"))) airports.put(Json.integer(r, "pk"), r);
        for (JsonObject c : Json.objects(Json.arrAt(seed, "categories"))) categories.put(Json.integer(c, "pk"), c);
        for (JsonObject d : Json.objects(Json.arrAt(seed, "dishes"))) {
            dishes.put(Json.integer(d, "sku"), d);
            for (JsonObject o : Json.objects(Json.arrAt(d, "additional_options"))) options.put(Json.integer(o, "sku"), o);
            for (JsonObject o : Json.objects(Json.arrAt(d, "switching_options"))) options.put(Json.integer(o, "sku"), o);
        }
        for (JsonObject u : Json.objects(Json.arrAt(seed, "users"))) seedUser(u);
    }

    // ---- entities ----

    /** One account with everything that belongs to it. */
    public static final class User {
        public final int id;
        public final String phone;
        String firstName, lastName, middleName, email, birthDate, sex = "0", passcode = "", avatar;
        byte[] avatarBytes;
        boolean notificationsEnabled = true, orderReviewEnable = true, staff;
        String staffNumber, staffRestaurant;
        final Map<String, Boolean> notificationValues = new LinkedHashMap<>();
        final List<String> pushTokens = new ArrayList<>();
        // loyalty
        boolean participant;
        String cardNumber;
        int level = 1, points, purchases;
        String startPeriodDate;
        final List<JsonObject> transactions = new ArrayList<>();
        final List<JsonObject> compliments = new ArrayList<>();
        final Set<Integer> mechanics = new LinkedHashSet<>();
        final Set<String> usedPromoCodes = new LinkedHashSet<>();

        /** Test hook: the promo codes applied and the bonus links asked for ("link:..."). */
        public synchronized Set<String> usedPromoCodes() {
            return new LinkedHashSet<>(usedPromoCodes);
        }
        final List<JsonObject> referralCodes = new ArrayList<>();
        int invited;
        boolean physicalCardRequested;
        Integer physicalCardRestaurant;
        String physicalCardHolder;
        // profile lists
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> recipients = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<Template> templates = new ArrayList<>();
        final LinkedHashSet<Integer> favourites = new LinkedHashSet<>();
        final Map<String, Cart> carts = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<ChatThread> threads = new ArrayList<>();
        final List<JsonObject> reservations = new ArrayList<>();
        Integer defaultAddress, defaultRestaurant;
        String usedPaymentType;

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }

        public boolean isLoyaltyParticipant() {
            return participant;
        }

        public int loyaltyPoints() {
            return points;
        }

        public List<Order> orders() {
            return Collections.unmodifiableList(orders);
        }
    }

    /** A pending sign-in code for a phone. */
    static final class Code {
        final String code;
        final long issuedAt;
        int attempts;

        Code(String code) {
            this.code = code;
            this.issuedAt = System.currentTimeMillis();
        }
    }

    static final class MtsSession {
        final String id, phone;
        String status = "begin";

        MtsSession(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** One cart line. */
    static final class Item {
        String id;
        int sku, count;
        List<Integer> modifiers = new ArrayList<>();
        String comment = "";
        Integer specialId, complimentId, recommendationId;
        String interval;

        Item copy() {
            Item i = new Item();
            i.id = id;
            i.sku = sku;
            i.count = count;
            i.modifiers = new ArrayList<>(modifiers);
            i.comment = comment;
            i.specialId = specialId;
            i.complimentId = complimentId;
            i.recommendationId = recommendationId;
            i.interval = interval;
            return i;
        }
    }

    /** A cart of one cart_type. It exists once created (POST cart/) or filled. */
    static final class Cart {
        final int id;
        final String type;
        String deliveryType;
        Integer restaurantId, addressId, table, specialId;
        String interval;
        boolean needCutlery, needBread;
        final List<Item> items = new ArrayList<>();

        Cart(int id, String type) {
            this.id = id;
            this.type = type;
        }

        /** A copy to put back when a request fails half way. */
        Cart snapshot() {
            Cart c = new Cart(id, type);
            c.deliveryType = deliveryType;
            c.restaurantId = restaurantId;
            c.addressId = addressId;
            c.table = table;
            c.specialId = specialId;
            c.interval = interval;
            c.needCutlery = needCutlery;
            c.needBread = needBread;
            for (Item i : items) c.items.add(i.copy());
            return c;
        }

        void restore(Cart s) {
            deliveryType = s.deliveryType;
            restaurantId = s.restaurantId;
            addressId = s.addressId;
            table = s.table;
            specialId = s.specialId;
            interval = s.interval;
            needCutlery = s.needCutlery;
            needBread = s.needBread;
            items.clear();
            items.addAll(s.items);
        }
    }

    /** An order made from a cart. */
    public static final class Order {
        public final int pk;
        public final long number;
        final int userId;
        String cartType, deliveryType, comment, interval, created;
        Integer restaurantId, addressId, table, recipientId;
        JsonObject address, recipient;
        final List<Item> items = new ArrayList<>();
        int amount, amountWithDiscount, deliveryPrice, loyaltyAmount, discount;
        List<String> promoCodes = new ArrayList<>();
        boolean needBread, needCutlery, isAsap, leaveAtDoor;
        int status;
        boolean paid, requiredPayment;
        Payment payment;
        Integer rating;
        boolean reviewDismissed;
        JsonObject review;
        Integer chatThreadId;
        String completed;

        Order(int pk, long number, int userId) {
            this.pk = pk;
            this.number = number;
            this.userId = userId;
        }

        public int status() {
            return status;
        }

        public boolean isPaid() {
            return paid;
        }

        public boolean requiresPayment() {
            return requiredPayment;
        }

        /** What the app sent with its rating (rating, comment), or null. */
        public JsonObject review() {
            return review;
        }
    }

    /** A payment started for an order. Card payments stay unpaid unless a test marks them paid. */
    public static final class Payment {
        public final String uuid;
        final int orderPk;
        String paymentType, provider;
        Integer cardId;
        boolean paid;
        String mdOrder;
        int phase = 1;

        Payment(String uuid, int orderPk) {
            this.uuid = uuid;
            this.orderPk = orderPk;
        }
    }

    /** A card being bound: the bank's confirmation is billing, so only a test can confirm it. */
    public static final class CardBinding {
        public final String id;
        final int userId;
        final String provider, holder;
        final String secret;
        boolean confirmed, finished;

        CardBinding(String id, int userId, String provider, String holder, String secret) {
            this.id = id;
            this.userId = userId;
            this.provider = provider;
            this.holder = holder;
            this.secret = secret;
        }
    }

    static final class Template {
        final int id;
        String name, comment, cartType, deliveryType, scenario;
        Integer restaurantId, addressId;
        int order;
        boolean needCutlery, needBread;
        final List<Item> items = new ArrayList<>();

        Template(int id) {
            this.id = id;
        }
    }

    static final class ChatThread {
        final long id;
        String title, subTitle, type = "regular";
        boolean canWrite = true;
        final List<ChatMessage> messages = new ArrayList<>();

        ChatThread(long id) {
            this.id = id;
        }
    }

    static final class ChatMessage {
        final long id, thread;
        String fromWho, direction, type = "regular", text, viewAt, created;
        final List<String> files = new ArrayList<>();
        JsonObject options;

        ChatMessage(long id, long thread) {
            this.id = id;
            this.thread = thread;
        }
    }

    /** An uploaded chat file. */
    static final class ChatFile {
        final long id;
        final String name, type;
        final byte[] bytes;

        ChatFile(long id, String name, String type, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final Map<Long, ChatFile> chatFiles = new LinkedHashMap<>();

    // ---- ids and tokens ----

    int newId() {
        return nextId++;
    }

    long newMessageId() {
        return nextMessageId++;
    }

    Order newOrder(User u) {
        int pk = nextOrderPk++;
        // Order numbers look like the chain's: the year's prefix and the running number.
        long number = (long) (Json.now().getYear() % 100) * 1_000_000L + pk;
        Order o = new Order(pk, number, u.id);
        u.orders.add(0, o);
        return o;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String newToken(User u) {
        String t = randomHex(20);
        tokens.put(t, u.id);
        return t;
    }

    User userByToken(String token) {
        if (token == null) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Normalizes a phone to "+7XXXXXXXXXX" when it is a Russian number. */
    static String normalizePhone(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 11 && (digits.startsWith("7") || digits.startsWith("8"))) return "+7" + digits.substring(1);
        if (digits.length() == 10) return "+7" + digits;
        return phone.startsWith("+") ? "+" + digits : digits;
    }

    User userByPhone(String phone) {
        String p = normalizePhone(phone);
        for (User u : users.values()) if (u.phone.equals(p)) return u;
        return null;
    }

    /** The account for a phone, made on first sign-in as a real server would. */
    User userForPhone(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = new User(nextUserId++, normalizePhone(phone));
            u.notificationValues.put("push_orders", true);
            u.notificationValues.put("push_promo", true);
            u.notificationValues.put("email_promo", false);
            users.put(u.id, u);
        }
        return u;
    }

    private void seedUser(JsonObject s) {
        User u = userForPhone(Json.str(s, "phone"));
        u.firstName = Json.str(s, "first_name");
        u.lastName = Json.str(s, "last_name");
        u.middleName = Json.str(s, "middle_name");
        u.email = Json.str(s, "email");
        u.birthDate = Json.str(s, "birth_date");
        u.sex = Json.str(s, "sex", "0");
        u.staff = Json.bool(s, "is_staff", false);
        JsonObject l = Json.objAt(s, "loyalty");
        if (l != null) {
            u.participant = Json.bool(l, "participant", false);
            u.level = Json.integer(l, "level", 1);
            u.points = Json.integer(l, "points", 0);
            u.purchases = Json.integer(l, "purchases", 0);
            u.cardNumber = u.participant ? cardNumberFor(u) : null;
            u.startPeriodDate = u.participant ? Json.date(Json.now().toLocalDate().withDayOfMonth(1)) : null;
            if (u.points > 0) {
                u.transactions.add(Json.obj("amount", u.points, "burn_at", Json.date(Json.now().toLocalDate().plusMonths(6)),
                        "created", Json.dateTime(Json.now().minusDays(10)), "appointment_type", 1));
            }
            for (JsonObject c : Json.objects(Json.arrAt(l, "compliments"))) {
                JsonObject cc = c.deepCopy();
                cc.addProperty("date_of_addition", Json.date(Json.now().toLocalDate().minusDays(3)));
                cc.addProperty("date_of_expiry", Json.date(Json.now().toLocalDate().plusDays(27)));
                u.compliments.add(cc);
            }
        }
        for (JsonObject a : Json.objects(Json.arrAt(s, "addresses"))) Account.storeAddress(this, u, a, null);
        for (JsonObject c : Json.objects(Json.arrAt(s, "cards"))) {
            JsonObject card = c.deepCopy();
            card.addProperty("id", newId());
            u.cards.add(card);
        }
        for (JsonObject r : Json.objects(Json.arrAt(s, "recipients"))) {
            u.recipients.add(Json.obj("pk", newId(), "name", Json.str(r, "name"), "phone_number", normalizePhone(Json.str(r, "phone_number")), "last_order", null));
        }
        for (JsonElement f : Json.arrAt(s, "favourites")) u.favourites.add(f.getAsInt());
        JsonObject welcome = Json.objAt(s, "chat_welcome");
        if (welcome != null) Account.supportThread(this, u, Json.str(welcome, "title"), Json.str(welcome, "text"));
    }

    String cardNumberFor(User u) {
        // A 13-digit loyalty card number: the chain's prefix, the account id and a check digit.
        String body = "2990" + String.format("%08d", u.id);
        int sum = 0;
        for (int i = 0; i < body.length(); i++) sum += (body.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return body + ((10 - sum % 10) % 10);
    }

    // ---- catalog lookups ----

    JsonObject restaurant(Integer pk) {
        if (pk == null) return null;
        JsonObject r = restaurants.get(pk);
        return r != null ? r : airports.get(pk);
    }

    JsonObject dish(Integer sku) {
        return sku == null ? null : dishes.get(sku);
    }

    JsonObject setting(String key) {
        return Json.objAt(seed, key);
    }

    /** The price of a line: the dish and its modifiers, times the count. */
    int linePrice(Item i) {
        JsonObject d = dish(i.sku);
        int unit = d == null ? 0 : Json.integer(d, "price", 0);
        for (Integer m : i.modifiers) {
            JsonObject o = options.get(m);
            if (o != null) unit += Json.integer(o, "price", 0);
        }
        if (i.complimentId != null) unit = 0;
        return unit * i.count;
    }

    /** Zones containing the point, the first (inner) one first. */
    List<JsonObject> zonesAt(String key, double lat, double lon) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject z : Json.objects(Json.arrAt(seed, key))) {
            if (inPolygon(Json.arrAt(z, "coordinates"), lat, lon)) out.add(z);
        }
        return out;
    }

    static boolean inPolygon(JsonArray poly, double lat, double lon) {
        boolean inside = false;
        int n = poly.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double yi = poly.get(i).getAsJsonArray().get(0).getAsDouble(), xi = poly.get(i).getAsJsonArray().get(1).getAsDouble();
            double yj = poly.get(j).getAsJsonArray().get(0).getAsDouble(), xj = poly.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---- test hooks (the server never calls these) ----

    /** Test hook: the last sign-in code handed out for a phone (SMS, call or MTS), or null. */
    public synchronized String lastCode(String phone) {
        Code c = codes.get(normalizePhone(phone));
        if (c != null) return c.code;
        for (MtsSession s : mtsSessions.values()) {
            Code m = codes.get("mts:" + s.id);
            if (s.phone.equals(normalizePhone(phone)) && m != null) return m.code;
        }
        return null;
    }

    /** The status {@link #failing} sets for this path, or null. */
    Integer failureFor(String path) {
        for (Map.Entry<String, Integer> f : failing.entrySet()) if (path.endsWith(f.getKey())) return f.getValue();
        return null;
    }

    /** Test hook: every "SMS" the server has sent, as "phone: code" lines. */
    public List<String> smsLog() {
        return new ArrayList<>(smsLog);
    }

    /** Test hook: every request the server has handled, as "METHOD /path?query". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Test hook: the analytics events received. */
    public synchronized List<JsonObject> analyticsEvents() {
        return new ArrayList<>(analytics);
    }

    public synchronized User userWithPhone(String phone) {
        return userByPhone(phone);
    }

    public synchronized Order order(long pkOrNumber) {
        for (User u : users.values()) for (Order o : u.orders) if (o.pk == pkOrNumber || o.number == pkOrNumber) return o;
        return null;
    }

    /**
     * Test hook: marks the card/SBP payment of an order as paid, as the bank would confirm it.
     * Returns false when the order has no started payment.
     */
    public synchronized boolean markPaid(long orderPkOrNumber) {
        Order o = order(orderPkOrNumber);
        if (o == null || o.payment == null) return false;
        o.payment.paid = true;
        Shop.onPaid(this, o);
        return true;
    }

    /** Test hook: moves an order to a status (0..8 as the app's OrderStatus codes). */
    public synchronized boolean setOrderStatus(long orderPkOrNumber, int status) {
        Order o = order(orderPkOrNumber);
        if (o == null) return false;
        if ((status == 3 || status == 8) && o.status != 3 && o.status != 8 && o.rating == null) Account.askToRate(this, o);
        o.status = status;
        if (status == 3 || status == 8) o.completed = Json.dateTime(Json.now());
        return true;
    }

    /** Test hook: moves an order's creation [minutes] back, as if that time had passed (e.g. its time to pay). */
    public synchronized boolean ageOrder(long orderPkOrNumber, int minutes) {
        Order o = order(orderPkOrNumber);
        if (o == null) return false;
        o.created = Json.dateTime(Json.parseLocal(o.created).minusMinutes(minutes).atZone(now().getZone()));
        return true;
    }

    /** Test hook: the bank confirms a card binding (3-DS passed); the card is added on the next check. */
    public synchronized boolean confirmCardBinding(String bindingId) {
        CardBinding b = bindings.get(bindingId);
        if (b == null) return false;
        b.confirmed = true;
        return true;
    }

    /** Test hook: changes one of the app settings (GET settings/), as the chain's admin would. */
    public synchronized void setSetting(String key, String value) {
        setting("settings").addProperty(key, value);
    }

    /** Test hook: makes an account a staff member of a restaurant. */
    public synchronized void makeStaff(String phone, String number, String restaurant) {
        User u = userForPhone(phone);
        u.staff = true;
        u.staffNumber = number;
        u.staffRestaurant = restaurant;
    }

    /** Test hook: the ids of card bindings that wait for the bank. */
    public synchronized List<String> pendingCardBindings() {
        List<String> out = new ArrayList<>();
        for (CardBinding b : bindings.values()) if (!b.finished) out.add(b.id);
        return out;
    }

    private static KeyPair cardKeys() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public id the app encrypts card data with: the bank key's public half, Base64 X.509. */
    public String publicId() {
        return Base64.getEncoder().encodeToString(cardKeys.getPublic().getEncoded());
    }

    ZonedDateTime now() {
        return Json.now();
    }
}
