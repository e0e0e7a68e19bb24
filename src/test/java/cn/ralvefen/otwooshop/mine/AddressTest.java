/*
 * Tests the address book under the Mine screen: adding addresses through the form, listing them,
 * changing the default, editing, deleting, and picking one for checkout. save fills every field,
 * sets the region wheel and returns the save toast. refreshed brings the list back to the front
 * and waits until it has finished reloading with the expected number of rows. The last part
 * reopens the list in "buy" mode and checks that tapping a row returns the whole address as the
 * activity result.
 */
package cn.ralvefen.otwooshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.mine.activity.AddAddressActivity;
import cn.ralvefen.otwooshop.mine.activity.AddressManagementActivity;
import cn.ralvefen.otwooshop.mine.bean.AddressManagementBean;

import com.aigestudio.wheelpicker.WheelPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class AddressTest extends MineTestBase {

    /** Fills the form and saves it; the region is a province of the region list, its first city and area. */
    private String save(AddAddressActivity form, String name, String phone, int province, String street) throws Exception {
        type(form, R.id.name_et, name);
        type(form, R.id.phone_et, phone);
        type(form, R.id.code_et, "100000");
        click(form, R.id.address_ll);
        Dialog regions = ShadowDialog.getLatestDialog();
        // Only the province wheel is turned, so city and area stay at their first entries;
        // province 1 is Shanghai and 0 is Beijing.
        turn((WheelPicker) regions.findViewById(R.id.wheel_provice), province);
        click(regions.findViewById(R.id.Confirm_tv));
        type(form, R.id.detailed_address_et, street);
        // The result is the toast raised by the save click.
        return toastAfter(() -> click(form, R.id.save_tv));
    }

    /**
     * The row count is part of the wait, because the list can stop refreshing before the new rows
     * are laid out.
     */
    private RecyclerView refreshed(Activity addresses, int rows) throws Exception {
        // Coming back to the front makes the list screen reload from the server.
        comeBack(addresses);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) addresses.findViewById(R.id.refresh)).isRefreshing()
                && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() throws Exception {
        logIn("13900000201", "secret");
        AddressManagementActivity addresses = open(R.id.address_fl);
        click(addresses, R.id.add_address_fl);
        AddAddressActivity form = startNext(addresses);
        // Saving an empty form refuses the consignee name first.
        assertEquals(en.address.enterConsigneeName, toastAfter(() -> click(form, R.id.save_tv)));
        // select_img is ticked on the first address, and its row later shows as selected.
        click(form, R.id.select_img);
        assertEquals("The address has been added", save(form, "Wang Fang", "13900000201", 1, "Nanjing Road 1"));
        assertEquals("上海市 上海市 黄浦区", text(form, R.id.address_tv));
        assertTrue(form.isFinishing());

        click(addresses, R.id.add_address_fl);
        AddAddressActivity second = startNext(addresses);
        assertEquals("The address has been added", save(second, "Li Lei", "13900000202", 0, "Wangfujing 8"));
        RecyclerView list = refreshed(addresses, 2);
        // Each name row reads "Recipient:" followed by the name, two spaces and the phone.
        assertEquals(Arrays.asList("Recipient:Wang Fang  13900000201", "Recipient:Li Lei  13900000202"), column(list, R.id.name_tv));
        assertEquals(Arrays.asList("上海市上海市黄浦区Nanjing Road 1", "北京市北京市东城区Wangfujing 8"), column(list, R.id.address_tv));
        assertTrue(list.getChildAt(0).findViewById(R.id.select_tv).isSelected());

        // Making Li Lei the default reorders the list, with the default address moving to row 0.
        assertEquals("This is now the default address", toastAfter(() -> click(list.getChildAt(1).findViewById(R.id.select_tv))));
        waitFor(() -> column(list, R.id.name_tv).get(0).contains("Li Lei"));
        assertTrue(list.getChildAt(0).findViewById(R.id.select_tv).isSelected());

        // After the reorder, row 1 is Wang Fang's address.
        click(list.getChildAt(1).findViewById(R.id.edit_tv));
        AddAddressActivity edit = startNext(addresses);
        assertEquals("Wang Fang", text(edit, R.id.name_et));
        type(edit, R.id.detailed_address_et, "Nanjing Road 99");
        assertEquals("The address has been changed", toastAfter(() -> click(edit, R.id.save_tv)));
        RecyclerView changed = refreshed(addresses, 2);
        assertEquals("上海市上海市黄浦区Nanjing Road 99", column(changed, R.id.address_tv).get(1));

        // Deleting row 0 removes Li Lei, leaving only Wang Fang.
        assertEquals("The address has been deleted", toastAfter(() -> click(changed.getChildAt(0).findViewById(R.id.delete_tv))));
        waitFor(() -> changed.getChildCount() == 1);
        assertEquals("Recipient:Wang Fang  13900000201", column(changed, R.id.name_tv).get(0));

        // The checkout's address row opens the list to choose from: a tap hands the address back.
        AddressManagementActivity choose = start(AddressManagementActivity.getNewIntent(mApp, "buy"));
        // In "buy" mode, a tap on a row ends the screen with RESULT_OK instead of opening the
        // address.
        click(list(choose, R.id.recycler_view, 1).getChildAt(0));
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The chosen row comes back whole as the Serializable "data" extra, with the region split
        // into separate fields.
        AddressManagementBean.DataBean.ListBean chosen = (AddressManagementBean.DataBean.ListBean) shadowOf(choose).getResultIntent().getSerializableExtra("data");
        assertEquals("Wang Fang", chosen.userName);
        assertEquals("上海市", chosen.province);
        assertEquals("黄浦区", chosen.zone);
        assertEquals("Nanjing Road 99", chosen.addr);
    }
}
