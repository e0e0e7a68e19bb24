/*
 * Stand-in server: the shops' catalogue. The shops (those of data.json and the merchant
 * applications that the platform approved) with their goods categories, goods, notices and
 * reviews; the map's shops near the caller; the searches over them; the user's favourite shops;
 * the shops' QR codes; the share texts and the third-party entries.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import stubserver.StubServer.Request;

class Catalogue {
    /** Shops within this distance of the caller show on the map. */
    private static final double NEAR_METRES = 50000;
    /** The newest reviews that the goods' details carry. */
    private static final int FIRST_REVIEWS = 3;
    private static final int BEST_SELLERS = 10;
    private static final int RECENT_SEARCHES = 10;
    private static final int QR_SIZE = 300;
    private static final String QR_URL = "http://www.shop.example/api/common/shopQrCode?bId=";
    private final StubServer mServer;
    private final long mStarted = System.currentTimeMillis();
    private final List<JsonObject> mShops = new ArrayList<>();
    private final List<JsonObject> mCategories = new ArrayList<>();
    private final Map<Integer, JsonObject> mGoods = new LinkedHashMap<>();
    private final List<JsonObject> mNotices = new ArrayList<>();
    /** The reviews of all goods, newest first. */
    private final List<JsonObject> mReviews = new ArrayList<>();
    /** The users' favourite shops, newest first. */
    private final List<JsonObject> mCollections = new ArrayList<>();
    /** The words searched for, newest first, with the shop searched in (0: all shops). */
    private final List<JsonObject> mSearches = new ArrayList<>();
    /** The trades that each caller has hidden on the map's legend, by user id (0: logged out). */
    private final Map<Integer, Set<Integer>> mHiddenTrades = new HashMap<>();
    private int mLastReviewId;
    private int mLastNoticeId;
    private int mLastCollectionId;

    Catalogue(StubServer server) {
        mServer = server;
        for (JsonElement shop : server.seed("shops")) {
            JsonObject copy = shop.getAsJsonObject().deepCopy();
            copy.addProperty("trade", trade(copy.get("tradeId").getAsInt()));
            mShops.add(copy);
        }
        for (JsonElement category : server.seed("goodsCategories")) {
            mCategories.add(category.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : server.seed("goods")) {
            JsonObject goods = element.getAsJsonObject().deepCopy();
            Commerce.orEmpty(goods, "prefPrice", "specialPrice");
            for (JsonElement spec : goods.getAsJsonArray("specs")) {
                Commerce.orEmpty(spec.getAsJsonObject(), "size", "color");
            }
            mGoods.put(goods.get("goodsId").getAsInt(), goods);
        }
        for (JsonElement notice : server.seed("notices")) {
            mNotices.add(notice.getAsJsonObject().deepCopy());
            mLastNoticeId = Math.max(mLastNoticeId, notice.getAsJsonObject().get("noticeId").getAsInt());
        }
        mNotices.sort(Comparator.comparingLong((JsonObject notice) -> notice.get("createdDate").getAsLong()).reversed());
        for (JsonElement review : server.seed("reviews")) {
            mReviews.add(review.getAsJsonObject().deepCopy());
            mLastReviewId = Math.max(mLastReviewId, review.getAsJsonObject().get("goodsEvaluatId").getAsInt());
        }
        mReviews.sort(Comparator.comparingLong((JsonObject review) -> review.get("evaluatDate").getAsLong()).reversed());
        Commerce.route(server, "/api/common/queryMapShop", this::queryMapShop);
        Commerce.route(server, "/api/category/categoryList", this::categoryList);
        Commerce.route(server, "/api/goods/goodsList", this::goodsList);
        Commerce.route(server, "/api/goods/goodsDetails", this::goodsDetails);
        Commerce.route(server, "/api/goods/businessInfo", this::businessInfo);
        Commerce.route(server, "/api/notice/noticeList", this::noticeList);
        Commerce.route(server, "/api/goodsEvaluate/evaluateList", this::evaluateList);
        Commerce.route(server, "/api/search/sellWell", this::sellWell);
        Commerce.route(server, "/api/search/newSearch", this::newSearch);
        Commerce.route(server, "/api/search/searchList", this::searchList);
        Commerce.route(server, "/api/search/querySellGoods", this::querySellGoods);
        Commerce.route(server, "/api/search/queryBusinessGoods", this::queryBusinessGoods);
        Commerce.route(server, "/api/common/sharePrepare", request -> StubServer.ok("ok", server.seedObject("share")));
        Commerce.route(server, "/api/netTrip/selectAllNetTrip", request -> StubServer.ok("ok", server.seed("netTrips")));
        Commerce.userRoute(server, "/api/collection/add", this::addCollection);
        Commerce.userRoute(server, "/api/collection/deleteCollectionById", this::deleteCollection);
        Commerce.userRoute(server, "/api/collection/selectAllCollection", this::selectAllCollection);
        Commerce.route(server, "/api/common/shopQrCode", this::shopQrCode);
        Commerce.route(server, "/api/admin/goods", request -> {
            int goodsId = addGoods(Commerce.number(request, "categoryId", -1), request.field("name"), request.field("price"));
            return goodsId > 0 ? StubServer.ok("ok", goodsId) : StubServer.fail(0, "No such category, or no name or price");
        });
        Commerce.route(server, "/api/admin/notice", request -> notice(Commerce.number(request, "bId", -1), request.field("title"),
                request.field("notice")) ? StubServer.ok("ok", null) : StubServer.fail(0, "No such shop, or no title or text"));
    }

    // ---- what the other commerce classes ask --------------------------------------------------

    /** The shops: those of data.json, then the approved merchant applications. */
    List<JsonObject> shops() {
        List<JsonObject> shops = new ArrayList<>(mShops);
        for (JsonObject application : mServer.merchants.approved()) {
            JsonObject shop = fromApplication(application);
            if (shop != null) {
                shops.add(shop);
            }
        }
        return shops;
    }

    JsonObject shop(int bId) {
        for (JsonObject shop : shops()) {
            if (shop.get("bId").getAsInt() == bId) {
                return shop;
            }
        }
        return null;
    }

    JsonObject goods(int goodsId) {
        return mGoods.get(goodsId);
    }

    /** The spec of the goods with that style, or null. */
    JsonObject spec(JsonObject goods, String style) {
        for (JsonElement spec : goods.getAsJsonArray("specs")) {
            if (spec.getAsJsonObject().get("style").getAsString().equals(style)) {
                return spec.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price of one piece: the preferential price where there is one, else the price. */
    static String unitPrice(JsonObject goods) {
        String prefPrice = Commerce.string(goods, "prefPrice");
        return Commerce.empty(prefPrice) ? goods.get("price").getAsString() : prefPrice;
    }

    /** Sets the opening hours of a shop of data.json; gives its hours before, or null for no such shop. */
    String shopHours(int bId, String shopHours) {
        for (JsonObject shop : mShops) {
            if (shop.get("bId").getAsInt() == bId) {
                String before = Commerce.string(shop, "shopHours");
                shop.addProperty("shopHours", shopHours);
                return before;
            }
        }
        return null;
    }

    /** The name of the goods' category. */
    String typeName(JsonObject goods) {
        for (JsonObject category : mCategories) {
            if (category.get("categoryId").equals(goods.get("categoryId"))) {
                return category.get("typeName").getAsString();
            }
        }
        return "";
    }

    /** Keeps a user's review of goods that they received. */
    void addReview(JsonObject goods, JsonObject user, int evLevel, String evContent, String evaluatImgUrl, String goodsType) {
        JsonObject review = new JsonObject();
        review.addProperty("goodsEvaluatId", ++mLastReviewId);
        review.add("goodsId", goods.get("goodsId"));
        review.add("userId", user.get("userId"));
        review.addProperty("nickname", Commerce.string(user, "nickname"));
        review.addProperty("headImgUrl", Commerce.string(user, "headImgUrl"));
        review.addProperty("evLevel", evLevel);
        review.addProperty("evContent", evContent);
        review.addProperty("evaluatImgUrl", evaluatImgUrl == null ? "" : evaluatImgUrl);
        review.addProperty("goodsType", goodsType);
        review.addProperty("evaluatDate", System.currentTimeMillis());
        mReviews.add(0, review);
    }

    // ---- shops -------------------------------------------------------------------------------

    private String trade(int tradeId) {
        for (JsonElement category : mServer.seed("categories")) {
            if (category.getAsJsonObject().get("tradeId").getAsInt() == tradeId) {
                return category.getAsJsonObject().get("word").getAsString();
            }
        }
        return "";
    }

    /** An approved application as a shop, or null when its position is not known. */
    private JsonObject fromApplication(JsonObject application) {
        Double lng = Commerce.coordinate(Commerce.string(application, "longitude"));
        Double lat = Commerce.coordinate(Commerce.string(application, "latitude"));
        if (lng == null || lat == null) {
            return null;
        }
        JsonObject shop = new JsonObject();
        for (String field : new String[]{"shortName", "fullName", "address", "shopHours", "contacts", "phone",
                "serviceArea", "shopHeadUrl", "shopInnerUrl", "unionCode"}) {
            shop.addProperty(field, Commerce.string(application, field));
        }
        shop.add("bId", application.get("bId"));
        shop.add("createdDate", application.get("createdDate"));
        int tradeId = Commerce.number(Commerce.string(application, "tradeId"), 0);
        shop.addProperty("tradeId", tradeId);
        shop.addProperty("trade", Commerce.empty(Commerce.string(application, "trade")) ? trade(tradeId) : Commerce.string(application, "trade"));
        shop.addProperty("longitude", lng);
        shop.addProperty("latitude", lat);
        JsonObject owner = mServer.accounts.byId(application.get("userId").getAsInt());
        if (owner != null) {
            shop.addProperty("rongCloudId", Commerce.string(owner, "rongCloudId"));
        }
        return shop;
    }

    private double distanceKm(JsonObject shop, Double lat, Double lng) {
        return Commerce.km(lat, lng, shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
    }

    private Object queryMapShop(Request request) {
        JsonObject user = mServer.accounts.user(request);
        Set<Integer> hidden = mHiddenTrades.computeIfAbsent(user == null ? 0 : Commerce.userId(user), key -> new HashSet<>());
        int tradeId = Commerce.number(request, "tradeId", -1);
        if ("1".equals(request.field("status"))) {
            hidden.add(tradeId);
        } else if ("0".equals(request.field("status"))) {
            hidden.remove(tradeId);
        }
        Double lng = Commerce.coordinate(request.field("userLng"));
        Double lat = Commerce.coordinate(request.field("userLat"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject shop : shops()) {
            if (lat == null || lng == null || hidden.contains(shop.get("tradeId").getAsInt())) {
                continue;
            }
            double metres = Places.metres(lat, lng, shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
            if (metres > NEAR_METRES) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("bId", shop.get("bId"));
            row.add("shortName", shop.get("shortName"));
            row.add("trade", shop.get("trade"));
            row.add("tradeId", shop.get("tradeId"));
            row.add("imgUrl", shop.get("shopHeadUrl"));
            row.add("longitude", shop.get("longitude"));
            row.add("latitude", shop.get("latitude"));
            row.addProperty("distance", (int) metres);
            row.addProperty("goodsId", "");
            near.add(row);
        }
        near.sort(Comparator.comparingInt(row -> row.get("distance").getAsInt()));
        JsonArray types = new JsonArray();
        for (JsonElement element : mServer.seed("legend")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            int id = type.get("tradeId").getAsInt();
            if (!type.has("trade")) {
                type.addProperty("trade", trade(id));
            }
            Commerce.orEmpty(type, "imgUrl");
            type.addProperty("status", hidden.contains(id) ? 1 : 0);
            types.add(type);
        }
        JsonObject data = new JsonObject();
        data.add("shopList", Commerce.array(near));
        data.add("typeList", types);
        return StubServer.ok("ok", data);
    }

    private Object businessInfo(Request request) {
        JsonObject shop = shop(Commerce.number(request, "bId", -1));
        if (shop == null) {
            return StubServer.fail(0, "No such shop");
        }
        JsonObject user = mServer.accounts.user(request);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"address", "bId", "contacts", "createdDate", "fullName", "keyWords", "phone",
                "serviceArea", "servicePromise", "shopHeadUrl", "shopHours", "shopInnerUrl", "shortName", "trade", "tradeId", "unionCode"}) {
            data.add(field, shop.get(field));
        }
        data.addProperty("latitude", shop.get("latitude").getAsString());
        data.addProperty("longitude", shop.get("longitude").getAsString());
        data.addProperty("distance", distanceKm(shop, Commerce.coordinate(request.field("latitude")), Commerce.coordinate(request.field("longitude"))));
        data.addProperty("passStatus", 1);
        data.addProperty("mapUrl", shop.has("mapUrl") ? shop.get("mapUrl").getAsString() : "http://www.shop.example/files/map.png");
        data.addProperty("shopQrCode", QR_URL + shop.get("bId").getAsInt());
        data.addProperty("status", user != null && collection(Commerce.userId(user), shop.get("bId").getAsInt()) != null ? 1 : 0);
        return StubServer.ok("ok", data);
    }

    /** The shop's QR code, which the app's scanner reads as "o2oshop_" and the shop's id. */
    private Object shopQrCode(Request request) {
        JsonObject shop = shop(Commerce.number(request, "bId", -1));
        if (shop == null) {
            return StubServer.status(404, "no such shop");
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode("o2oshop_" + shop.get("bId").getAsInt(), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            return new StubServer.Reply(200, "image/png", png(matrix));
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The matrix as a grey PNG: black modules on white. */
    private static byte[] png(BitMatrix matrix) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                deflater.write(0);
                for (int x = 0; x < matrix.getWidth(); x++) {
                    deflater.write(matrix.get(x, y) ? 0 : 255);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream fields = new DataOutputStream(header);
        fields.writeInt(matrix.getWidth());
        fields.writeInt(matrix.getHeight());
        fields.write(new byte[]{8, 0, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String kind, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        byte[] kindBytes = kind.getBytes("US-ASCII");
        out.write(kindBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(kindBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- categories, goods, notices, reviews -------------------------------------------------

    private List<JsonObject> categoriesOf(int bId) {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject category : mCategories) {
            if (category.get("bId").getAsInt() == bId) {
                categories.add(category);
            }
        }
        return categories;
    }

    private List<JsonObject> goodsOf(int bId) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject one : mGoods.values()) {
            if (one.get("bId").getAsInt() == bId) {
                goods.add(one);
            }
        }
        return goods;
    }

    private List<JsonObject> noticesOf(int bId) {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : mNotices) {
            if (notice.get("bId").getAsInt() == bId) {
                notices.add(notice);
            }
        }
        return notices;
    }

    private List<JsonObject> reviewsOf(int goodsId) {
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonObject review : mReviews) {
            if (review.get("goodsId").getAsInt() == goodsId) {
                reviews.add(review);
            }
        }
        return reviews;
    }

    /** The goods' average of stars, rounded (0 with no review). */
    private int evaluateLevel(List<JsonObject> reviews) {
        if (reviews.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += review.get("evLevel").getAsInt();
        }
        return (int) Math.round(sum / reviews.size());
    }

    /** The fields that every list of goods shows. */
    private JsonObject goodsRow(JsonObject goods) {
        List<JsonObject> reviews = reviewsOf(goods.get("goodsId").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("evaluateLevel", evaluateLevel(reviews));
        row.addProperty("evaluateTotal", String.valueOf(reviews.size()));
        for (String field : new String[]{"goodsId", "imgUrl", "name", "orderType", "prefPrice", "price", "specialPrice"}) {
            row.add(field, goods.get(field));
        }
        return row;
    }

    private Object categoryList(Request request) {
        JsonObject shop = shop(Commerce.number(request, "bId", -1));
        if (shop == null) {
            return StubServer.fail(0, "No such shop");
        }
        int bId = shop.get("bId").getAsInt();
        List<JsonObject> categories = categoriesOf(bId);
        if (categories.isEmpty()) {
            return StubServer.fail(0, "This shop has no goods yet");
        }
        JsonObject goods = goods(Commerce.number(request, "goodsId", -1));
        if (goods != null && goods.get("bId").getAsInt() == bId) {
            categories.sort(Comparator.comparing(category -> !category.get("categoryId").equals(goods.get("categoryId"))));
        }
        JsonArray list = new JsonArray();
        for (JsonObject category : categories) {
            JsonObject row = new JsonObject();
            row.add("categoryId", category.get("categoryId"));
            row.add("typeName", category.get("typeName"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"rongCloudId", "shopHeadUrl", "shopInnerUrl", "shortName", "trade", "tradeId"}) {
            data.add(field, shop.get(field));
        }
        data.addProperty("latitude", shop.get("latitude").getAsString());
        data.addProperty("longitude", shop.get("longitude").getAsString());
        data.addProperty("distance", String.valueOf(distanceKm(shop, Commerce.coordinate(request.field("userLat")), Commerce.coordinate(request.field("userLng")))));
        data.add("list", list);
        data.add("noticeList", Commerce.array(noticesOf(bId)));
        return StubServer.ok("ok", data);
    }

    /** The goods of one category of a shop; the goods asked for by goodsId come first. */
    private Object goodsList(Request request) {
        int bId = Commerce.number(request, "bId", -1);
        int categoryId = Commerce.number(request, "categoryId", -1);
        int first = Commerce.number(request, "goodsId", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : goodsOf(bId)) {
            if (goods.get("categoryId").getAsInt() == categoryId) {
                if (goods.get("goodsId").getAsInt() == first) {
                    rows.add(0, goodsRow(goods));
                } else {
                    rows.add(goodsRow(goods));
                }
            }
        }
        return StubServer.ok("ok", Commerce.page(rows, request));
    }

    /** The goods of the id asked for, or else of the code that the scanner read. */
    private Object goodsDetails(Request request) {
        JsonObject goods = goods(Commerce.number(request, "goodsId", -1));
        if (goods == null && !Commerce.empty(request.field("code"))) {
            for (JsonObject one : mGoods.values()) {
                if (request.field("code").trim().equals(Commerce.string(one, "code"))) {
                    goods = one;
                }
            }
        }
        JsonObject shop = goods == null ? null : shop(goods.get("bId").getAsInt());
        if (shop == null) {
            return StubServer.fail(0, "No such goods");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"bId", "carouselImgUrl", "categoryId", "goodsId", "imgUrl", "keyWords", "name",
                "remark", "orderType", "price", "prefPrice", "specialPrice", "deliveType"}) {
            data.add(field, goods.get(field));
        }
        for (String field : new String[]{"shopHours", "shortName", "phone", "rongCloudId"}) {
            data.add(field, shop.get(field));
        }
        data.addProperty("typeName", typeName(goods));
        data.addProperty("monthlySales", mServer.orders.monthlySales(goods.get("goodsId").getAsInt()));
        List<JsonObject> reviews = reviewsOf(goods.get("goodsId").getAsInt());
        data.add("evaluate", Commerce.array(reviews.subList(0, Math.min(FIRST_REVIEWS, reviews.size()))));
        JsonArray specs = new JsonArray();
        for (JsonElement element : goods.getAsJsonArray("specs")) {
            JsonObject spec = element.getAsJsonObject().deepCopy();
            spec.add("goodsId", goods.get("goodsId"));
            specs.add(spec);
        }
        data.add("list", specs);
        return StubServer.ok("ok", data);
    }

    /**
     * A shop puts new goods in one of its categories, sold as the goods there already are (order
     * type and delivery), in one style: gives its id, or 0 for no such category, name or price.
     */
    int addGoods(int categoryId, String name, String price) {
        JsonObject like = null;
        for (JsonObject goods : mGoods.values()) {
            if (goods.get("categoryId").getAsInt() == categoryId) {
                like = goods;
            }
        }
        if (like == null || Commerce.empty(name) || Commerce.money(price) == null) {
            return 0;
        }
        int goodsId = 0;
        int gpId = 0;
        for (JsonObject goods : mGoods.values()) {
            goodsId = Math.max(goodsId, goods.get("goodsId").getAsInt());
            for (JsonElement spec : goods.getAsJsonArray("specs")) {
                gpId = Math.max(gpId, spec.getAsJsonObject().get("gpId").getAsInt());
            }
        }
        JsonObject goods = like.deepCopy();
        goods.addProperty("goodsId", ++goodsId);
        goods.addProperty("name", name.trim());
        goods.addProperty("code", String.format("697%010d", goodsId));
        goods.addProperty("price", Commerce.text(Commerce.money(price)));
        goods.addProperty("prefPrice", "");
        goods.addProperty("specialPrice", "");
        goods.addProperty("keyWords", "");
        JsonObject spec = new JsonObject();
        spec.addProperty("gpId", gpId + 1);
        spec.addProperty("style", "Regular");
        spec.addProperty("total", 99);
        Commerce.orEmpty(spec, "size", "color");
        JsonArray specs = new JsonArray();
        specs.add(spec);
        goods.add("specs", specs);
        mGoods.put(goodsId, goods);
        return goodsId;
    }

    /** A shop posts a notice, which comes first in its notices; false for no such shop, title or text. */
    boolean notice(int bId, String title, String text) {
        if (shop(bId) == null || Commerce.empty(title) || Commerce.empty(text)) {
            return false;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeId", ++mLastNoticeId);
        notice.addProperty("bId", bId);
        notice.addProperty("title", title);
        notice.addProperty("notice", text);
        notice.addProperty("createdDate", System.currentTimeMillis());
        mNotices.add(0, notice);
        return true;
    }

    private Object noticeList(Request request) {
        return StubServer.ok("ok", Commerce.page(noticesOf(Commerce.number(request, "bId", -1)), request));
    }

    private Object evaluateList(Request request) {
        return StubServer.ok("ok", Commerce.page(reviewsOf(Commerce.number(request, "goodsId", -1)), request));
    }

    // ---- searches ----------------------------------------------------------------------------

    /** The goods of a shop (of all shops when bId is 0), best sellers first. */
    private List<JsonObject> bestSellers(int bId) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject one : mGoods.values()) {
            if ((bId == 0 || one.get("bId").getAsInt() == bId) && shop(one.get("bId").getAsInt()) != null) {
                goods.add(one);
            }
        }
        goods.sort(Comparator.comparingInt((JsonObject one) -> -mServer.orders.sales(one.get("goodsId").getAsInt()))
                .thenComparingInt(one -> one.get("goodsId").getAsInt()));
        return goods.subList(0, Math.min(BEST_SELLERS, goods.size()));
    }

    private void keepSearch(String words, int bId) {
        if (!Commerce.empty(words)) {
            JsonObject search = new JsonObject();
            search.addProperty("searchName", words.trim());
            search.addProperty("searchTime", System.currentTimeMillis());
            search.addProperty("bId", bId);
            mSearches.add(0, search);
        }
    }

    private static boolean holds(String text, String words) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(words.toLowerCase(Locale.ROOT));
    }

    private boolean goodsMatch(JsonObject goods, String words) {
        return holds(Commerce.string(goods, "name"), words) || holds(Commerce.string(goods, "keyWords"), words)
                || holds(typeName(goods), words);
    }

    /** The names of the best-selling goods, of one shop or of all. */
    private Object sellWell(Request request) {
        JsonArray names = new JsonArray();
        for (JsonObject goods : bestSellers(Math.max(0, Commerce.number(request, "bId", 0)))) {
            JsonObject row = new JsonObject();
            row.add("goodsName", goods.get("name"));
            names.add(row);
        }
        return StubServer.ok("ok", names);
    }

    /** The words searched for last, each once, in one shop or in all. */
    private Object newSearch(Request request) {
        int bId = Math.max(0, Commerce.number(request, "bId", 0));
        Set<String> seen = new HashSet<>();
        JsonArray recent = new JsonArray();
        for (JsonObject search : mSearches) {
            if (search.get("bId").getAsInt() == bId && seen.add(search.get("searchName").getAsString().toLowerCase(Locale.ROOT))
                    && recent.size() < RECENT_SEARCHES) {
                JsonObject row = new JsonObject();
                row.add("searchName", search.get("searchName"));
                row.add("searchTime", search.get("searchTime"));
                recent.add(row);
            }
        }
        return StubServer.ok("ok", recent);
    }

    /**
     * The shops whose names or key words hold the words, with all their goods, and the shops with
     * goods that hold them, with those goods; nearest first.
     */
    private Object searchList(Request request) {
        String words = request.field("words");
        int bId = Math.max(0, Commerce.number(request, "bId", 0));
        keepSearch(words, bId);
        Double lng = Commerce.coordinate(request.field("userLng"));
        Double lat = Commerce.coordinate(request.field("userLat"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : Commerce.empty(words) ? new ArrayList<JsonObject>() : shops()) {
            if (bId != 0 && shop.get("bId").getAsInt() != bId) {
                continue;
            }
            boolean shopMatches = holds(Commerce.string(shop, "shortName"), words) || holds(Commerce.string(shop, "fullName"), words)
                    || holds(Commerce.string(shop, "keyWords"), words) || holds(Commerce.string(shop, "trade"), words);
            JsonArray goodsList = new JsonArray();
            for (JsonObject goods : goodsOf(shop.get("bId").getAsInt())) {
                if (shopMatches || goodsMatch(goods, words.trim())) {
                    JsonObject row = goodsRow(goods);
                    row.remove("orderType");
                    row.addProperty("goodsId", goods.get("goodsId").getAsString());
                    row.add("bId", goods.get("bId"));
                    row.addProperty("createdDate", mStarted);
                    row.addProperty("monthlySales", mServer.orders.monthlySales(goods.get("goodsId").getAsInt()));
                    goodsList.add(row);
                }
            }
            if (shopMatches || goodsList.size() > 0) {
                JsonObject row = new JsonObject();
                row.add("bId", shop.get("bId"));
                row.addProperty("distance", String.valueOf(distanceKm(shop, lat, lng)));
                row.add("shopHeadUrl", shop.get("shopHeadUrl"));
                row.add("shortName", shop.get("shortName"));
                row.add("tradeId", shop.get("tradeId"));
                row.add("goodsList", goodsList);
                found.add(row);
            }
        }
        found.sort(Comparator.comparingDouble(row -> Double.parseDouble(row.get("distance").getAsString())));
        return StubServer.ok("ok", Commerce.array(found));
    }

    /** A shop's best sellers. */
    private Object querySellGoods(Request request) {
        JsonArray rows = new JsonArray();
        int bId = Commerce.number(request, "bId", -1);
        for (JsonObject goods : bId > 0 ? bestSellers(bId) : new ArrayList<JsonObject>()) {
            JsonObject row = goodsRow(goods);
            row.addProperty("createTime", mStarted);
            rows.add(row);
        }
        return StubServer.ok("ok", rows);
    }

    /** The goods of one shop that hold the words. */
    private Object queryBusinessGoods(Request request) {
        int bId = Commerce.number(request, "bId", -1);
        String words = request.field("words") == null ? "" : request.field("words").trim();
        keepSearch(words, Math.max(0, bId));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : goodsOf(bId)) {
            if (goodsMatch(goods, words)) {
                rows.add(goodsRow(goods));
            }
        }
        return StubServer.ok("ok", Commerce.page(rows, request));
    }

    // ---- favourite shops ---------------------------------------------------------------------

    private JsonObject collection(int userId, int bId) {
        for (JsonObject collection : mCollections) {
            if (collection.get("userId").getAsInt() == userId && collection.get("bId").getAsInt() == bId) {
                return collection;
            }
        }
        return null;
    }

    private Object addCollection(Request request, JsonObject user) {
        JsonObject shop = shop(Commerce.number(request, "bId", -1));
        if (shop == null) {
            return StubServer.fail(0, "No such shop");
        }
        if (collection(Commerce.userId(user), shop.get("bId").getAsInt()) != null) {
            return StubServer.fail(0, "This shop is already in your favourites");
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("ucId", ++mLastCollectionId);
        collection.add("userId", user.get("userId"));
        collection.add("bId", shop.get("bId"));
        collection.addProperty("createdDate", System.currentTimeMillis());
        mCollections.add(0, collection);
        return StubServer.ok("Added to your favourites", null);
    }

    private Object deleteCollection(Request request, JsonObject user) {
        JsonObject collection = collection(Commerce.userId(user), Commerce.number(request, "bId", -1));
        if (collection == null) {
            return StubServer.fail(0, "This shop is not in your favourites");
        }
        mCollections.remove(collection);
        return StubServer.ok("Removed from your favourites", null);
    }

    /** The user's favourite shops, newest first, with their distance from the user. */
    private Object selectAllCollection(Request request, JsonObject user) {
        Double lng = Commerce.coordinate(request.field("userLng"));
        Double lat = Commerce.coordinate(request.field("userLat"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject collection : mCollections) {
            JsonObject shop = shop(collection.get("bId").getAsInt());
            if (collection.get("userId").getAsInt() != Commerce.userId(user) || shop == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("ucId", collection.get("ucId"));
            row.addProperty("bId", shop.get("bId").getAsString());
            row.add("createdDate", collection.get("createdDate"));
            row.addProperty("goodsId", "");
            for (String field : new String[]{"shortName", "shopHeadUrl", "address", "trade", "shopHours"}) {
                row.add(field, shop.get(field));
            }
            row.addProperty("distance", distanceKm(shop, lat, lng));
            rows.add(row);
        }
        return StubServer.ok("ok", Commerce.page(rows, request));
    }
}
