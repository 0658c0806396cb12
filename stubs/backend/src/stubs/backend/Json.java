// Stand-in for the app's backend server: small JSON and time helpers shared by the handlers.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId MOSCOW = ZoneId.of("Europe/Moscow");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    private Json() {}

    /** An object from key/value pairs; values go through Gson (null stays a JSON null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), tree(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    /** The first present key among the given ones (the app's DTOs are not always consistent). */
    static String firstStr(JsonObject o, String... keys) {
        for (String k : keys) {
            String s = str(o, k);
            if (s != null) return s;
        }
        return null;
    }

    static Integer integer(JsonObject o, String... keys) {
        String s = firstStr(o, keys);
        if (s == null || s.isBlank()) return null;
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int integer(JsonObject o, String key, int def) {
        Integer i = integer(o, key);
        return i == null ? def : i;
    }

    static Double dbl(JsonObject o, String... keys) {
        String s = firstStr(o, keys);
        if (s == null || s.isBlank()) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Boolean bool(JsonObject o, String... keys) {
        String s = firstStr(o, keys);
        if (s == null) return null;
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    static boolean bool(JsonObject o, String key, boolean def) {
        Boolean b = bool(o, key);
        return b == null ? def : b;
    }

    static JsonObject objAt(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrAt(JsonObject o, String key) {
        if (o == null) return new JsonArray();
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        java.util.ArrayList<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static List<Integer> ints(JsonArray a) {
        java.util.ArrayList<Integer> out = new java.util.ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonPrimitive()) {
                try {
                    out.add((int) Math.round(Double.parseDouble(e.getAsString())));
                } catch (NumberFormatException ignored) {
                }
            } else if (e.isJsonObject()) {
                Integer sku = integer(e.getAsJsonObject(), "sku");
                if (sku != null) out.add(sku);
            }
        }
        return out;
    }

    static ZonedDateTime now() {
        return ZonedDateTime.now(MOSCOW);
    }

    static String dateTime(ZonedDateTime t) {
        return t == null ? null : t.withZoneSameInstant(MOSCOW).format(DATE_TIME);
    }

    static String date(LocalDate d) {
        return d == null ? null : d.format(DATE);
    }

    static LocalDateTime parseLocal(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim().replace(' ', 'T');
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "dd.MM.yyyy'T'HH:mm", "dd.MM.yyyy'T'HH:mm:ss"};
        for (String p : patterns) {
            try {
                return LocalDateTime.parse(t.length() > 19 ? t.substring(0, 19) : t, DateTimeFormatter.ofPattern(p));
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
