/*
 * Loads a language table from a JSON text file in the app's external files folder and caches it as
 * a LanguageResultBean. setLanguage saves the chosen name through UserHelper and drops the cache,
 * so the next getData reads the file again. Gson maps JSON null strings to empty strings through
 * the adapter factory.
 */
package cn.ralvefen.otwooshop.utils;

import android.content.Context;

import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * 语言切换
 */
public class LanguageManager {

    /**
     * Created lazily by getInstance; the one instance holds the cached data and file name for all
     * callers.
     */
    public static LanguageManager instance = null;
    private LanguageResultBean data;
    private String mFileName;

    GsonBuilder gb = new GsonBuilder()
            .setDateFormat(7)
            .serializeNulls()   //如果对象的属性值为null，那么gson也会解析这个key value
            .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<String>());


    private LanguageManager() {}

    /**
     * 设置Languageid
     * @param fileName 要加载的本地zh.txt文件
     * @param languageId 当前选择的语言id
     */
    public void setLanguage(String fileName, int languageId) {
        // Clearing data forces getData to read the newly chosen file instead of returning the
        // previous language.
        data = null;
        UserHelper.get().saveLanguageFileName(fileName, languageId);
        mFileName = UserHelper.get().getLanguageFileName();
    }


    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }


    /**
     * 获取语言数据
     */

    public LanguageResultBean getData(Context context) {
        // A fresh process starts with mFileName null, so the name saved by setLanguage is read
        // back from UserHelper.
        if (mFileName == null) {
            mFileName = UserHelper.get().getLanguageFileName();
        }
        if (data == null) {
            try {
                Gson gson = gb.create();
                File file1 = context.getExternalFilesDir("download_language");
                // For file name "zh" this opens download_language/zh.txt under the external files
                // directory, and try-with-resources closes the reader. A missing or unreadable
                // file leaves data null, so null is returned and the next call tries again.
                try (FileReader reader = new FileReader(file1.getPath() + "/" + mFileName + ".txt")) {
                    data = gson.fromJson(reader, LanguageResultBean.class);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }


    /**
     * 将null字符串转为空字符串
     */

    class StringNullAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // Reads JSON null as ""; nextString also returns a number token as its text.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();//去读null对象，但是什么都不做
                return "";
            }
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.value("");
                return;
            }
            writer.value(value);
        }
    }

    class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Returning null for non-String types lets Gson fall back to its default adapters.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

}
