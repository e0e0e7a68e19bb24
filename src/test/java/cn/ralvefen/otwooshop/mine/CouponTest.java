/*
 * Tests the My coupons list by state. With nothing claimed, the empty view shows. Three coupons
 * are then claimed; one is spent on an order and another has its validity moved into the past, so
 * the list shows one coupon each as Unused, Used and Expired. coupons waits for the refresh to
 * finish, so its rows match the server.
 */
package cn.ralvefen.otwooshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.mine.activity.DiscountCouponActivity;
import cn.ralvefen.otwooshop.mine.bean.DiscountCouponBean;
import cn.ralvefen.otwooshop.shopcar.bean.NewBuyNowBean;

import org.junit.Test;

import java.util.Arrays;

public class CouponTest extends MineTestBase {

    private DiscountCouponActivity coupons() throws Exception {
        DiscountCouponActivity coupons = open(R.id.discount_coupon_fl);
        // Reading the rows while the list is still refreshing would show stale or empty data.
        waitFor(() -> !((SwipeRefreshLayout) coupons.findViewById(R.id.refresh)).isRefreshing());
        return coupons;
    }

    @Test
    public void myCouponsByState() throws Exception {
        logIn("13900000601", "secret");
        // Nothing claimed yet: the list is empty.
        assertEquals(View.VISIBLE, coupons().findViewById(R.id.emptyView).getVisibility());

        claim(101, 1);
        claim(106, 9);
        claim(103, 5);
        for (DiscountCouponBean.DataBean.ListBean mine : ((DiscountCouponBean) answer(DiscountCouponBean.class, callback -> MineHttp.get().getCouponBeanlist(1, callback))).data.list) {
            // Only the coupon from shop 101 is spent, which moves it into the Used state.
            if (mine.bId == 101) {
                // Two Beef Noodle Soups in Lotus Noodle House with the coupon, as the checkout orders them.
                NewBuyNowBean order = orderOf(101, 1, "Regular", 2, 2);
                order.couponId = mine.couponId;
                place(order);
            }
        }
        // This moves coupon 9's validity into the past so that it becomes the Expired one.
        assertTrue(sServer.couponValidity(9, "2020-01-01"));
        RecyclerView list = list(coupons(), R.id.recycler_view, 3);
        // The rows are ordered Unused, Used, then Expired.
        assertEquals(Arrays.asList("Unused", "Used", "Expired"), column(list, R.id.type_tv));
        assertEquals(Arrays.asList("Hutong Market", "Lotus Noodle House", "Le Petit Cafe"), column(list, R.id.name_tv));
        assertEquals(Arrays.asList("5", "5", "2"), column(list, R.id.money_tv));
        assertEquals("Spend 30 or more to use", column(list, R.id.full_money_tv).get(1));
        assertEquals("Validity: 2020-01-01", column(list, R.id.time_tv).get(2));
    }
}
