/*
 * Stand-in server: the user's own data. The profile (with the unread count and the QR text), the
 * bound phone, the delivery addresses, the user's notices, the help centre, feedback, the about-us
 * page, the latest version, the splash picture and logging out.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Request;

class Users {
    /** The profile fields that the profile screen edits, under the names it sends. */
    private static final String[] PROFILE = {"nickname", "sex", "birthday", "nationality", "email", "userSign"};
    private final StubServer mServer;
    /** Each user's delivery addresses, in the order they were added. */
    private final Map<Integer, List<JsonObject>> mAddresses = new HashMap<>();
    /** Each user's notices, newest first; made from the seeds on the user's first look. */
    private final Map<Integer, List<JsonObject>> mNotices = new HashMap<>();
    /** The feedback and business-cooperation requests, in the order they came. */
    private final List<JsonObject> mSuggestions = new ArrayList<>();
    private int mLastAddressId;

    Users(StubServer server) {
        mServer = server;
        server.userRoute("/api/userInfo/selectByUserId", this::selectByUserId);
        server.userRoute("/api/userInfo/updateByUserPrimaryKey", this::updateProfile);
        server.userRoute("/api/userInfo/updateBindPhone", this::bindPhone);
        server.userRoute("/api/userAddress/selectUserAddressList", this::addressList);
        server.userRoute("/api/userAddress/insertAddress", (request, user) -> saveAddress(request, user, false));
        server.userRoute("/api/userAddress/updateAddress", (request, user) -> saveAddress(request, user, true));
        server.userRoute("/api/userAddress/updateIsDefault", this::setDefaultAddress);
        server.userRoute("/api/userAddress/deleteAddress", this::deleteAddress);
        server.userRoute("/api/user/queryMyNoticeList", this::noticeList);
        server.userRoute("/api/user/queryNoticeDetail", this::noticeDetail);
        server.userRoute("/api/user/loginOut", this::loginOut);
        server.route("/api/common/queryHelpList", request -> StubServer.ok("ok", server.seed("help")));
        server.userRoute("/api/common/suggestBack", this::suggestBack);
        server.route("/api/common/aboutUs", request -> StubServer.ok("ok", server.seedObject("aboutUs")));
        server.route("/h5/aboutUs.html", this::aboutUsPage);
        server.route("/api/common/updateVersion", this::updateVersion);
        server.route("/api/common/startPicture", this::startPicture);
    }

    /** A text of the object, or "" when it has none. */
    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---- profile -------------------------------------------------------------------------

    /** The profile as the profile and account screens read it; missing texts are empty. */
    private Object selectByUserId(Request request, JsonObject user) {
        JsonObject data = new JsonObject();
        for (String field : PROFILE) {
            data.addProperty(field, string(user, field));
        }
        data.addProperty("headImgUrl", string(user, "headImgUrl"));
        data.addProperty("phone", string(user, "phone"));
        data.addProperty("uniqueId", String.valueOf(Commerce.userId(user)));
        // The text of the user's QR card, which the scanner opens as this user.
        data.addProperty("qrCode", "o2osc_" + Commerce.userId(user));
        int unread = 0;
        synchronized (this) {
            for (JsonObject notice : notices(user)) {
                if (notice.get("readFlag").getAsInt() == 0) {
                    unread++;
                }
            }
        }
        data.addProperty("unReadCount", unread);
        return StubServer.ok("ok", data);
    }

    /** Saves the profile; a new avatar comes as the address the upload gave. */
    private Object updateProfile(Request request, JsonObject user) {
        String sex = request.field("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            return StubServer.fail(0, "Please choose the sex");
        }
        synchronized (this) {
            for (String field : PROFILE) {
                String value = request.field(field);
                // An empty nickname keeps the one there is.
                if (value != null && !("nickname".equals(field) && Commerce.empty(value))) {
                    user.addProperty(field, value.trim());
                }
            }
            if (!Commerce.empty(request.field("headImgUrl"))) {
                user.addProperty("headImgUrl", request.field("headImgUrl"));
            }
        }
        return StubServer.ok("Saved", null);
    }

    /** Binds the phone that the SMS code was sent to, unless another user has it. */
    private Object bindPhone(Request request, JsonObject user) {
        String phone = request.field("phone");
        if (Commerce.empty(phone)) {
            return StubServer.fail(0, "Enter the phone number");
        }
        phone = phone.trim();
        JsonObject owner = mServer.accounts.byPhone(phone);
        if (owner != null && owner != user) {
            return StubServer.fail(0, "This phone number is bound to another account");
        }
        if (!mServer.accounts.takeCode(phone, request.field("code"))) {
            return StubServer.fail(0, "Wrong verification code");
        }
        user.addProperty("phone", phone);
        return StubServer.ok("The phone number has been bound", null);
    }

    // ---- addresses -----------------------------------------------------------------------

    private List<JsonObject> addresses(JsonObject user) {
        return mAddresses.computeIfAbsent(Commerce.userId(user), id -> new ArrayList<>());
    }

    /** The user's delivery address of that id, or null. */
    synchronized JsonObject address(JsonObject user, String userAddressId) {
        for (JsonObject address : addresses(user)) {
            if (string(address, "userAddressId").equals(userAddressId)) {
                return address;
            }
        }
        return null;
    }

    /** The user's addresses, the default one first, then the newest first. */
    private Object addressList(Request request, JsonObject user) {
        synchronized (this) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject address : addresses(user)) {
                rows.add(0, address);
            }
            rows.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
            return StubServer.ok("ok", Commerce.page(rows, request));
        }
    }

    /** Adds an address, or changes one of the user's; a default one makes the others not. */
    private Object saveAddress(Request request, JsonObject user, boolean update) {
        for (String field : new String[]{"userName", "phone", "province", "addr"}) {
            if (Commerce.empty(request.field(field))) {
                return StubServer.fail(0, "Please fill in the consignee, the phone and the address");
            }
        }
        synchronized (this) {
            JsonObject address;
            if (update) {
                address = address(user, request.field("userAddressId"));
                if (address == null) {
                    return StubServer.fail(0, "No such address");
                }
            } else {
                address = new JsonObject();
                address.addProperty("userAddressId", String.valueOf(++mLastAddressId));
                address.addProperty("userId", Commerce.userId(user));
                address.addProperty("status", 1);
                address.addProperty("createdDate", System.currentTimeMillis());
                addresses(user).add(address);
            }
            for (String field : new String[]{"userName", "phone", "mailCode", "province", "city", "zone", "addr"}) {
                String value = request.field(field);
                address.addProperty(field, value == null ? "" : value.trim());
            }
            address.addProperty("isDefault", 0);
            if (Commerce.number(request, "isDefault", 0) == 1) {
                makeDefault(user, address);
            }
        }
        return StubServer.ok(update ? "The address has been changed" : "The address has been added", null);
    }

    private void makeDefault(JsonObject user, JsonObject address) {
        for (JsonObject other : addresses(user)) {
            other.addProperty("isDefault", other == address ? 1 : 0);
        }
    }

    private Object setDefaultAddress(Request request, JsonObject user) {
        synchronized (this) {
            JsonObject address = address(user, request.field("userAddressId"));
            if (address == null) {
                return StubServer.fail(0, "No such address");
            }
            makeDefault(user, address);
        }
        return StubServer.ok("This is now the default address", null);
    }

    private Object deleteAddress(Request request, JsonObject user) {
        synchronized (this) {
            JsonObject address = address(user, request.field("userAddressId"));
            if (address == null) {
                return StubServer.fail(0, "No such address");
            }
            addresses(user).remove(address);
        }
        return StubServer.ok("The address has been deleted", null);
    }

    // ---- notices -------------------------------------------------------------------------

    /** The user's notices: the platform's notices (the seeds), each unread at first. */
    private List<JsonObject> notices(JsonObject user) {
        return mNotices.computeIfAbsent(Commerce.userId(user), id -> {
            List<JsonObject> notices = new ArrayList<>();
            int umId = 0;
            for (JsonElement seed : mServer.seed("userNotices")) {
                JsonObject notice = seed.getAsJsonObject().deepCopy();
                notice.addProperty("umId", ++umId);
                notice.addProperty("readFlag", 0);
                notices.add(notice);
            }
            notices.sort((a, b) -> Long.compare(b.get("sendTime").getAsLong(), a.get("sendTime").getAsLong()));
            return notices;
        });
    }

    private Object noticeList(Request request, JsonObject user) {
        synchronized (this) {
            return StubServer.ok("ok", Commerce.page(notices(user), request));
        }
    }

    /** One notice, which is read from now on. */
    private Object noticeDetail(Request request, JsonObject user) {
        synchronized (this) {
            for (JsonObject notice : notices(user)) {
                if (String.valueOf(notice.get("umId").getAsInt()).equals(request.field("umId"))) {
                    notice.addProperty("readFlag", 1);
                    JsonObject data = new JsonObject();
                    for (String field : new String[]{"title", "message", "sendTime"}) {
                        data.add(field, notice.get(field));
                    }
                    return StubServer.ok("ok", data);
                }
            }
        }
        return StubServer.fail(0, "No such notice");
    }

    // ---- settings ------------------------------------------------------------------------

    private Object loginOut(Request request, JsonObject user) {
        mServer.accounts.endSession(request);
        return StubServer.ok("Logged out", null);
    }

    /** Keeps a feedback (type 0) or business-cooperation (type 1) request. */
    private Object suggestBack(Request request, JsonObject user) {
        if (Commerce.empty(request.field("content")) || Commerce.empty(request.field("phone"))) {
            return StubServer.fail(0, "Please fill in the content and the phone number");
        }
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("userId", Commerce.userId(user));
        suggestion.addProperty("type", Commerce.number(request, "type", 0));
        suggestion.addProperty("content", request.field("content").trim());
        suggestion.addProperty("phone", request.field("phone").trim());
        suggestion.addProperty("imgUrl", request.field("imgUrl") == null ? "" : request.field("imgUrl"));
        suggestion.addProperty("createdDate", System.currentTimeMillis());
        synchronized (this) {
            mSuggestions.add(suggestion);
        }
        return StubServer.ok("Thank you, we have received it", null);
    }

    /** The feedback kept so far, as a JSON array. */
    synchronized String suggestions() {
        JsonArray all = new JsonArray();
        for (JsonObject suggestion : mSuggestions) {
            all.add(suggestion.deepCopy());
        }
        return all.toString();
    }

    /** The page that the about-us link shows: the introduction. */
    private Object aboutUsPage(Request request) {
        return StubServer.page("About us", "<p>" + StubServer.escape(mServer.seedObject("aboutUs").get("introduce").getAsString()) + "</p>");
    }

    /** The latest version of the app, its notes and where to download it. */
    private Object updateVersion(Request request) {
        JsonObject version = mServer.seedObject("version");
        return StubServer.ok("The latest version is " + version.get("version").getAsString(), version);
    }

    /** The splash picture: its address at the top level of the answer, as the bean reads it. */
    private Object startPicture(Request request) {
        JsonObject answer = StubServer.ok("ok", null);
        answer.add("picture", mServer.seedObject("startPicture").get("picture"));
        return answer;
    }
}
