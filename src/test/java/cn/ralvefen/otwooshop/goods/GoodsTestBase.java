package cn.ralvefen.otwooshop.goods;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.shopcar.bean.NewBuyNowBean;

import org.junit.Before;

/**
 * What the tests of the goods and buy-now screens share: the English pack, the goods as a shop's
 * goods list opens them, the user's orders and reviews as the server keeps them.
 */
public abstract class GoodsTestBase extends AppTestBase {

    @Before
    public void chooseEnglish() throws Exception {
        useEnglish();
    }

    /** Opens a shop for one of its goods, as the map's marker does, and taps that goods, listed first. */
    protected <T extends Activity> T openGoods(int bId, int goodsId) throws Exception {
        ShopMainActivity shop = openShop(bId, String.valueOf(goodsId));
        click(row(shop.findViewById(R.id.recycler_view), 0));
        T details = startNext(shop);
        waitFor(() -> text(details, R.id.tv_good_name).length() > 0);
        return details;
    }

    /**
     * The user orders pieces of one style of goods (to the address, for delivered goods), as the
     * buy-now screens send it, and leaves the order unpaid; gives its number.
     */
    protected String order(int bId, int orderType, int goodsId, String style, int pieces, String addressId) throws Exception {
        NewBuyNowBean order = orderOf(bId, goodsId, style, pieces, orderType);
        order.receiveAddrId = addressId;
        return place(order);
    }

    /**
     * The user buys a piece of goods used in a shop, pays from their wallet, has the shop redeem
     * the order and reviews it, as their orders' screens do.
     */
    protected void review(int bId, int goodsId, String style, int stars, String text, String pictures) throws Exception {
        String orderNo = order(bId, 2, goodsId, style, 1, null);
        sServer.credit(userId(), "1000");
        ok(SendCodeBean.class, callback -> MineHttp.get().balancePay("", orderNo, null, callback));
        assertTrue(sServer.redeem(orderNo));
        ok(BaseBean.class, callback -> MineHttp.get().evaluateGoods(orderNo, stars, text, pictures, callback));
    }
}
