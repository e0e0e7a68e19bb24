/*
 * Stand-in server: the merchant applications with their audit, the industries and service areas
 * they choose from, and picture uploads.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer.Request;

class Merchants {
    /** The fields of an application that the form sends, under the same names. */
    private static final String[] FORM = {"shortName", "fullName", "tradeId", "trade", "serviceArea", "shopHours",
            "contacts", "phone", "address", "longitude", "latitude", "unionCode", "busslicUrl", "shopHeadUrl",
            "shopInnerUrl", "idCardUrl", "bankCardUrl", "bankDeposit", "busslicNum", "payee", "bankCardNo"};
    private static final int PENDING = 2;
    private final StubServer mServer;
    private final List<JsonObject> mApplications = new CopyOnWriteArrayList<>();

    Merchants(StubServer server) {
        mServer = server;
        server.route("/api/businessInfo/selectCategoryList", request -> StubServer.ok("ok", server.seed("categories")));
        server.route("/api/businessInfo/selectWordLangMapList", request -> StubServer.ok("ok", server.seed("serviceAreas")));
        server.route("/api/upload", this::upload);
        server.userRoute("/api/businessInfo/insertBusinessInfo", this::insertBusinessInfo);
        server.userRoute("/api/businessInfo/auditSchedule", this::auditSchedule);
        server.userRoute("/api/businessInfo/auditScheduleDetail", this::auditScheduleDetail);
        server.route("/api/admin/audit", this::audit);
    }

    /** Keeps the files and answers their URLs, joined by commas (none for an upload without files). */
    private Object upload(Request request) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
            urls.add(mServer.store(file.getKey(), file.getValue()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("imgPath", String.join(",", urls));
        return StubServer.ok("ok", data);
    }

    private Object insertBusinessInfo(Request request, JsonObject user) {
        JsonObject application = new JsonObject();
        for (String field : FORM) {
            application.addProperty(field, request.field(field));
        }
        application.addProperty("bId", 1 + mApplications.size());
        application.addProperty("userId", Commerce.userId(user));
        application.addProperty("account", user.get("nickname").getAsString());
        application.addProperty("passStatus", PENDING);
        application.addProperty("createdDate", System.currentTimeMillis());
        mApplications.add(application);
        return StubServer.ok("Your application has been submitted", null);
    }

    private List<JsonObject> applicationsOf(JsonObject user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject application : mApplications) {
            if (application.get("userId").equals(user.get("userId"))) {
                own.add(0, application);
            }
        }
        return own;
    }

    /** The user's applications, newest first, a page at a time. */
    private Object auditSchedule(Request request, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject application : applicationsOf(user)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"bId", "contacts", "passStatus", "createdDate", "phone"}) {
                row.add(field, application.get(field));
            }
            rows.add(row);
        }
        return StubServer.ok("ok", Commerce.page(rows, request));
    }

    private Object auditScheduleDetail(Request request, JsonObject user) {
        for (JsonObject application : applicationsOf(user)) {
            if (application.get("bId").getAsString().equals(request.field("bId"))) {
                return StubServer.ok("ok", application);
            }
        }
        return StubServer.fail(0, "No such application");
    }

    /** The platform's audit of an application: passStatus 1 passes it, 0 rejects it for failReason. */
    private Object audit(Request request) {
        return audit(request.field("bId"), Integer.parseInt(request.field("passStatus")), request.field("failReason"))
                ? StubServer.ok("ok", null) : StubServer.fail(0, "No such application");
    }

    boolean audit(String bId, int passStatus, String failReason) {
        for (JsonObject application : mApplications) {
            if (application.get("bId").getAsString().equals(bId)) {
                application.addProperty("passStatus", passStatus);
                application.addProperty("failReason", failReason);
                application.addProperty("auditDate", System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    /** The approved applications: their shops show on the map (see Catalogue). */
    List<JsonObject> approved() {
        List<JsonObject> approved = new ArrayList<>();
        for (JsonObject application : mApplications) {
            if (application.get("passStatus").getAsInt() == 1) {
                approved.add(application);
            }
        }
        return approved;
    }
}
