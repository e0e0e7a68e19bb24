/*
 * Stand-in server: the users' posts of the jobs board. A post waits for the platform's review
 * (status 0), then shows on the board (1) or is refused (2); the platform reviews posts through
 * an admin path. The share page of a post (h5/share/share.html?id=) shows it to a web view.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Request;

class Posts {
    static final int UNDER_REVIEW = 0;
    static final int PUBLISHED = 1;
    static final int REFUSED = 2;
    private final StubServer mServer;
    /** The posts, newest first. */
    private final List<JsonObject> mPosts = new ArrayList<>();
    private int mLastPostId;

    Posts(StubServer server) {
        mServer = server;
        for (JsonElement post : server.seed("posts")) {
            mPosts.add(post.getAsJsonObject().deepCopy());
            mLastPostId = Math.max(mLastPostId, post.getAsJsonObject().get("publishId").getAsInt());
        }
        mPosts.sort(Comparator.comparingLong((JsonObject post) -> post.get("publishDate").getAsLong()).reversed());
        Commerce.route(server, "/api/userPublish/queryAllUserPublish", this::queryAllUserPublish);
        Commerce.userRoute(server, "/api/userPublish/insertUserPublish", this::insertUserPublish);
        Commerce.userRoute(server, "/api/userPublish/selectStatusUserPublish", this::selectStatusUserPublish);
        Commerce.route(server, "/api/admin/reviewPost", this::reviewPost);
        Commerce.route(server, "/h5/share/share.html", this::sharePage);
    }

    private JsonObject post(int publishId) {
        for (JsonObject post : mPosts) {
            if (post.get("publishId").getAsInt() == publishId) {
                return post;
            }
        }
        return null;
    }

    /** A post as the lists show it, with its author's avatar as it is now. */
    private JsonObject row(JsonObject post) {
        JsonObject row = post.deepCopy();
        JsonObject author = mServer.accounts.byId(post.get("userId").getAsInt());
        if (author != null) {
            row.addProperty("headImgUrl", Commerce.string(author, "headImgUrl"));
        }
        Commerce.orEmpty(row, "headImgUrl");
        return row;
    }

    /** The board: the published posts of all users, newest first. */
    private Object queryAllUserPublish(Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : mPosts) {
            if (post.get("status").getAsInt() == PUBLISHED) {
                rows.add(row(post));
            }
        }
        return StubServer.ok("ok", Commerce.page(rows, request));
    }

    /** A new post of the user, or a change to one of theirs (publishId): it waits for review. */
    private Object insertUserPublish(Request request, JsonObject user) {
        if (Commerce.empty(request.field("title")) || Commerce.empty(request.field("content"))) {
            return StubServer.fail(0, "Please enter the title and the content");
        }
        JsonObject post;
        if (Commerce.empty(request.field("publishId"))) {
            post = new JsonObject();
            post.addProperty("publishId", ++mLastPostId);
            post.add("userId", user.get("userId"));
            mPosts.add(0, post);
        } else {
            post = post(Commerce.number(request, "publishId", -1));
            if (post == null || !post.get("userId").equals(user.get("userId"))) {
                return StubServer.fail(0, "No such post");
            }
        }
        post.addProperty("title", request.field("title").trim());
        post.addProperty("content", request.field("content").trim());
        post.addProperty("publishImgUrl", request.field("publishImgUrl") == null ? "" : request.field("publishImgUrl"));
        post.addProperty("publishDate", System.currentTimeMillis());
        post.addProperty("status", UNDER_REVIEW);
        return StubServer.ok("Your post has been sent for review", null);
    }

    /** The user's posts of one review status (all without one), newest first. */
    private Object selectStatusUserPublish(Request request, JsonObject user) {
        String status = request.field("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : mPosts) {
            if (post.get("userId").equals(user.get("userId"))
                    && (Commerce.empty(status) || post.get("status").getAsString().equals(status.trim()))) {
                rows.add(row(post));
            }
        }
        return StubServer.ok("ok", Commerce.page(rows, request));
    }

    /** The platform's review of a post: admin path, ?publishId=&status= (1 publishes, 2 refuses). */
    private Object reviewPost(Request request) {
        return reviewPost(Commerce.number(request, "publishId", -1), Commerce.number(request, "status", -1))
                ? StubServer.ok("ok", null) : StubServer.fail(0, "No such post or status");
    }

    boolean reviewPost(int publishId, int status) {
        JsonObject post = post(publishId);
        if (post == null || status != PUBLISHED && status != REFUSED) {
            return false;
        }
        post.addProperty("status", status);
        return true;
    }

    /** The post as a page for a web view: its title, text and pictures. */
    private Object sharePage(Request request) {
        JsonObject post = post(Commerce.number(request, "id", -1));
        if (post == null) {
            return StubServer.status(404, "no such post");
        }
        String title = post.get("title").getAsString();
        StringBuilder body = new StringBuilder("<h1>").append(StubServer.escape(title)).append("</h1><p>")
                .append(StubServer.escape(post.get("content").getAsString()).replace("\n", "<br>")).append("</p>");
        for (String url : post.get("publishImgUrl").getAsString().split(",")) {
            if (!url.trim().isEmpty()) {
                body.append("<img src=\"").append(StubServer.escape(url.trim())).append("\" width=\"100%\">");
            }
        }
        return StubServer.page(title, body.toString());
    }
}
