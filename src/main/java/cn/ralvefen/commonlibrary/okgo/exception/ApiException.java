package cn.ralvefen.commonlibrary.okgo.exception;

/**
 * The server answered with a code other than success; the message is the server's msg.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
