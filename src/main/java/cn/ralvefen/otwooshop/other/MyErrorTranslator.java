/*
 * Maps a request failure to a user-facing message: HTTP, JSON-parse and unknown-host failures each
 * get a fixed Chinese text, while an ApiException or any other throwable yields its own message,
 * which may be null.
 */
package cn.ralvefen.otwooshop.other;

import cn.ralvefen.commonlibrary.okgo.exception.ApiException;
import cn.ralvefen.commonlibrary.okgo.translator.ErrorTranslator;

import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;

import java.net.UnknownHostException;

public class MyErrorTranslator implements ErrorTranslator {
    @Override
    public String translate(Throwable throwable) {
        return throwable instanceof HttpException ? "服务器异常" :
                throwable instanceof JsonParseException ? "网络接口异常" :
                        throwable instanceof ApiException ? throwable.getMessage() :
                                throwable instanceof UnknownHostException ? "请检查网络是否打开!" : throwable.getMessage();
    }
}
