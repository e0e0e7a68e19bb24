/*
 * Stand-in server: the shops' coupons (from data.json), which users claim once each, and the
 * users' coupons: unused, used on an order, or expired.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Request;

class Coupons {
    /** The states of a user's coupon, as My coupons shows them. */
    static final int UNUSED = 0;
    static final int USED = 1;
    static final int EXPIRED = 2;
    private final StubServer mServer;
    private final List<JsonObject> mCoupons = new ArrayList<>();
    /** The claimed coupons, newest first: couponId is their own, cId the shop's coupon. */
    private final List<JsonObject> mClaimed = new ArrayList<>();
    private int mLastClaimId;

    Coupons(StubServer server) {
        mServer = server;
        for (JsonElement coupon : server.seed("coupons")) {
            mCoupons.add(coupon.getAsJsonObject().deepCopy());
        }
        Commerce.route(server, "/api/coupon/couponList", this::couponList);
        Commerce.userRoute(server, "/api/coupon/Receive", this::receive);
        Commerce.userRoute(server, "/api/userCoupon/selectUserCoupon", this::selectUserCoupon);
        Commerce.userRoute(server, "/api/userCoupon/queryUserCouponByBId", this::queryUserCouponByBId);
        Commerce.route(server, "/api/admin/couponValidity", this::couponValidity);
    }

    private JsonObject coupon(int couponId) {
        for (JsonObject coupon : mCoupons) {
            if (coupon.get("couponId").getAsInt() == couponId) {
                return coupon;
            }
        }
        return null;
    }

    /** The state of a claimed coupon: used, or expired after its last valid day, or unused. */
    private int state(JsonObject claimed) {
        if (claimed.get("couponStatus").getAsInt() == USED) {
            return USED;
        }
        return Commerce.past(coupon(claimed.get("cId").getAsInt()).get("validityTime").getAsString()) ? EXPIRED : UNUSED;
    }

    private JsonObject claimedBy(int userId, int cId) {
        for (JsonObject claimed : mClaimed) {
            if (claimed.get("userId").getAsInt() == userId && claimed.get("cId").getAsInt() == cId) {
                return claimed;
            }
        }
        return null;
    }

    /** A claimed coupon as the user's coupon lists show it. */
    private JsonObject row(JsonObject claimed) {
        JsonObject coupon = coupon(claimed.get("cId").getAsInt());
        JsonObject shop = mServer.catalogue.shop(coupon.get("bId").getAsInt());
        JsonObject row = new JsonObject();
        row.add("couponId", claimed.get("couponId"));
        row.add("bId", coupon.get("bId"));
        row.add("userId", claimed.get("userId"));
        row.add("couponPrice", coupon.get("couponPrice"));
        row.add("leastPay", coupon.get("leastPay"));
        row.add("validityTime", coupon.get("validityTime"));
        row.addProperty("couponStatus", state(claimed));
        row.add("createdDate", claimed.get("createdDate"));
        row.add("shopName", shop == null ? null : shop.get("shortName"));
        return row;
    }

    /** The shop's coupons that can still be claimed; status 1 marks those the user has claimed. */
    private Object couponList(Request request) {
        JsonObject user = mServer.accounts.user(request);
        int bId = Commerce.number(request, "bId", -1);
        JsonObject shop = mServer.catalogue.shop(bId);
        JsonArray rows = new JsonArray();
        for (JsonObject coupon : mCoupons) {
            if (coupon.get("bId").getAsInt() != bId || Commerce.past(coupon.get("validityTime").getAsString())) {
                continue;
            }
            JsonObject row = coupon.deepCopy();
            row.addProperty("couponStatus", UNUSED);
            row.add("shopName", shop == null ? null : shop.get("shortName"));
            row.addProperty("status", user != null && claimedBy(Commerce.userId(user), coupon.get("couponId").getAsInt()) != null ? 1 : 0);
            rows.add(row);
        }
        return StubServer.ok("ok", rows);
    }

    /** Claims a shop's coupon (cId) for the user: once only, and while it is valid. */
    private Object receive(Request request, JsonObject user) {
        JsonObject coupon = coupon(Commerce.number(request, "cId", -1));
        if (coupon == null || coupon.get("bId").getAsInt() != Commerce.number(request, "bId", -1)) {
            return StubServer.fail(0, "No such coupon");
        }
        if (Commerce.past(coupon.get("validityTime").getAsString())) {
            return StubServer.fail(0, "This coupon has expired");
        }
        if (claimedBy(Commerce.userId(user), coupon.get("couponId").getAsInt()) != null) {
            return StubServer.fail(0, "You have already claimed this coupon");
        }
        JsonObject claimed = new JsonObject();
        claimed.addProperty("couponId", ++mLastClaimId);
        claimed.add("cId", coupon.get("couponId"));
        claimed.add("userId", user.get("userId"));
        claimed.addProperty("couponStatus", UNUSED);
        claimed.addProperty("createdDate", System.currentTimeMillis());
        mClaimed.add(0, claimed);
        return StubServer.ok("Coupon claimed", null);
    }

    /** The user's coupons: unused first, then used, then expired; newest first in each. */
    private Object selectUserCoupon(Request request, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject claimed : mClaimed) {
            if (claimed.get("userId").getAsInt() == Commerce.userId(user)) {
                rows.add(row(claimed));
            }
        }
        rows.sort(Comparator.comparingInt(row -> row.get("couponStatus").getAsInt()));
        return StubServer.ok("ok", Commerce.page(rows, request));
    }

    /** The user's unused coupons of one shop, for its checkout. */
    private Object queryUserCouponByBId(Request request, JsonObject user) {
        int bId = Commerce.number(request, "bId", -1);
        JsonArray rows = new JsonArray();
        for (JsonObject claimed : mClaimed) {
            JsonObject row = row(claimed);
            if (claimed.get("userId").getAsInt() == Commerce.userId(user) && row.get("bId").getAsInt() == bId
                    && row.get("couponStatus").getAsInt() == UNUSED) {
                row.add("cId", claimed.get("cId"));
                rows.add(row);
            }
        }
        return StubServer.ok("ok", rows);
    }

    /**
     * The value of the user's coupon (its own couponId) on an order of the shop worth goodsSum,
     * or null with the reason in why[0] when it can't be used there.
     */
    BigDecimal value(JsonObject user, int couponId, int bId, BigDecimal goodsSum, String[] why) {
        for (JsonObject claimed : mClaimed) {
            if (claimed.get("couponId").getAsInt() != couponId || claimed.get("userId").getAsInt() != Commerce.userId(user)) {
                continue;
            }
            JsonObject coupon = coupon(claimed.get("cId").getAsInt());
            if (coupon.get("bId").getAsInt() != bId || state(claimed) != UNUSED) {
                why[0] = "This coupon can't be used on this order";
            } else if (goodsSum.compareTo(new BigDecimal(coupon.get("leastPay").getAsString())) < 0) {
                why[0] = "This coupon needs an order of at least " + coupon.get("leastPay").getAsString();
            } else {
                return new BigDecimal(coupon.get("couponPrice").getAsString());
            }
            return null;
        }
        why[0] = "No such coupon";
        return null;
    }

    /** Marks the coupon used, or unused again when its order is cancelled. */
    void markUsed(int couponId, boolean used) {
        for (JsonObject claimed : mClaimed) {
            if (claimed.get("couponId").getAsInt() == couponId) {
                claimed.addProperty("couponStatus", used ? USED : UNUSED);
            }
        }
    }

    /** The shop changes the last valid day (yyyy-MM-dd) of one of its coupons. */
    private Object couponValidity(Request request) {
        return couponValidity(Commerce.number(request, "couponId", -1), request.field("validityTime"))
                ? StubServer.ok("ok", null) : StubServer.fail(0, "No such coupon or date");
    }

    boolean couponValidity(int couponId, String validityTime) {
        JsonObject coupon = coupon(couponId);
        if (coupon == null || validityTime == null || !validityTime.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        coupon.addProperty("validityTime", validityTime);
        return true;
    }
}
