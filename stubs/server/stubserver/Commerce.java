/*
 * Stand-in server: what the classes of the commerce domain (Catalogue, Coupons, Orders, Wallets,
 * Posts) share: one lock over their state, money, distances, dates and serial numbers; and the
 * helpers over requests and JSON that all the server's classes use: numbers, texts and paging.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import stubserver.StubServer.Request;

final class Commerce {
    /** Rows per page when a request names none. */
    private static final int DEFAULT_LIMIT = 20;
    /** The commerce state is read and changed under this lock, one request at a time. */
    private static final Object LOCK = new Object();

    private Commerce() {
    }

    /** Registers a path whose answer runs under the commerce lock. */
    static void route(StubServer server, String path, Function<Request, Object> answer) {
        server.route(path, request -> {
            synchronized (LOCK) {
                return answer.apply(request);
            }
        });
    }

    /** Registers a path that answers a logged-in user's request under the commerce lock. */
    static void userRoute(StubServer server, String path, BiFunction<Request, JsonObject, Object> answer) {
        server.userRoute(path, (request, user) -> locked(() -> answer.apply(request, user)));
    }

    /** Runs an admin action of the server's under the commerce lock. */
    static <T> T locked(Supplier<T> action) {
        synchronized (LOCK) {
            return action.get();
        }
    }

    static int userId(JsonObject user) {
        return user.get("userId").getAsInt();
    }

    /** A whole number of the request, or the default when it is missing or not a number. */
    static int number(Request request, String name, int otherwise) {
        return number(request.field(name), otherwise);
    }

    /** A whole number of the text, or the default when it is none or not a number. */
    static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Gives the object an empty text under each of the names that it lacks. */
    static void orEmpty(JsonObject object, String... names) {
        for (String name : names) {
            if (!object.has(name)) {
                object.addProperty(name, "");
            }
        }
    }

    /** The page that the request's page and limit ask for, with the counts the beans carry. */
    static JsonObject page(List<? extends JsonElement> rows, Request request) {
        return page(rows, request, "limit");
    }

    /** The page that the request's page and its page size (under sizeField) ask for. */
    static JsonObject page(List<? extends JsonElement> rows, Request request, String sizeField) {
        int page = Math.max(1, number(request, "page", 1));
        int limit = number(request, sizeField, DEFAULT_LIMIT);
        if (limit < 1) {
            limit = DEFAULT_LIMIT;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("currPage", page);
        data.addProperty("pageSize", limit);
        data.addProperty("totalCount", rows.size());
        data.addProperty("totalPage", (rows.size() + limit - 1) / limit);
        data.add("list", list);
        return data;
    }

    static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray array = new JsonArray();
        for (JsonElement row : rows) {
            array.add(row);
        }
        return array;
    }

    /** An amount of money, or null when the text is none. */
    static BigDecimal money(String text) {
        try {
            return empty(text) ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An amount as the beans carry it: text with two decimals, such as "12.50". */
    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A coordinate of the request, or null when it is missing or not a number. */
    static Double coordinate(String text) {
        try {
            return empty(text) ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The distance in kilometres, to two decimals, or 0 when the caller's position is unknown. */
    static double km(Double lat, Double lng, double toLat, double toLng) {
        if (lat == null || lng == null) {
            return 0;
        }
        return BigDecimal.valueOf(Places.metres(lat, lng, toLat, toLng) / 1000).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A number for an order or a payment: the time to the second and the last four digits of the count. */
    static String serialNo(int count) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", count % 10000);
    }

    /** Whether a date of the form yyyy-MM-dd is past (the day itself still counts). */
    static boolean past(String date) {
        try {
            return LocalDate.parse(date).isBefore(LocalDate.now());
        } catch (DateTimeParseException | NullPointerException e) {
            return true;
        }
    }
}
