/*
 * Stand-in server: the users' carts and orders. An order goes from unpaid (0) to paid (1); a
 * delivered order is then shipped (2), which starts its logistics records, and received (3); an
 * order used in the shop or at the hotel goes from 1 to 3 when the shop redeems it; a review then
 * completes it (5). An unpaid order can be cancelled (4). The shop's part (shipping, logistics
 * lines, redeeming) is done through admin paths, as the platform audits merchants.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer.Request;

class Orders {
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int SHIPPED = 2;
    static final int RECEIVED = 3;
    static final int CANCELLED = 4;
    static final int COMPLETED = 5;
    /** Order types: delivered goods, used in the shop, a hotel stay. */
    static final int DELIVERED = 1;
    static final int IN_SHOP = 2;
    static final int HOTEL = 3;
    /** The cart's order (its lines leave the cart) and the buy-now screens' order. */
    private static final int FROM_CART = 1;
    private static final int BUY_NOW = 2;
    private static final long MONTH = 30L * 24 * 3600 * 1000;
    /** The fields of an order that its row in the list, its detail and its goods lines show. */
    private static final String[] LIST_FIELDS = {"orderNo", "fare", "realPayment", "createdDate", "goodsSum", "status",
            "consumeNo", "orderType", "rongCloudId", "buyCount", "shortName"};
    private static final String[] DETAIL_FIELDS = {"orderNo", "payTime", "consumeNo", "goodsSum", "company", "phone",
            "mailCode", "logisticsName", "logisticsNo", "transactionNo", "payType", "messages", "receiveName", "status",
            "outTime", "deliveType", "deliveryTime", "addressDetail", "buyCount", "couponMoney", "realPayment", "enterTime",
            "night", "finish", "orderType", "tradeTime", "sendTime"};
    private static final String[] LINE_FIELDS = {"goodsId", "goodsName", "goodsPrice", "goodsNum", "priceType", "size",
            "color", "style", "imgUrl"};
    private final StubServer mServer;
    /** The cart lines of all users, newest first. */
    private final List<JsonObject> mCart = new ArrayList<>();
    /** The orders of all users, newest first. */
    private final List<JsonObject> mOrders = new ArrayList<>();
    /** The logistics of each shipped order, by tracking number. */
    private final Map<String, JsonObject> mLogistics = new LinkedHashMap<>();
    private final Random mRandom = new Random();
    private int mLastCartId;
    private int mLastOrder;
    private long mLastTracking;

    Orders(StubServer server) {
        mServer = server;
        Commerce.userRoute(server, "/api/shoppingCar/addShoppingCar", this::addShoppingCar);
        Commerce.userRoute(server, "/api/shoppingCar/shoppingCarList", this::shoppingCarList);
        Commerce.userRoute(server, "/api/shoppingCar/delShoppingCar", this::delShoppingCar);
        Commerce.userRoute(server, "/api/goodsOrder/addGoodsOrderById", this::addGoodsOrderById);
        Commerce.userRoute(server, "/api/goodsOrder/orderList", this::orderList);
        Commerce.userRoute(server, "/api/goodsOrder/OrderDetail", this::orderDetail);
        Commerce.userRoute(server, "/api/goodsOrder/changeOrder", this::changeOrder);
        Commerce.userRoute(server, "/api/goodsEvaluate/evaluateGoods", this::evaluateGoods);
        Commerce.route(server, "/api/express/queryExpressLastMsg", this::queryExpressLastMsg);
        Commerce.route(server, "/api/express/queryExpressMsg", this::queryExpressMsg);
        Commerce.route(server, "/api/admin/ship", this::ship);
        Commerce.route(server, "/api/admin/track", this::track);
        Commerce.route(server, "/api/admin/redeem", this::redeem);
    }

    // ---- what the other commerce classes ask --------------------------------------------------

    /** The pieces of the goods sold on orders paid and not cancelled, since the time given. */
    private int sold(int goodsId, long since) {
        int pieces = 0;
        for (JsonObject order : mOrders) {
            int status = order.get("status").getAsInt();
            if (status == UNPAID || status == CANCELLED || order.get("createdDate").getAsLong() < since) {
                continue;
            }
            for (JsonElement line : order.getAsJsonArray("detailList")) {
                if (line.getAsJsonObject().get("goodsId").getAsString().equals(String.valueOf(goodsId))) {
                    pieces += line.getAsJsonObject().get("goodsNum").getAsInt();
                }
            }
        }
        return pieces;
    }

    int sales(int goodsId) {
        return sold(goodsId, 0);
    }

    int monthlySales(int goodsId) {
        return sold(goodsId, System.currentTimeMillis() - MONTH);
    }

    /**
     * The user's unpaid orders of a comma-separated list of numbers, or null with the reason in
     * why[0] when one is not the user's or not unpaid.
     */
    List<JsonObject> unpaid(JsonObject user, String orderNos, String[] why) {
        List<JsonObject> orders = new ArrayList<>();
        for (String orderNo : orderNos == null ? new String[0] : orderNos.split(",")) {
            if (orderNo.trim().isEmpty()) {
                continue;
            }
            JsonObject order = order(user, orderNo.trim());
            if (order == null) {
                why[0] = "No such order";
                return null;
            }
            if (order.get("status").getAsInt() != UNPAID) {
                why[0] = "This order is not awaiting payment";
                return null;
            }
            if (!orders.contains(order)) {
                orders.add(order);
            }
        }
        if (orders.isEmpty()) {
            why[0] = "No such order";
            return null;
        }
        return orders;
    }

    /** What the orders come to. */
    static BigDecimal total(List<JsonObject> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            total = total.add(new BigDecimal(order.get("realPayment").getAsString()));
        }
        return total;
    }

    /** The order is paid: a stay or a meal gets the code that the shop redeems. */
    void paid(JsonObject order, int payType, String transactionNo) {
        order.addProperty("status", PAID);
        order.addProperty("payType", payType);
        order.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("transactionNo", transactionNo);
        if (order.get("orderType").getAsInt() != DELIVERED) {
            order.addProperty("consumeNo", String.format("%08d", mRandom.nextInt(100000000)));
        }
    }

    private JsonObject order(JsonObject user, String orderNo) {
        for (JsonObject order : mOrders) {
            if (order.get("orderNo").getAsString().equals(orderNo) && (user == null || order.get("userId").equals(user.get("userId")))) {
                return order;
            }
        }
        return null;
    }

    // ---- prices -------------------------------------------------------------------------------

    /** A line's total: with a special price, each pair costs it and an odd piece the unit price. */
    private static BigDecimal lineTotal(JsonObject goods, int pieces) {
        BigDecimal unit = new BigDecimal(Catalogue.unitPrice(goods));
        String special = Commerce.string(goods, "specialPrice");
        if (Commerce.empty(special)) {
            return unit.multiply(BigDecimal.valueOf(pieces));
        }
        return new BigDecimal(special).multiply(BigDecimal.valueOf(pieces / 2)).add(unit.multiply(BigDecimal.valueOf(pieces % 2)));
    }

    // ---- the cart -----------------------------------------------------------------------------

    private JsonObject cartLine(JsonObject user, int shoppingCarId) {
        for (JsonObject line : mCart) {
            if (line.get("shoppingCarId").getAsInt() == shoppingCarId && line.get("userId").equals(user.get("userId"))) {
                return line;
            }
        }
        return null;
    }

    /** Puts pieces of delivered goods of one style in the user's cart, within the stock. */
    private Object addShoppingCar(Request request, JsonObject user) {
        JsonObject goods = mServer.catalogue.goods(Commerce.number(request, "goodsId", -1));
        if (goods == null || mServer.catalogue.shop(goods.get("bId").getAsInt()) == null) {
            return StubServer.fail(0, "No such goods");
        }
        if (goods.get("orderType").getAsInt() != DELIVERED) {
            return StubServer.fail(0, "Only delivered goods go in the cart");
        }
        JsonObject spec = mServer.catalogue.spec(goods, request.field("style"));
        if (spec == null) {
            return StubServer.fail(0, "Please choose a specification");
        }
        int pieces = Commerce.number(request, "goodsNum", 0);
        if (pieces < 1) {
            return StubServer.fail(0, "Please choose a quantity");
        }
        JsonObject line = null;
        for (JsonObject one : mCart) {
            if (one.get("userId").equals(user.get("userId")) && one.get("goodsId").equals(goods.get("goodsId"))
                    && one.get("style").equals(spec.get("style"))) {
                line = one;
            }
        }
        int inCart = line == null ? 0 : line.get("goodsNum").getAsInt();
        if (inCart + pieces > spec.get("total").getAsInt()) {
            return StubServer.fail(0, "Only " + spec.get("total").getAsInt() + " left in stock");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("shoppingCarId", ++mLastCartId);
            line.add("userId", user.get("userId"));
            line.add("goodsId", goods.get("goodsId"));
            line.add("bId", goods.get("bId"));
            line.add("style", spec.get("style"));
            line.addProperty("createdDate", System.currentTimeMillis());
        }
        mCart.remove(line);
        mCart.add(0, line);
        line.addProperty("goodsNum", inCart + pieces);
        return StubServer.ok("Added to the cart", null);
    }

    /** A cart line with its goods as they are now, or null when the goods are gone. */
    private JsonObject cartRow(JsonObject line) {
        JsonObject goods = mServer.catalogue.goods(line.get("goodsId").getAsInt());
        JsonObject spec = goods == null ? null : mServer.catalogue.spec(goods, line.get("style").getAsString());
        if (spec == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"shoppingCarId", "userId", "goodsId", "bId", "style", "goodsNum", "createdDate"}) {
            row.add(field, line.get(field));
        }
        row.add("categoryId", goods.get("categoryId"));
        row.addProperty("categoryName", mServer.catalogue.typeName(goods));
        row.add("goodsName", goods.get("name"));
        row.add("goodsImgUrl", goods.get("imgUrl"));
        row.add("price", goods.get("price"));
        row.add("prefPrice", goods.get("prefPrice"));
        row.add("specialPrice", goods.get("specialPrice"));
        row.add("deliveType", goods.get("deliveType"));
        row.addProperty("orderType", goods.get("orderType").getAsString());
        row.addProperty("freight", "0.00");
        row.add("size", spec.get("size"));
        row.add("color", spec.get("color"));
        return row;
    }

    /** The user's cart, one group per shop (the shop of the newest line first), a page of groups at a time. */
    private Object shoppingCarList(Request request, JsonObject user) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject line : mCart) {
            JsonObject row = line.get("userId").equals(user.get("userId")) ? cartRow(line) : null;
            JsonObject shop = row == null ? null : mServer.catalogue.shop(row.get("bId").getAsInt());
            if (shop == null) {
                continue;
            }
            JsonObject group = groups.get(shop.get("bId").getAsInt());
            if (group == null) {
                group = new JsonObject();
                for (String field : new String[]{"bId", "fullName", "shortName", "rongCloudId", "shopHours", "phone"}) {
                    group.add(field, shop.get(field));
                }
                group.add("deliveType", row.get("deliveType"));
                group.addProperty("itemSumNum", 0);
                group.addProperty("itemSumPrice", "0.00");
                group.add("list", new JsonArray());
                groups.put(shop.get("bId").getAsInt(), group);
            }
            group.getAsJsonArray("list").add(row);
            group.addProperty("itemSumNum", group.get("itemSumNum").getAsInt() + row.get("goodsNum").getAsInt());
            BigDecimal lineTotal = lineTotal(mServer.catalogue.goods(row.get("goodsId").getAsInt()), row.get("goodsNum").getAsInt());
            group.addProperty("itemSumPrice", Commerce.text(new BigDecimal(group.get("itemSumPrice").getAsString()).add(lineTotal)));
        }
        return StubServer.ok("ok", Commerce.page(new ArrayList<>(groups.values()), request));
    }

    /** Takes the lines of a comma-separated list of ids out of the user's cart. */
    private Object delShoppingCar(Request request, JsonObject user) {
        List<JsonObject> lines = cartLines(user, request.field("shoppingCarIdS"));
        if (lines == null || lines.isEmpty()) {
            return StubServer.fail(0, "Please choose the goods to delete");
        }
        mCart.removeAll(lines);
        return StubServer.ok("Deleted", null);
    }

    /** The user's cart lines of a comma-separated list of ids, or null when one is not theirs. */
    private List<JsonObject> cartLines(JsonObject user, String ids) {
        List<JsonObject> lines = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject line;
            try {
                line = cartLine(user, Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                line = null;
            }
            if (line == null) {
                return null;
            }
            lines.add(line);
        }
        return lines;
    }

    // ---- placing orders -------------------------------------------------------------------------

    private static String text(JsonObject object, String name) {
        String value = Commerce.string(object, name);
        return value == null ? "" : value.trim();
    }

    private static int whole(JsonObject object, String name) {
        try {
            return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Places the orders of the JSON lines that the screens build: one order per shop, priced by
     * the server from its own prices and the coupon. Orders of the cart (type 1) name their cart
     * lines, which then leave the cart. The answer's data is the order numbers, comma-separated.
     */
    private Object addGoodsOrderById(Request request, JsonObject user) {
        int type = Commerce.number(request, "type", 0);
        JsonArray groups;
        try {
            groups = new JsonParser().parse(request.field("jsonArray")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException | NullPointerException e) {
            return StubServer.fail(0, "The order could not be read");
        }
        List<JsonObject> cartLines = type == FROM_CART ? cartLines(user, request.field("shoppingCarIds")) : new ArrayList<>();
        if (type != FROM_CART && type != BUY_NOW || groups.size() == 0) {
            return StubServer.fail(0, "The order could not be read");
        }
        if (cartLines == null) {
            return StubServer.fail(0, "These goods are no longer in your cart");
        }
        List<JsonObject> orders = new ArrayList<>();
        String[] why = new String[1];
        for (JsonElement group : groups) {
            JsonObject order;
            try {
                order = newOrder(user, group.getAsJsonObject(), type, cartLines, why);
            } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
                order = null;
            }
            if (order == null) {
                return StubServer.fail(0, why[0] == null ? "The order could not be read" : why[0]);
            }
            orders.add(order);
        }
        List<String> orderNos = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("couponId").getAsInt() > 0) {
                mServer.coupons.markUsed(order.get("couponId").getAsInt(), true);
            }
            takeStock(order, -1);
            order.addProperty("orderNo", Commerce.serialNo(++mLastOrder));
            mOrders.add(0, order);
            orderNos.add(order.get("orderNo").getAsString());
        }
        mCart.removeAll(cartLines);
        return StubServer.ok("Your order has been placed", String.join(",", orderNos));
    }

    /** Takes the pieces of a delivered order from the stock of its goods, or puts them back. */
    private void takeStock(JsonObject order, int sign) {
        if (order.get("orderType").getAsInt() != DELIVERED) {
            return;
        }
        for (JsonElement element : order.getAsJsonArray("detailList")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = mServer.catalogue.goods(line.get("goodsId").getAsInt());
            JsonObject spec = goods == null ? null : mServer.catalogue.spec(goods, line.get("style").getAsString());
            if (spec != null) {
                spec.addProperty("total", spec.get("total").getAsInt() + sign * line.get("goodsNum").getAsInt());
            }
        }
    }

    /** One shop's order of the screens' JSON, checked and priced, or null with the reason in why[0]. */
    private JsonObject newOrder(JsonObject user, JsonObject group, int type, List<JsonObject> cartLines, String[] why) {
        JsonObject shop = mServer.catalogue.shop(whole(group, "bId"));
        JsonArray details = group.has("orderDetailList") && group.get("orderDetailList").isJsonArray() ? group.getAsJsonArray("orderDetailList") : new JsonArray();
        if (shop == null || details.size() == 0) {
            why[0] = "The order could not be read";
            return null;
        }
        JsonObject order = new JsonObject();
        int orderType = -1;
        JsonArray lines = new JsonArray();
        BigDecimal goodsSum = BigDecimal.ZERO;
        int pieces = 0;
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject goods;
            String style;
            if (type == FROM_CART) {
                JsonObject cartLine = cartLine(user, whole(detail, "shoppingCarId"));
                if (cartLine == null || !cartLines.contains(cartLine)) {
                    why[0] = "These goods are no longer in your cart";
                    return null;
                }
                goods = mServer.catalogue.goods(cartLine.get("goodsId").getAsInt());
                style = cartLine.get("style").getAsString();
            } else {
                goods = mServer.catalogue.goods(whole(detail, "goodsId"));
                style = text(detail, "style");
            }
            JsonObject spec = goods == null ? null : mServer.catalogue.spec(goods, style);
            if (spec == null || goods.get("bId").getAsInt() != shop.get("bId").getAsInt()
                    || orderType != -1 && orderType != goods.get("orderType").getAsInt()) {
                why[0] = "No such goods";
                return null;
            }
            orderType = goods.get("orderType").getAsInt();
            int count = whole(detail, "goodsNum");
            if (orderType == HOTEL) {
                count = nights(group, why);
                if (count < 1) {
                    return null;
                }
            }
            if (count < 1) {
                why[0] = "Please choose a quantity";
                return null;
            }
            if (orderType == DELIVERED && count > spec.get("total").getAsInt()) {
                why[0] = goods.get("name").getAsString() + ": only " + spec.get("total").getAsInt() + " left in stock";
                return null;
            }
            BigDecimal lineTotal = lineTotal(goods, count);
            JsonObject line = new JsonObject();
            line.addProperty("goodsId", goods.get("goodsId").getAsString());
            line.add("goodsName", goods.get("name"));
            line.add("imgUrl", goods.get("imgUrl"));
            line.add("style", spec.get("style"));
            line.add("size", spec.get("size"));
            line.add("color", spec.get("color"));
            line.addProperty("goodsNum", String.valueOf(count));
            if (!Commerce.empty(Commerce.string(goods, "specialPrice")) && count > 1) {
                line.add("goodsPrice", goods.get("specialPrice"));
                line.addProperty("priceType", "3");
            } else {
                line.addProperty("goodsPrice", Catalogue.unitPrice(goods));
                line.addProperty("priceType", Commerce.empty(Commerce.string(goods, "prefPrice")) ? "1" : "2");
            }
            line.addProperty("totalPrice", Commerce.text(lineTotal));
            lines.add(line);
            goodsSum = goodsSum.add(lineTotal);
            pieces += count;
        }
        BigDecimal coupon = BigDecimal.ZERO;
        int couponId = whole(group, "couponId");
        if (couponId > 0) {
            coupon = mServer.coupons.value(user, couponId, shop.get("bId").getAsInt(), goodsSum, why);
            if (coupon == null) {
                return null;
            }
        }
        order.add("userId", user.get("userId"));
        order.add("bId", shop.get("bId"));
        order.add("shortName", shop.get("shortName"));
        order.add("rongCloudId", shop.get("rongCloudId"));
        order.addProperty("orderType", orderType);
        order.addProperty("status", UNPAID);
        order.addProperty("createdDate", System.currentTimeMillis());
        order.addProperty("payType", whole(group, "payType"));
        order.addProperty("goodsSum", Commerce.text(goodsSum));
        order.addProperty("couponId", couponId);
        order.addProperty("couponMoney", couponId > 0 ? Commerce.text(coupon) : "");
        order.addProperty("realPayment", Commerce.text(goodsSum.subtract(coupon).max(BigDecimal.ZERO)));
        order.addProperty("fare", "0.00");
        order.addProperty("buyCount", String.valueOf(pieces));
        order.add("detailList", lines);
        order.addProperty("messages", text(group, "messages"));
        order.addProperty("sendTime", text(group, "sendTime"));
        order.addProperty("deliveType", deliveType(group, lines, orderType));
        for (String field : new String[]{"company", "payTime", "deliveryTime", "tradeTime", "finish", "consumeNo", "transactionNo",
                "logisticsName", "logisticsNo", "enterTime", "outTime", "night", "addressDetail", "mailCode"}) {
            order.addProperty(field, "");
        }
        if (orderType == DELIVERED) {
            JsonObject address = mServer.users.address(user, text(group, "receiveAddrId"));
            if (address == null) {
                why[0] = "Please choose a delivery address";
                return null;
            }
            order.addProperty("receiveName", text(address, "userName"));
            order.addProperty("phone", text(address, "phone"));
            order.addProperty("mailCode", text(address, "mailCode"));
            order.addProperty("addressDetail", text(address, "province") + text(address, "city") + text(address, "zone") + text(address, "addr"));
        } else {
            order.addProperty("receiveName", text(group, "receiveName"));
            order.addProperty("phone", text(group, "receivePhone"));
        }
        if (orderType == HOTEL) {
            if (order.get("receiveName").getAsString().isEmpty() || order.get("phone").getAsString().isEmpty()) {
                why[0] = "Please enter the guest's name and phone";
                return null;
            }
            order.addProperty("enterTime", text(group, "enterTime"));
            order.addProperty("outTime", text(group, "outTime"));
            order.addProperty("night", String.valueOf(pieces));
        }
        return order;
    }

    /**
     * How the order reaches the buyer: delivered goods go by courier (2) when any of them does,
     * else they are picked up (1); in the shop the buyer chose to eat in (2) or take away (3).
     */
    private int deliveType(JsonObject group, JsonArray lines, int orderType) {
        int chosen = whole(group, "deliveType");
        if (orderType == IN_SHOP) {
            return chosen == 3 ? 3 : 2;
        }
        int deliveType = 0;
        for (JsonElement line : lines) {
            JsonObject goods = mServer.catalogue.goods(line.getAsJsonObject().get("goodsId").getAsInt());
            deliveType = Math.max(deliveType, goods.get("deliveType").getAsInt());
        }
        return deliveType;
    }

    /** The nights of a stay from its dates (yyyy-MM-dd), or 0 with the reason in why[0]. */
    private static int nights(JsonObject group, String[] why) {
        try {
            LocalDate in = LocalDate.parse(text(group, "enterTime"));
            LocalDate out = LocalDate.parse(text(group, "outTime"));
            if (in.isBefore(LocalDate.now()) || !out.isAfter(in)) {
                why[0] = "Please choose a check-in date from today and a later check-out date";
                return 0;
            }
            return (int) ChronoUnit.DAYS.between(in, out);
        } catch (DateTimeParseException e) {
            why[0] = "Please choose the check-in and check-out dates";
            return 0;
        }
    }

    // ---- the user's orders ----------------------------------------------------------------------

    private static JsonObject pick(JsonObject order, String[] fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.add(field, order.get(field));
        }
        JsonArray lines = new JsonArray();
        for (JsonElement line : order.getAsJsonArray("detailList")) {
            JsonObject copy = new JsonObject();
            for (String field : LINE_FIELDS) {
                copy.add(field, line.getAsJsonObject().get(field));
            }
            lines.add(copy);
        }
        row.add("detailList", lines);
        return row;
    }

    /** The user's orders of one status (of all without one), newest first. */
    private Object orderList(Request request, JsonObject user) {
        String status = request.field("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : mOrders) {
            if (order.get("userId").equals(user.get("userId"))
                    && (Commerce.empty(status) || order.get("status").getAsString().equals(status.trim()))) {
                rows.add(pick(order, LIST_FIELDS));
            }
        }
        return StubServer.ok("ok", Commerce.page(rows, request));
    }

    private Object orderDetail(Request request, JsonObject user) {
        JsonObject order = order(user, request.field("orderNo"));
        return order == null ? StubServer.fail(0, "No such order") : StubServer.ok("ok", pick(order, DETAIL_FIELDS));
    }

    /** The user cancels an unpaid order (status 4) or confirms the receipt of a shipped one (3). */
    private Object changeOrder(Request request, JsonObject user) {
        JsonObject order = order(user, request.field("orderNo"));
        if (order == null) {
            return StubServer.fail(0, "No such order");
        }
        int status = order.get("status").getAsInt();
        int to = Commerce.number(request, "status", -1);
        if (to == CANCELLED && status == UNPAID) {
            order.addProperty("status", CANCELLED);
            order.addProperty("finish", String.valueOf(System.currentTimeMillis()));
            if (order.get("couponId").getAsInt() > 0) {
                mServer.coupons.markUsed(order.get("couponId").getAsInt(), false);
            }
            takeStock(order, 1);
            return StubServer.ok("The order has been cancelled", null);
        }
        if (to == RECEIVED && status == SHIPPED) {
            order.addProperty("status", RECEIVED);
            order.addProperty("tradeTime", String.valueOf(System.currentTimeMillis()));
            JsonObject logistics = mLogistics.get(order.get("logisticsNo").getAsString());
            if (logistics != null) {
                addRecord(logistics, "The parcel has been signed for by " + order.get("receiveName").getAsString());
                logistics.addProperty("signed", true);
            }
            return StubServer.ok("Receipt confirmed", null);
        }
        return StubServer.fail(0, "This order can't be changed so");
    }

    /** The user's review of a received order: it goes to each of its goods, and the order is completed. */
    private Object evaluateGoods(Request request, JsonObject user) {
        JsonObject order = order(user, request.field("orderNo"));
        if (order == null) {
            return StubServer.fail(0, "No such order");
        }
        if (order.get("status").getAsInt() != RECEIVED) {
            return StubServer.fail(0, "This order can't be reviewed now");
        }
        int evLevel = Commerce.number(request, "evLevel", -1);
        if (evLevel < 0 || evLevel > 5) {
            return StubServer.fail(0, "Please give the goods from 0 to 5 stars");
        }
        if (Commerce.empty(request.field("evContent"))) {
            return StubServer.fail(0, "Please write your review");
        }
        for (JsonElement element : order.getAsJsonArray("detailList")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = mServer.catalogue.goods(line.get("goodsId").getAsInt());
            if (goods != null) {
                mServer.catalogue.addReview(goods, user, evLevel, request.field("evContent").trim(), request.field("evaluatImgUrl"),
                        line.get("style").getAsString());
            }
        }
        order.addProperty("status", COMPLETED);
        order.addProperty("finish", String.valueOf(System.currentTimeMillis()));
        return StubServer.ok("Thank you for your review", null);
    }

    // ---- logistics --------------------------------------------------------------------------------

    private void addRecord(JsonObject logistics, String context) {
        JsonObject record = new JsonObject();
        record.addProperty("context", context);
        record.addProperty("time", System.currentTimeMillis());
        record.add("nu", logistics.get("nu"));
        logistics.getAsJsonArray("records").add(record);
    }

    /** The logistics of a tracking number of the user's orders, or null. */
    private JsonObject logistics(Request request) {
        JsonObject user = mServer.accounts.user(request);
        JsonObject logistics = request.field("nu") == null ? null : mLogistics.get(request.field("nu").trim());
        if (user == null || logistics == null) {
            return null;
        }
        return order(user, logistics.get("orderNo").getAsString()) == null ? null : logistics;
    }

    /** The logistics records of the tracking number, newest first, with texts for times. */
    private Object queryExpressLastMsg(Request request) {
        JsonObject logistics = logistics(request);
        if (logistics == null) {
            return StubServer.fail(0, "No logistics records for this number");
        }
        JsonArray items = new JsonArray();
        JsonArray records = logistics.getAsJsonArray("records");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            Date time = new Date(record.get("time").getAsLong());
            JsonObject item = new JsonObject();
            item.add("context", record.get("context"));
            item.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
            item.add("ftime", item.get("time"));
            item.add("nu", record.get("nu"));
            items.add(item);
        }
        JsonObject answer = StubServer.ok("ok", null);
        answer.add("resultItemList", items);
        return answer;
    }

    /** The whole logistics of the tracking number, newest record first. */
    private Object queryExpressMsg(Request request) {
        JsonObject logistics = logistics(request);
        if (logistics == null) {
            return StubServer.fail(0, "No logistics records for this number");
        }
        boolean signed = logistics.get("signed").getAsBoolean();
        JsonArray details = new JsonArray();
        JsonArray records = logistics.getAsJsonArray("records");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject detail = records.get(i).getAsJsonObject().deepCopy();
            detail.add("ftime", detail.get("time"));
            details.add(detail);
        }
        JsonObject row = new JsonObject();
        row.add("com", logistics.get("com"));
        row.addProperty("condition", "00");
        row.addProperty("message", "ok");
        row.add("nu", logistics.get("nu"));
        row.addProperty("state", signed ? "3" : "0");
        row.addProperty("status", "200");
        row.addProperty("ischeck", signed ? "1" : "0");
        row.add("exprsDetail", details);
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject answer = StubServer.ok("ok", null);
        answer.add("list", list);
        return answer;
    }

    /** The shop ships a paid delivered order: admin path, ?orderNo=[&com=&logisticsName=&nu=]. */
    private Object ship(Request request) {
        String nu = ship(request.field("orderNo"), request.field("com"), request.field("logisticsName"), request.field("nu"));
        return nu == null ? StubServer.fail(0, "No paid delivered order of that number") : StubServer.ok("ok", nu);
    }

    /**
     * Ships a paid delivered order with a carrier (code com and name, SF Express by default) and a
     * tracking number (made up when none is given): gives the tracking number, or null.
     */
    String ship(String orderNo, String com, String logisticsName, String nu) {
        JsonObject order = orderNo == null ? null : order(null, orderNo.trim());
        if (order == null || order.get("status").getAsInt() != PAID || order.get("orderType").getAsInt() != DELIVERED) {
            return null;
        }
        if (Commerce.empty(nu) || mLogistics.containsKey(nu.trim())) {
            nu = String.format("9%011d", ++mLastTracking);
        }
        JsonObject logistics = new JsonObject();
        logistics.addProperty("nu", nu.trim());
        logistics.addProperty("com", Commerce.empty(com) ? "sf" : com.trim());
        logistics.addProperty("orderNo", order.get("orderNo").getAsString());
        logistics.addProperty("signed", false);
        logistics.add("records", new JsonArray());
        String name = Commerce.empty(logisticsName) ? "SF Express" : logisticsName.trim();
        addRecord(logistics, name + " has picked up the parcel from " + order.get("shortName").getAsString());
        mLogistics.put(nu.trim(), logistics);
        order.addProperty("status", SHIPPED);
        order.addProperty("deliveryTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("logisticsName", name);
        order.addProperty("logisticsNo", nu.trim());
        order.addProperty("company", logistics.get("com").getAsString());
        return nu.trim();
    }

    /** The carrier reports where a parcel is: admin path, ?nu=&context=. */
    private Object track(Request request) {
        return track(request.field("nu"), request.field("context")) ? StubServer.ok("ok", null) : StubServer.fail(0, "No parcel on its way with that number");
    }

    boolean track(String nu, String context) {
        JsonObject logistics = nu == null ? null : mLogistics.get(nu.trim());
        if (logistics == null || logistics.get("signed").getAsBoolean() || Commerce.empty(context)) {
            return false;
        }
        addRecord(logistics, context.trim());
        return true;
    }

    /** The shop redeems a paid order used in the shop or at the hotel: admin path, ?orderNo=. */
    private Object redeem(Request request) {
        return redeem(request.field("orderNo")) ? StubServer.ok("ok", null) : StubServer.fail(0, "No paid order to use of that number");
    }

    boolean redeem(String orderNo) {
        JsonObject order = orderNo == null ? null : order(null, orderNo.trim());
        if (order == null || order.get("status").getAsInt() != PAID || order.get("orderType").getAsInt() == DELIVERED) {
            return false;
        }
        order.addProperty("status", RECEIVED);
        order.addProperty("tradeTime", String.valueOf(System.currentTimeMillis()));
        return true;
    }
}
