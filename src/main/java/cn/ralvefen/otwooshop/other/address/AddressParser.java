/*
 * Builds an in-memory tree of provinces, cities and districts from the bundled address.json asset
 * and keeps it for the life of the process. getProvinces holds the tree in a volatile static
 * field. The first caller runs parse, which opens the asset through getJsonReader and reads a
 * top-level JSON array of province objects. parse hands each nested "city" array to getCities, and
 * getCities hands each "area" array to getAreas. getProvincesUnderground fills the same cache from
 * a new thread, so a later getProvinces call can return without parsing.
 */
package cn.ralvefen.otwooshop.other.address;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddressParser {
    /**
     * Null until the first successful parse; volatile so that a list published by one thread is
     * seen fully built by the unlocked check in getProvinces on other threads.
     */
    private static volatile ArrayList<Province> sProvinces = null;



    /**
     * 解析获取省列表。
     */
    public static List<Province> getProvinces(final Context context) {
        // Double-checked locking: once the cache is set, the unlocked check skips the lock. The
        // second check inside the lock stops two threads that both saw null from parsing twice. If
        // parse throws, the field stays null and the next call tries again.
        if (sProvinces == null) {
            synchronized (AddressParser.class) {
                if (sProvinces == null) {
                    sProvinces = parse(context);
                }
            }
        }

        return sProvinces;
    }

    /**
     * 在后台开始解析省列表。
     */



    public static void getProvincesUnderground(Context context) {
            // Starts a thread that only calls getProvinces and drops the result, so the cache is
            // filled before a later caller needs it; a caller that arrives during parsing waits on
            // the same lock.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getProvinces(context);
                }
            }).start();
    }


    /**
     * 解析数据。
     */



    private static ArrayList<Province> parse(Context mContext) {
        JsonReader reader = new JsonReader(getJsonReader(mContext));
        try {
        // Lenient mode lets Gson accept input that strict JSON parsing would reject.
        reader.setLenient(true);
        ArrayList<Province> provinces = new ArrayList<>();

        JsonParser jsonParser = new JsonParser();
        // The root must be a JSON array; getAsJsonArray throws IllegalStateException otherwise.
        JsonArray jsonArray = jsonParser.parse(reader).getAsJsonArray();
        Iterator iterator = jsonArray.iterator();
        while (iterator.hasNext()) {

            JsonElement next = (JsonElement) iterator.next();
            JsonObject asJsonObject = next.getAsJsonObject();

            // Every key read here must be present: JsonObject.get returns null for an absent key,
            // so the getAs call then throws NullPointerException and nothing is cached.
            int id = asJsonObject.get("id").getAsInt();
            String name = asJsonObject.get("name").getAsString();
            String pid = asJsonObject.get("pid").getAsString();
            String shortname = asJsonObject.get("shortname").getAsString();
            String type = asJsonObject.get("type").getAsString();
            String sort = asJsonObject.get("sort").getAsString();
            JsonArray city = asJsonObject.get("city").getAsJsonArray();
            // Example: a province whose "city" array holds 2 cities, each with 3 entries in
            // "area", yields one Province holding 2 City objects with 3 Area objects each.
            ArrayList<City> citys = getCities(city);

            Province province = new Province(id, name, pid, shortname, type, sort, citys);
            provinces.add(province);

        }

        return provinces;
        } finally {
            try {
                // Closing the JsonReader also closes the buffered reader and the asset stream
                // beneath it; this runs whether parsing returned or threw.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static ArrayList<City> getCities(JsonArray city) {
        ArrayList<City> cities = new ArrayList<>();
        Iterator iterator = city.iterator();
        while (iterator.hasNext()) {
            JsonElement next = (JsonElement) iterator.next();
            JsonObject asJsonObject = next.getAsJsonObject();
            int id = asJsonObject.get("id").getAsInt();
            String name = asJsonObject.get("name").getAsString();
            String pid = asJsonObject.get("pid").getAsString();
            String shortname = asJsonObject.get("shortname").getAsString();
            String type = asJsonObject.get("type").getAsString();
            String sort = asJsonObject.get("sort").getAsString();


            JsonArray area = asJsonObject.get("area").getAsJsonArray();
            // Same field rules as for provinces, one level down; each city's districts come from
            // its own "area" array.
            ArrayList<Area> areas = getAreas(area);
            cities.add(new City(id, name, pid, shortname, type, sort, areas));

        }

        return cities;
    }

    private static ArrayList<Area> getAreas(JsonArray area) {
        ArrayList<Area> areas = new ArrayList<>();
        Iterator iterator = area.iterator();
        while (iterator.hasNext()) {
            JsonElement next = (JsonElement) iterator.next();
            JsonObject asJsonObject = next.getAsJsonObject();

            int id = asJsonObject.get("id").getAsInt();
            String name = asJsonObject.get("name").getAsString();
            String pid = asJsonObject.get("pid").getAsString();
            String shortname = asJsonObject.get("shortname").getAsString();
            String type = asJsonObject.get("type").getAsString();
            String sort = asJsonObject.get("sort").getAsString();

            Area area1 = new Area(id, name, pid, shortname, type, sort);
            areas.add(area1);
        }

        return areas;
    }


    /**
     * Wraps the asset stream in a buffered reader that uses the platform default charset. If
     * opening the asset fails, the stack trace is printed and null is returned.
     */
    private static Reader getJsonReader(Context mContext) {
        AssetManager assets = mContext.getAssets();
        BufferedReader bf = null;
        try {
            InputStream open = assets.open("address.json");
            InputStreamReader inputStreamReader = new InputStreamReader(open);
            bf = new BufferedReader(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bf;
    }
}
