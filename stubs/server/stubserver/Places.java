/*
 * Stand-in server: the place searches of the map services, AMap's search by keyword
 * (restapi.amap.com/v3/place/text) and Google's search of the places nearby
 * (maps.googleapis.com/maps/api/place/nearbysearch/json), over the places of data.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Request;

class Places {
    private static final int GOOGLE_PAGE = 20;
    private final StubServer mServer;

    Places(StubServer server) {
        mServer = server;
        server.route("/v3/place/text", this::amapText);
        server.route("/maps/api/place/nearbysearch/json", this::googleNearby);
    }

    /** The distance between two points, in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<JsonObject> places() {
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement place : mServer.seed("places")) {
            places.add(place.getAsJsonObject());
        }
        return places;
    }

    /** The places whose name or address holds the keywords, a page of offset at a time. */
    private Object amapText(Request request) {
        String keywords = request.field("keywords") == null ? "" : request.field("keywords").toLowerCase();
        // Offset and page must be given here, whereas AMap's own API falls back to 20 per page and
        // page 1 when they are left out.
        int offset = Integer.parseInt(request.field("offset"));
        int page = Integer.parseInt(request.field("page"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places()) {
            String text = (place.get("name").getAsString() + " " + place.get("address").getAsString()).toLowerCase();
            if (!keywords.isEmpty() && text.contains(keywords)) {
                found.add(place);
            }
        }
        JsonArray pois = new JsonArray();
        for (int i = (page - 1) * offset; i < Math.min(found.size(), page * offset); i++) {
            JsonObject poi = new JsonObject();
            poi.add("name", found.get(i).get("name"));
            poi.add("address", found.get(i).get("address"));
            poi.addProperty("location", found.get(i).get("lng").getAsString() + "," + found.get(i).get("lat").getAsString());
            pois.add(poi);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("count", String.valueOf(found.size()));
        answer.add("pois", pois);
        return answer;
    }

    /** The places within radius of location, nearest first; the page token is the next index. */
    private Object googleNearby(Request request) {
        String[] location = request.field("location").split(",");
        double lat = Double.parseDouble(location[0]);
        double lng = Double.parseDouble(location[1]);
        double radius = Double.parseDouble(request.field("radius"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject place : places()) {
            if (metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble()) <= radius) {
                near.add(place);
            }
        }
        // Results are ordered by distance whatever rankby says, while Google's default ranks them
        // by prominence.
        near.sort(Comparator.comparingDouble(place -> metres(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble())));
        int from = request.field("pagetoken") == null ? 0 : Integer.parseInt(request.field("pagetoken"));
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(near.size(), from + GOOGLE_PAGE); i++) {
            JsonObject result = new JsonObject();
            result.add("name", near.get(i).get("name"));
            result.add("vicinity", near.get(i).get("address"));
            JsonObject point = new JsonObject();
            point.add("lat", near.get(i).get("lat"));
            point.add("lng", near.get(i).get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", point);
            result.add("geometry", geometry);
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        answer.add("results", results);
        if (from + GOOGLE_PAGE < near.size()) {
            // This token works at once and pages on without limit, while Google's token needs a
            // short delay before use and its search stops after 60 results.
            answer.addProperty("next_page_token", String.valueOf(from + GOOGLE_PAGE));
        }
        return answer;
    }
}
