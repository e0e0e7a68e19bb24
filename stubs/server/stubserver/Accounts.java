/*
 * Stand-in server: the users, their SMS codes and sessions, the logins (phone, WeChat, Facebook),
 * the terms of service, and RongCloud's check of the IM tokens it hands out.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer.Request;

class Accounts {
    private static final String SESSION = "token";
    private final StubServer mServer;
    private final List<JsonObject> mUsers = new CopyOnWriteArrayList<>();
    /** The SMS code last sent to each phone. */
    private final Map<String, String> mCodes = new ConcurrentHashMap<>();
    /** The logged-in user of each session. */
    private final Map<String, JsonObject> mSessions = new ConcurrentHashMap<>();
    private final Random mRandom = new Random();

    Accounts(StubServer server) {
        mServer = server;
        server.route("/api/user/sendCode", this::sendCode);
        server.route("/api/userInfo/sendCode", this::sendCode);
        server.route("/api/user/register", this::register);
        server.route("/api/user/forgetPassword", this::forgetPassword);
        server.route("/api/user/login", this::login);
        server.route("/api/user/wxLogin", request -> thirdPartyLogin(request, "wx"));
        server.route("/api/user/faceBookLogin", request -> thirdPartyLogin(request, "fb" + request.field("type")));
        server.route("/api/common/getProtocol", this::getProtocol);
        server.route("/connect", this::connectIm);
    }

    /** The user of the request's session, or null. */
    JsonObject user(Request request) {
        String session = request.cookies.get(SESSION);
        return session == null ? null : mSessions.get(session);
    }

    /** Ends the session of the request: its user is logged out. */
    void endSession(Request request) {
        String session = request.cookies.get(SESSION);
        if (session != null) {
            mSessions.remove(session);
        }
    }

    /** All users, in the order they were created. */
    List<JsonObject> users() {
        return Collections.unmodifiableList(mUsers);
    }

    /** The code the stand-in "sent" to the phone last: it is printed to the log too. */
    String lastCode(String phone) {
        return mCodes.get(phone);
    }

    /** The user whose phone that is, or null. */
    JsonObject byPhone(String phone) {
        return byField("phone", phone);
    }

    /** The user of that id, or null. */
    JsonObject byId(int userId) {
        for (JsonObject user : mUsers) {
            if (Commerce.userId(user) == userId) {
                return user;
            }
        }
        return null;
    }

    /** The user of that IM id, or null. */
    JsonObject byRongCloudId(String rongCloudId) {
        return byField("rongCloudId", rongCloudId);
    }

    /** The user to whom RongCloud handed out that IM token, or null. */
    JsonObject byToken(String token) {
        return byField("rongCloudToken", token);
    }

    private JsonObject byField(String name, String value) {
        for (JsonObject user : mUsers) {
            if (value != null && value.equals(Commerce.string(user, name))) {
                return user;
            }
        }
        return null;
    }

    private Object sendCode(Request request) {
        String phone = request.field("phone");
        if (Commerce.empty(phone)) {
            return StubServer.fail(0, "Enter the phone number");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone.trim(), code);
        System.out.println("stand-in server: SMS to " + phone.trim() + ": your code is " + code);
        return StubServer.ok("The code has been sent", null);
    }

    /** Takes the code if it is the one sent to the phone; a code works once. */
    boolean takeCode(String phone, String code) {
        return code != null && mCodes.remove(phone, code);
    }

    private Object register(Request request) {
        String phone = request.field("phone");
        String password = request.field("password");
        if (Commerce.empty(phone) || Commerce.empty(password)) {
            return StubServer.fail(0, "Enter the phone number and the password");
        }
        if (byPhone(phone) != null) {
            return StubServer.fail(0, "This phone number is already registered");
        }
        if (!takeCode(phone, request.field("code"))) {
            return StubServer.fail(0, "Wrong verification code");
        }
        JsonObject user = newUser();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickname", phone);
        user.addProperty("nationality", request.field("nationality"));
        mUsers.add(user);
        return StubServer.ok("Registered", null);
    }

    private Object forgetPassword(Request request) {
        String phone = request.field("phone");
        JsonObject user = phone == null ? null : byPhone(phone);
        if (user == null) {
            return StubServer.fail(0, "This phone number is not registered");
        }
        if (Commerce.empty(request.field("password"))) {
            return StubServer.fail(0, "Enter the password");
        }
        if (!takeCode(phone, request.field("code"))) {
            return StubServer.fail(0, "Wrong verification code");
        }
        user.addProperty("password", request.field("password"));
        return StubServer.ok("The password has been changed", null);
    }

    private Object login(Request request) {
        JsonObject user = request.field("phone") == null ? null : byPhone(request.field("phone"));
        if (user == null || !Commerce.string(user, "password").equals(request.field("password"))) {
            return StubServer.fail(0, "Wrong phone number or password");
        }
        return startSession(request, user, "Logged in");
    }

    /** Signs in the user of a WeChat or Facebook account, creating them on the first sign-in. */
    private Object thirdPartyLogin(Request request, String platform) {
        String openId = request.field("openId");
        if (Commerce.empty(openId)) {
            return StubServer.fail(0, "Sign-in failed");
        }
        JsonObject user = byField("openId", platform + ":" + openId);
        if (user != null) {
            return startSession(request, user, "Logged in");
        }
        user = newUser();
        user.addProperty("openId", platform + ":" + openId);
        user.addProperty("nickname", request.field("nickname"));
        user.addProperty("headImgUrl", request.field("headImgUrl"));
        user.addProperty("sex", request.field("sex"));
        mUsers.add(user);
        return startSession(request, user, "Logged in");
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        int userId = 1000 + mUsers.size() + 1;
        user.addProperty("userId", userId);
        user.addProperty("userType", 1);
        user.addProperty("createdDate", System.currentTimeMillis());
        user.addProperty("rongCloudId", "u" + userId);
        user.addProperty("rongCloudToken", UUID.randomUUID().toString());
        return user;
    }

    private Object startSession(Request request, JsonObject user, String msg) {
        String session = UUID.randomUUID().toString();
        mSessions.put(session, user);
        request.cookiesOut.add(SESSION + "=" + session + "; Path=/");
        JsonObject userInfo = user.deepCopy();
        userInfo.remove("password");
        JsonObject data = new JsonObject();
        data.add("userInfo", userInfo);
        return StubServer.ok(msg, data);
    }

    /** The terms of service in the language asked for, else in the first language. */
    private Object getProtocol(Request request) {
        JsonObject protocols = mServer.seedObject("protocols");
        JsonElement text = protocols.get(String.valueOf(request.field("languageId")));
        JsonObject data = new JsonObject();
        data.addProperty("pType", 1);
        data.add("protocols", text != null ? text : protocols.entrySet().iterator().next().getValue());
        return StubServer.ok("ok", data);
    }

    /** RongCloud's check of an IM token: the user id it was handed out to. */
    private Object connectIm(Request request) {
        JsonObject user = byToken(request.field("token"));
        return user == null ? StubServer.status(401, "token incorrect") : StubServer.status(200, Commerce.string(user, "rongCloudId"));
    }
}
