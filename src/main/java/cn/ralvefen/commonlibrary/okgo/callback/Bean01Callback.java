package cn.ralvefen.commonlibrary.okgo.callback;

/**
 * Result of one request made through OkGoWrapper, delivered on the main thread.
 */
public interface Bean01Callback<T> {

    void onSuccess(T t);

    /**
     * @param message the failure as the ErrorTranslator words it
     */
    void onFailure(String message, Throwable tr);
}
