package cn.ralvefen.otwooshop;

import static org.junit.Assert.assertEquals;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.otwooshop.base.BaseBean;

import com.lzy.okgo.model.HttpParams;

import org.junit.Test;

/**
 * How a failed request reaches the screens: the words of the app's MyErrorTranslator.
 */
public class RequestFailureTest extends AppTestBase {

    private Object post(String url) throws Exception {
        return answer(BaseBean.class, callback -> OkGoWrapper.instance().post(url, null, new HttpParams(), BaseBean.class, callback));
    }

    @Test
    public void failuresAreWordedForTheUser() throws Exception {
        assertEquals("服务器异常", post("http://www.market.example/api/no/such/path"));
        assertEquals("网络接口异常", post("http://www.store.example/files/flag_zh.png"));
        // The server's own refusal shows its message.
        assertEquals("Wrong phone number or password", post("http://www.market.example/api/user/login"));
    }
}
