package cn.ralvefen.commonlibrary.okgo.translator;

/**
 * Turns a request failure into the message shown to the user.
 */
public interface ErrorTranslator {
    String translate(Throwable throwable);
}
