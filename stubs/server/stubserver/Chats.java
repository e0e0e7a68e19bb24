/*
 * Stand-in server: chat and contacts. Each user's contact groups (seeded from data.json's
 * friendGroups), friends with their group and remark, and friend requests; where the users are
 * (the userLng/userLat that the app's requests carry), for the people nearby and the distances;
 * and RongCloud's IM server (api.rong.example/im/...): the messages of each conversation, which
 * reach the other user when that user's IM connects, the conversations with their unread counts,
 * and their removal.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import stubserver.StubServer.Request;

class Chats {
    private static final int NOT_CONNECTED = 401;
    /** The IM's object name of information notices, and the friend-deletion notice's prefix. */
    private static final String INFO_NOTICE = "RC:InfoNtf";
    private static final String DELETED_FRIEND = "DF_";
    /** MessageTag's flags: stored in the conversation; counted as unread. */
    private static final int PERSISTED = 1;
    private static final int COUNTED = 2;
    private static final int PRIVATE = 1;
    /** How far away people count as nearby. */
    private static final double NEARBY_KM = 50;
    private static final String DEFAULT_AVATAR = "http://www.market.example/files/avatar_default.png";

    private final StubServer mServer;
    /** Each user's groups (id, groupName), by user id. */
    private final Map<Integer, List<JsonObject>> mGroups = new HashMap<>();
    /** Each user's friends, by user id and then the friend's user id. */
    private final Map<Integer, Map<Integer, Friend>> mFriends = new HashMap<>();
    private final List<FriendRequest> mRequests = new ArrayList<>();
    /** Where each user was last (longitude, latitude), by user id. */
    private final Map<Integer, double[]> mPositions = new HashMap<>();
    private int mLastGroupId;
    /** The IM's messages, in the order they were sent; a message's id is its place here, plus one. */
    private final List<ImMessage> mMessages = new ArrayList<>();
    /** The id of the last message handed to each IM user (rongCloudId). */
    private final Map<String, Integer> mDelivered = new HashMap<>();
    /** By conversation (conversationKey): the last message id when it was removed / read. */
    private final Map<String, Integer> mRemovedUpTo = new HashMap<>();
    private final Map<String, Integer> mReadUpTo = new HashMap<>();

    Chats(StubServer server) {
        mServer = server;
        userRoute("/api/chat/selectUserGroup", this::selectUserGroup);
        userRoute("/api/chat/addGroup", this::addGroup);
        userRoute("/api/chat/editGroup", this::editGroup);
        userRoute("/api/chat/deleteGroup", this::deleteGroup);
        userRoute("/api/chat/getGroupList", this::getGroupList);
        userRoute("/api/chat/queryFriendInfo", this::queryFriendInfo);
        userRoute("/api/chat/queryFriendByRId", this::queryFriendByRId);
        userRoute("/api/chat/searchFriend", this::searchFriend);
        userRoute("/api/chat/nearbyFriend", this::nearbyFriend);
        userRoute("/api/chat/addFriend", this::addFriend);
        userRoute("/api/chat/newFriend", this::newFriend);
        userRoute("/api/chat/receiveNewFriend", this::receiveNewFriend);
        userRoute("/api/chat/getUnReadMsg", this::getUnReadMsg);
        userRoute("/api/userFriendShip/updateGroup", this::updateGroup);
        userRoute("/api/userFriendShip/updateRemark", this::updateRemark);
        userRoute("/api/userFriendShip/deleteUserOrFriend", this::deleteUserOrFriend);
        imRoute("/im/send", this::imSend);
        imRoute("/im/sync", this::imSync);
        imRoute("/im/conversations", this::imConversations);
        imRoute("/im/history", this::imHistory);
        imRoute("/im/remove", this::imRemove);
        imRoute("/im/read", this::imRead);
    }

    /**
     * Answers the requests of a logged-in user (code 101 without one), one request at a time: the
     * state is shared by all.
     */
    private void userRoute(String path, BiFunction<Request, JsonObject, Object> answer) {
        mServer.userRoute(path, (request, user) -> {
            synchronized (this) {
                return answer.apply(request, user);
            }
        });
    }

    /** Answers the IM calls of the IM user (rongCloudId) whose token the request carries. */
    private void imRoute(String path, BiFunction<Request, String, Object> answer) {
        mServer.route(path, request -> {
            synchronized (this) {
                String user = imUser(request);
                return user == null ? StubServer.fail(NOT_CONNECTED, "Not connected") : answer.apply(request, user);
            }
        });
    }

    /** Keeps where the request's user is, when the request tells it (userLng, userLat). */
    synchronized void notePosition(Request request) {
        JsonObject user = mServer.accounts.user(request);
        if (user == null) {
            return;
        }
        try {
            double lng = Double.parseDouble(request.field("userLng"));
            double lat = Double.parseDouble(request.field("userLat"));
            if (Math.abs(lng) <= 180 && Math.abs(lat) <= 90) {
                mPositions.put(Commerce.userId(user), new double[]{lng, lat});
            }
        } catch (NullPointerException | NumberFormatException e) {
            // No position in this request.
        }
    }

    // ---- users ---------------------------------------------------------------------------

    /** The user whose id the text is, or null. */
    private JsonObject userById(String userId) {
        return mServer.accounts.byId(Commerce.number(userId, -1));
    }

    /** The user's avatar, or the stand-in server's default one while the user has none. */
    private static String avatar(JsonObject user) {
        String headImgUrl = Commerce.string(user, "headImgUrl");
        return Commerce.empty(headImgUrl) ? DEFAULT_AVATAR : headImgUrl;
    }

    /** The name under which the viewer sees the user: the viewer's remark, else the nickname. */
    private String displayName(JsonObject viewer, JsonObject user) {
        Friend friend = friends(viewer).get(Commerce.userId(user));
        return friend != null && !Commerce.empty(friend.remark) ? friend.remark : Commerce.string(user, "nickname");
    }

    /** The distance between the two users in km with two decimals, or "" while one is not placed. */
    private String distance(JsonObject from, JsonObject to) {
        double km = kilometres(from, to);
        return Double.isNaN(km) ? "" : String.format(Locale.ROOT, "%.2f", km);
    }

    private double kilometres(JsonObject from, JsonObject to) {
        double[] a = mPositions.get(Commerce.userId(from));
        double[] b = mPositions.get(Commerce.userId(to));
        if (a == null || b == null) {
            return Double.NaN;
        }
        return Places.metres(a[1], a[0], b[1], b[0]) / 1000;
    }

    // ---- groups --------------------------------------------------------------------------

    /** The user's groups, the seeded ones at first. */
    private List<JsonObject> groups(JsonObject user) {
        return mGroups.computeIfAbsent(Commerce.userId(user), id -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement name : mServer.seed("friendGroups")) {
                groups.add(newGroup(name.getAsString()));
            }
            return groups;
        });
    }

    private JsonObject newGroup(String name) {
        JsonObject group = new JsonObject();
        group.addProperty("groupName", name);
        group.addProperty("id", ++mLastGroupId);
        return group;
    }

    private JsonObject group(JsonObject user, String groupId) {
        int id = Commerce.number(groupId, -1);
        for (JsonObject group : groups(user)) {
            if (group.get("id").getAsInt() == id) {
                return group;
            }
        }
        return null;
    }

    private JsonObject groupByName(JsonObject user, String name) {
        for (JsonObject group : groups(user)) {
            if (group.get("groupName").getAsString().equals(name)) {
                return group;
            }
        }
        return null;
    }

    private Object selectUserGroup(Request request, JsonObject user) {
        JsonArray groups = new JsonArray();
        for (JsonObject group : groups(user)) {
            groups.add(group);
        }
        return StubServer.ok("ok", groups);
    }

    private Object addGroup(Request request, JsonObject user) {
        String name = request.field("groupName");
        if (Commerce.empty(name)) {
            return StubServer.fail(0, "Enter a name for the group");
        }
        if (groupByName(user, name.trim()) != null) {
            return StubServer.fail(0, "There is already a group of this name");
        }
        groups(user).add(newGroup(name.trim()));
        return StubServer.ok("The group has been added", null);
    }

    private Object editGroup(Request request, JsonObject user) {
        JsonObject group = group(user, request.field("id"));
        if (group == null) {
            return StubServer.fail(0, "No such group");
        }
        String name = request.field("groupName");
        if (Commerce.empty(name)) {
            return StubServer.fail(0, "Enter a name for the group");
        }
        JsonObject sameName = groupByName(user, name.trim());
        if (sameName != null && sameName != group) {
            return StubServer.fail(0, "There is already a group of this name");
        }
        group.addProperty("groupName", name.trim());
        return StubServer.ok("The group has been renamed", null);
    }

    /** Deletes the group; its friends move to the first group left. The last group stays. */
    private Object deleteGroup(Request request, JsonObject user) {
        JsonObject group = group(user, request.field("id"));
        if (group == null) {
            return StubServer.fail(0, "No such group");
        }
        List<JsonObject> groups = groups(user);
        if (groups.size() == 1) {
            return StubServer.fail(0, "Keep at least one group");
        }
        groups.remove(group);
        int moveTo = groups.get(0).get("id").getAsInt();
        for (Friend friend : friends(user).values()) {
            if (friend.groupId == group.get("id").getAsInt()) {
                friend.groupId = moveTo;
            }
        }
        return StubServer.ok("The group has been deleted", null);
    }

    /** The friends in one of the user's groups, a page at a time. */
    private Object getGroupList(Request request, JsonObject user) {
        JsonObject group = group(user, request.field("id"));
        if (group == null) {
            return StubServer.fail(0, "No such group");
        }
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<Integer, Friend> entry : friends(user).entrySet()) {
            JsonObject friend = mServer.accounts.byId(entry.getKey());
            if (friend != null && entry.getValue().groupId == group.get("id").getAsInt()) {
                JsonObject item = new JsonObject();
                item.addProperty("distance", distance(user, friend));
                item.addProperty("friendId", Commerce.userId(friend));
                item.addProperty("headImgUrl", avatar(friend));
                item.addProperty("nickname", displayName(user, friend));
                item.addProperty("rongCloudId", Commerce.string(friend, "rongCloudId"));
                items.add(item);
            }
        }
        return StubServer.ok("ok", Commerce.page(items, request));
    }

    // ---- friends -------------------------------------------------------------------------

    /** The user's friends by their user ids, in the order they became friends. */
    private Map<Integer, Friend> friends(JsonObject user) {
        return mFriends.computeIfAbsent(Commerce.userId(user), id -> new LinkedHashMap<>());
    }

    private boolean areFriends(JsonObject user, JsonObject other) {
        return friends(user).containsKey(Commerce.userId(other));
    }

    /** The user's friend whom the request names (friendId), or null. */
    private Friend friend(JsonObject user, Request request) {
        JsonObject other = userById(request.field("friendId"));
        return other == null ? null : friends(user).get(Commerce.userId(other));
    }

    /** A user's profile as the viewer sees it; a stranger's groupId is the viewer's first group. */
    private Object queryFriendInfo(Request request, JsonObject viewer) {
        JsonObject user = userById(request.field("friendId"));
        if (user == null) {
            return StubServer.fail(0, "No such user");
        }
        Friend friend = friends(viewer).get(Commerce.userId(user));
        JsonObject group = friend != null ? group(viewer, String.valueOf(friend.groupId)) : groups(viewer).get(0);
        JsonObject data = new JsonObject();
        data.addProperty("birthday", Commerce.string(user, "birthday"));
        double km = kilometres(viewer, user);
        data.addProperty("distance", Double.isNaN(km) ? 0 : Math.round(km * 100) / 100.0);
        data.addProperty("email", Commerce.string(user, "email"));
        data.addProperty("friendId", Commerce.userId(user));
        data.addProperty("friendType", friend != null ? 1 : 0);
        data.addProperty("groupId", group.get("id").getAsInt());
        data.addProperty("groupName", friend != null ? group.get("groupName").getAsString() : null);
        data.addProperty("headImgUrl", avatar(user));
        data.addProperty("nationality", Commerce.string(user, "nationality"));
        data.addProperty("nickname", displayName(viewer, user));
        data.addProperty("phone", Commerce.string(user, "phone"));
        data.addProperty("rongCloudId", Commerce.string(user, "rongCloudId"));
        // The profile screen reads the sex without a check: "0" while the user has given none.
        String sex = Commerce.string(user, "sex");
        data.addProperty("sex", sex != null ? sex : "0");
        String uniqueId = Commerce.string(user, "uniqueId");
        data.addProperty("uniqueId", uniqueId != null ? uniqueId : String.valueOf(Commerce.userId(user)));
        data.addProperty("userSign", Commerce.string(user, "userSign"));
        return StubServer.ok("ok", data);
    }

    /** The name and avatar of an IM user, as the logged-in user sees them. */
    private Object queryFriendByRId(Request request, JsonObject viewer) {
        JsonObject user = mServer.accounts.byRongCloudId(request.field("rongCloudId"));
        if (user == null) {
            return StubServer.fail(0, "No such user");
        }
        JsonObject data = new JsonObject();
        data.addProperty("headImgUrl", avatar(user));
        data.addProperty("nickname", displayName(viewer, user));
        return StubServer.ok("ok", data);
    }

    /** The other users whose phone number or nickname holds the keyword (sent as phone). */
    private Object searchFriend(Request request, JsonObject viewer) {
        String keyword = request.field("phone");
        if (Commerce.empty(keyword)) {
            return StubServer.fail(0, "Enter a keyword");
        }
        keyword = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject user : mServer.accounts.users()) {
            String phone = Commerce.string(user, "phone");
            String nickname = Commerce.string(user, "nickname");
            if (Commerce.userId(user) != Commerce.userId(viewer) && (phone != null && phone.contains(keyword)
                    || nickname != null && nickname.toLowerCase(Locale.ROOT).contains(keyword))) {
                Friend friend = friends(viewer).get(Commerce.userId(user));
                JsonObject item = new JsonObject();
                item.addProperty("groupId", friend != null ? friend.groupId : 0);
                item.addProperty("headImgUrl", avatar(user));
                item.addProperty("nickname", displayName(viewer, user));
                item.addProperty("distance", distance(viewer, user));
                item.addProperty("status", friend != null ? 1 : 0);
                item.addProperty("friendId", Commerce.userId(user));
                items.add(item);
            }
        }
        return StubServer.ok("ok", Commerce.page(items, request, "pagesize"));
    }

    /** The other users known to be within NEARBY_KM, the nearest first, a page at a time. */
    private Object nearbyFriend(Request request, JsonObject viewer) {
        if (!mPositions.containsKey(Commerce.userId(viewer))) {
            return StubServer.fail(0, "Your position is not known yet");
        }
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : mServer.accounts.users()) {
            if (Commerce.userId(user) != Commerce.userId(viewer) && kilometres(viewer, user) <= NEARBY_KM) {
                users.add(user);
            }
        }
        users.sort(Comparator.comparingDouble(user -> kilometres(viewer, user)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject user : users) {
            JsonObject item = new JsonObject();
            item.addProperty("distance", distance(viewer, user));
            item.addProperty("friendId", Commerce.userId(user));
            item.addProperty("friendType", areFriends(viewer, user) ? 1 : 0);
            item.addProperty("headImgUrl", avatar(user));
            item.addProperty("nickname", displayName(viewer, user));
            item.addProperty("rongCloudId", Commerce.string(user, "rongCloudId"));
            items.add(item);
        }
        return StubServer.ok("ok", Commerce.page(items, request));
    }

    /** A friend request, to be accepted by the other user; the friend goes into friendGroupId. */
    private Object addFriend(Request request, JsonObject user) {
        JsonObject other = userById(request.field("friendId"));
        if (other == null) {
            return StubServer.fail(0, "No such user");
        }
        if (Commerce.userId(other) == Commerce.userId(user)) {
            return StubServer.fail(0, "You can't add yourself");
        }
        if (areFriends(user, other)) {
            return StubServer.fail(0, "Already in your contacts");
        }
        JsonObject group = group(user, request.field("friendGroupId"));
        FriendRequest friendRequest = pendingRequest(Commerce.userId(user), Commerce.userId(other));
        if (friendRequest == null) {
            friendRequest = new FriendRequest(Commerce.userId(user), Commerce.userId(other));
            mRequests.add(friendRequest);
        }
        friendRequest.groupId = (group != null ? group : groups(user).get(0)).get("id").getAsInt();
        friendRequest.leaveMessage = request.field("leaveMessage");
        friendRequest.seen = false;
        return StubServer.ok("The friend request has been sent", null);
    }

    private FriendRequest pendingRequest(int from, int to) {
        for (FriendRequest friendRequest : mRequests) {
            if (friendRequest.from == from && friendRequest.to == to && !friendRequest.accepted) {
                return friendRequest;
            }
        }
        return null;
    }

    /** The requests waiting for the user, the latest first; now they count as seen. */
    private Object newFriend(Request request, JsonObject user) {
        JsonArray requests = new JsonArray();
        for (int i = mRequests.size() - 1; i >= 0; i--) {
            FriendRequest friendRequest = mRequests.get(i);
            JsonObject from = mServer.accounts.byId(friendRequest.from);
            if (friendRequest.to == Commerce.userId(user) && !friendRequest.accepted && from != null) {
                friendRequest.seen = true;
                JsonObject item = new JsonObject();
                item.addProperty("friendId", friendRequest.from);
                item.addProperty("headImgUrl", avatar(from));
                item.addProperty("nickname", Commerce.string(from, "nickname"));
                item.addProperty("leaveMessage", friendRequest.leaveMessage);
                item.addProperty("distance", distance(user, from));
                requests.add(item);
            }
        }
        return StubServer.ok("ok", requests);
    }

    /** Accepts the request of friendId: each is then in the other's contacts. */
    private Object receiveNewFriend(Request request, JsonObject user) {
        JsonObject from = userById(request.field("friendId"));
        FriendRequest friendRequest = from == null ? null : pendingRequest(Commerce.userId(from), Commerce.userId(user));
        if (friendRequest == null) {
            return StubServer.fail(0, "There is no friend request from this user");
        }
        friendRequest.accepted = true;
        FriendRequest crossed = pendingRequest(Commerce.userId(user), Commerce.userId(from));
        if (crossed != null) {
            crossed.accepted = true;
        }
        JsonObject group = group(from, String.valueOf(friendRequest.groupId));
        friends(from).put(Commerce.userId(user), new Friend((group != null ? group : groups(from).get(0)).get("id").getAsInt()));
        friends(user).putIfAbsent(Commerce.userId(from), new Friend(groups(user).get(0).get("id").getAsInt()));
        return StubServer.ok("You are friends now", null);
    }

    /** How many friend requests wait for the user unseen. */
    private Object getUnReadMsg(Request request, JsonObject user) {
        int unread = 0;
        for (FriendRequest friendRequest : mRequests) {
            if (friendRequest.to == Commerce.userId(user) && !friendRequest.accepted && !friendRequest.seen) {
                unread++;
            }
        }
        JsonObject answer = StubServer.ok("ok", null);
        answer.addProperty("unRead", unread);
        return answer;
    }

    private Object updateGroup(Request request, JsonObject user) {
        Friend friend = friend(user, request);
        if (friend == null) {
            return StubServer.fail(0, "Not in your contacts");
        }
        JsonObject group = group(user, request.field("groupId"));
        if (group == null) {
            return StubServer.fail(0, "No such group");
        }
        friend.groupId = group.get("id").getAsInt();
        return StubServer.ok("The friend has been moved", null);
    }

    private Object updateRemark(Request request, JsonObject user) {
        Friend friend = friend(user, request);
        if (friend == null) {
            return StubServer.fail(0, "Not in your contacts");
        }
        String remark = request.field("remark");
        if (Commerce.empty(remark)) {
            return StubServer.fail(0, "Enter a remark");
        }
        friend.remark = remark.trim();
        return StubServer.ok("The remark has been saved", null);
    }

    /**
     * Ends the friendship on both sides; the other user's IM gets the notice "DF_" + this user's
     * IM id, on which the app removes the conversation.
     */
    private Object deleteUserOrFriend(Request request, JsonObject user) {
        JsonObject other = userById(request.field("friendId"));
        if (other == null || !areFriends(user, other)) {
            return StubServer.fail(0, "Not in your contacts");
        }
        friends(user).remove(Commerce.userId(other));
        friends(other).remove(Commerce.userId(user));
        JsonObject notice = new JsonObject();
        notice.addProperty("message", DELETED_FRIEND + Commerce.string(user, "rongCloudId"));
        mMessages.add(new ImMessage(mMessages.size() + 1, PRIVATE, Commerce.string(user, "rongCloudId"),
                Commerce.string(other, "rongCloudId"), INFO_NOTICE, notice.toString(), 0));
        return StubServer.ok("The friend has been deleted", null);
    }

    // ---- IM ------------------------------------------------------------------------------

    /** The IM user (rongCloudId) of the request's token, or null. */
    private String imUser(Request request) {
        JsonObject user = mServer.accounts.byToken(request.field("token"));
        return user == null ? null : Commerce.string(user, "rongCloudId");
    }

    private static String conversationKey(String user, int type, String target) {
        return user + "|" + type + "|" + target;
    }

    /** Whether the message is in the user's conversation of that type with the target. */
    private static boolean inConversation(ImMessage message, String user, int type, String target) {
        return message.type == type && (message.from.equals(user) && message.to.equals(target)
                || message.from.equals(target) && message.to.equals(user));
    }

    /** The message as the user sees it: targetId is the other side. */
    private static JsonObject asSeenBy(ImMessage message, String user) {
        JsonObject json = new JsonObject();
        json.addProperty("conversationType", message.type);
        json.addProperty("targetId", message.from.equals(user) ? message.to : message.from);
        json.addProperty("senderUserId", message.from);
        json.addProperty("objectName", message.objectName);
        json.addProperty("content", message.content);
        return json;
    }

    private Object imSend(Request request, String user) {
        String target = request.field("targetId");
        String objectName = request.field("objectName");
        if (Commerce.empty(target) || Commerce.empty(objectName) || request.field("content") == null) {
            return StubServer.fail(0, "Incomplete message");
        }
        ImMessage message = new ImMessage(mMessages.size() + 1, Commerce.number(request, "type", PRIVATE), user, target,
                objectName, request.field("content"), Commerce.number(request, "flag", 0));
        mMessages.add(message);
        return StubServer.ok("ok", asSeenBy(message, user));
    }

    /** The messages that reached the user since the last sync. */
    private Object imSync(Request request, String user) {
        JsonArray messages = new JsonArray();
        for (ImMessage message : mMessages) {
            if (message.to.equals(user) && message.id > mDelivered.getOrDefault(user, 0)) {
                messages.add(asSeenBy(message, user));
            }
        }
        mDelivered.put(user, mMessages.size());
        return StubServer.ok("ok", messages);
    }

    /**
     * The user's conversations of the types (values, comma-separated), the latest first: each its
     * latest message and how many of its messages the user has not read.
     */
    private Object imConversations(Request request, String user) {
        List<Integer> types = new ArrayList<>();
        for (String type : String.valueOf(request.field("types")).split(",")) {
            types.add(Commerce.number(type, -1));
        }
        Map<String, ImMessage> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (ImMessage message : mMessages) {
            if ((message.flag & PERSISTED) == 0 || !types.contains(message.type)
                    || !message.from.equals(user) && !message.to.equals(user)) {
                continue;
            }
            String target = message.from.equals(user) ? message.to : message.from;
            String key = conversationKey(user, message.type, target);
            latest.put(key, message);
            if (message.to.equals(user) && (message.flag & COUNTED) != 0 && message.id > mReadUpTo.getOrDefault(key, 0)) {
                unread.merge(key, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, ImMessage>> shown = new ArrayList<>();
        for (Map.Entry<String, ImMessage> entry : latest.entrySet()) {
            if (entry.getValue().id > mRemovedUpTo.getOrDefault(entry.getKey(), 0)) {
                shown.add(entry);
            }
        }
        shown.sort((a, b) -> b.getValue().id - a.getValue().id);
        JsonArray conversations = new JsonArray();
        for (Map.Entry<String, ImMessage> entry : shown) {
            JsonObject conversation = new JsonObject();
            conversation.add("latestMessage", asSeenBy(entry.getValue(), user));
            conversation.addProperty("unreadMessageCount", unread.getOrDefault(entry.getKey(), 0));
            conversations.add(conversation);
        }
        return StubServer.ok("ok", conversations);
    }

    /** The stored messages of the user's conversation, the oldest first. */
    private Object imHistory(Request request, String user) {
        int type = Commerce.number(request, "type", PRIVATE);
        String target = request.field("targetId");
        JsonArray messages = new JsonArray();
        for (ImMessage message : mMessages) {
            if ((message.flag & PERSISTED) != 0 && inConversation(message, user, type, target)) {
                messages.add(asSeenBy(message, user));
            }
        }
        return StubServer.ok("ok", messages);
    }

    /** Takes the conversation off the user's list, until a newer message comes in it. */
    private Object imRemove(Request request, String user) {
        mRemovedUpTo.put(conversationKey(user, Commerce.number(request, "type", PRIVATE), request.field("targetId")), mMessages.size());
        return StubServer.ok("ok", null);
    }

    /** Counts the conversation's messages so far as read by the user. */
    private Object imRead(Request request, String user) {
        mReadUpTo.put(conversationKey(user, Commerce.number(request, "type", PRIVATE), request.field("targetId")), mMessages.size());
        return StubServer.ok("ok", null);
    }

    // ---- state ---------------------------------------------------------------------------

    /** A friend in a user's contacts. */
    private static class Friend {
        int groupId;
        String remark;

        Friend(int groupId) {
            this.groupId = groupId;
        }
    }

    /** A friend request; accepted ones are kept, seen ones no longer count as unread. */
    private static class FriendRequest {
        final int from;
        final int to;
        int groupId;
        String leaveMessage;
        boolean accepted;
        boolean seen;

        FriendRequest(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }

    /** One IM message between two IM users (rongCloudIds), with its MessageTag flag. */
    private static class ImMessage {
        final int id;
        final int type;
        final String from;
        final String to;
        final String objectName;
        final String content;
        final int flag;

        ImMessage(int id, int type, String from, String to, String objectName, String content, int flag) {
            this.id = id;
            this.type = type;
            this.from = from;
            this.to = to;
            this.objectName = objectName;
            this.content = content;
            this.flag = flag;
        }
    }
}
