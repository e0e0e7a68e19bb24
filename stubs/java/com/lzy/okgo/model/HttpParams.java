/*
 * Stand-in for OkGo's HttpParams (com.lzy.net:okgo, not served by any registry): the form fields
 * and files of one request. Only the members that the app calls.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    /** Plain form fields, in the order they were put. */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /** Files to send as multipart parts. */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParamsMap.put(key, files);
    }

    /** An empty list adds no file: the request is then a plain form. */
    public void putFileParams(String key, List<File> files) {
        if (!files.isEmpty()) {
            fileParamsMap.put(key, new ArrayList<>(files));
        }
    }
}
