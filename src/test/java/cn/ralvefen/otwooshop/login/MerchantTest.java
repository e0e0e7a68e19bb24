/*
 * Tests for becoming a merchant: filling in and submitting the certification form, the address
 * picker used outside China, and the list and detail screens of one's applications. Three helpers
 * drive the recurring widgets. choose turns a wheel dialog, addPictures adds gallery pictures to
 * an AddPicView slot, and pickAddress searches a place picker and hands its result back to the
 * form. After submitting, the test reads the application back through MineHttp to check what the
 * server stored. The audit outcome is set on sServer and then read from a fresh detail screen.
 */
package cn.ralvefen.otwooshop.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.AppTestBase;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.activity.AlPDetailsActivity;
import cn.ralvefen.otwooshop.login.activity.ApplicationProgressActivity;
import cn.ralvefen.otwooshop.login.activity.MerChantCertificationActivity;
import cn.ralvefen.otwooshop.login.activity.SelectAddressGoogleActivity;
import cn.ralvefen.otwooshop.login.bean.ApplicationProgressBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.bean.ApplicationProgressDetailBean;

import com.aigestudio.wheelpicker.WheelPicker;
import com.simonfong.imageadd.addImage.ui.AddPicView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MerchantTest extends AppTestBase {

    @Before
    public void chooseEnglish() throws Exception {
        useEnglish();
    }

    /** Taps the row, waits for its wheel, turns it to the position and confirms. */
    private void choose(Activity form, int row, int position) throws Exception {
        // The tap is repeated inside waitFor until a dialog is showing, since one tap may not have
        // opened it yet. The row must open a dialog containing wheel_select and tv_sure.
        waitFor(() -> {
            click(form, row);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_select)).setValue(position);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    /** Adds pictures to a slot through the gallery, as the user picks them. */
    private void addPictures(Activity form, int slot, int... pictures) throws Exception {
        AddPicView view = form.findViewById(slot);
        // Tapping the slot's last child, its add entry, opens the gallery, and pick then answers
        // it with the given pictures.
        click(view.getChildAt(view.getChildCount() - 1));
        pick(form, pictures);
    }

    /** Searches a place on the picker that the form opened, takes the row and confirms. */
    private String pickAddress(Activity form, Activity picker, String keyword, int row) throws Exception {
        searchFor(picker, R.id.scen_et, keyword);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Search results arrive asynchronously, so the test waits until the requested row exists.
        waitFor(() -> list.getChildCount() > row);
        click(list.getChildAt(row));
        click(((TitleBar) picker.findViewById(R.id.titlebar)).rightText);
        // returnResult delivers the picker's result to the form, which then writes the place into
        // tv_address.
        returnResult(form, picker);
        return text(form, R.id.tv_address);
    }

    @Test
    public void applyAsAMerchant() throws Exception {
        logIn("13800000010", "secret");
        pictures("licence.png", "shop.png", "inside.png");
        MerChantCertificationActivity form = start(MerChantCertificationActivity.newIntent(mApp, 1));
        // On an empty form, the first refusal asks for the merchant's short name.
        assertEquals(en.bussRegister.pleaseEnter + en.bussRegister.merchantsReferredAs, toastAfter(() -> click(form, R.id.btn_register)));

        type(form, R.id.et_shop_short_name, "Noodle Bar");
        type(form, R.id.et_shop_all_name, "Beijing Noodle Bar Ltd.");
        type(form, R.id.title_shop_number_et, "91110000");
        // Position 0 of the industry wheel is Food & Drink.
        choose(form, R.id.ll_industry_choice, 0);
        assertEquals("Food & Drink", text(form, R.id.tv_industry_choice));
        choose(form, R.id.ll_service_area, 0);
        // Confirming the opening hour at position 9, which shows as 09:00, leads straight to a
        // second wheel dialog for the closing hour.
        choose(form, R.id.ll_business_hours, 9);
        // The closing time starts from the opening time: position 9 of 09..23 is 18.
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_select)).setValue(9);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("09:00-18:00", text(form, R.id.tv_business_hours));
        type(form, R.id.et_contact, "Li Lei");
        type(form, R.id.et_contact_phone, "13800000011");
        click(form, R.id.ll_address);
        // The search for Beijing lists several places, and row 1 is Wangfujing Street.
        assertEquals("Wangfujing Street", pickAddress(form, startNext(form), "Beijing", 1));
        type(form, R.id.add_car_name_et, "Li Lei");
        type(form, R.id.car_number_et, "6222000011112222");
        type(form, R.id.address_name_et, "Bank of China");
        addPictures(form, R.id.apv_business_license, 1);
        addPictures(form, R.id.apv_store_out_door, 2);
        // The shop-inside and ID-card slots each get two pictures; the server-side check below
        // counts them.
        addPictures(form, R.id.apv_store_in_door, 0, 2);
        addPictures(form, R.id.apv_id_card, 0, 1);
        // Everything except the bank card is filled, so that missing picture is the refusal.
        assertEquals(en.other.please + en.bussRegister.uploadBankCard, toastAfter(() -> click(form, R.id.btn_register)));
        addPictures(form, R.id.apv_bank_card, 0);
        assertEquals(en.register.describe, toastAfter(() -> click(form, R.id.btn_register)));
        click(form, R.id.select_img);

        assertEquals("Your application has been submitted", toastAfter(() -> click(form, R.id.btn_register)));
        assertTrue(form.isFinishing());
        // This phone has only this one application, so the first entry of page 1 is the one just
        // submitted.
        ApplicationProgressBean mine = (ApplicationProgressBean) answer(ApplicationProgressBean.class, callback -> MineHttp.get().getAuditSchedule(1, callback));
        String bId = mine.data.list.get(0).bId;
        ApplicationProgressDetailBean.DataBean sent = ((ApplicationProgressDetailBean) answer(ApplicationProgressDetailBean.class,
                callback -> MineHttp.get().auditScheduleDetail(bId, callback))).data;
        assertEquals("Food & Drink", sent.trade);
        assertEquals("Wangfujing Street", sent.address);
        // Picture URLs are stored comma-joined, so two pictures split into two parts.
        assertEquals(2, sent.shopInnerUrl.split(",").length);
        assertEquals(2, sent.idCardUrl.split(",").length);
    }

    @Test
    public void outsideChinaTheAddressComesFromThePlacesNearTheDevice() throws Exception {
        // A fine-location grant and a position outside China make the form use the device's
        // surroundings for the address.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        atPosition(48.8566, 2.3522);
        MerChantCertificationActivity form = start(MerChantCertificationActivity.newIntent(mApp, 1));
        click(form, R.id.ll_address);
        Activity picker = startNext(form);
        // For this position, the form opens the Google-based picker instead of the other address
        // screen.
        assertTrue(picker instanceof SelectAddressGoogleActivity);
        // Row 0 of the search for "shop" near the position is the Louvre Museum.
        assertEquals("Louvre Museum", pickAddress(form, picker, "shop", 0));
    }

    @Test
    public void seeMyApplicationsAndTheirAuditState() throws Exception {
        logIn("13800000012", "secret");
        // 21 applications are one more than a 20-item first page, so the list has to load a second
        // page.
        for (int i = 0; i < 21; i++) {
            String contact = "Applicant " + i;
            // One picture of the inside and of the ID card is enough.
            answer(SendCodeBean.class, callback -> LoginHttp.get().insertBusinessInfo("Shop", "Shop Ltd.", 1, "Food & Drink", "China", "09:00-18:00",
                    contact, "13800000012", "Beijing", "116.4", "39.9", "1", "a", "b", "c", "d", "e", "Bank", "1", "Li", "6222", callback));
        }
        MerChantCertificationActivity form = start(MerChantCertificationActivity.newIntent(mApp, 1));
        // The title bar's right text opens the applications list.
        click(((TitleBar) form.findViewById(R.id.titlebar)).rightText);
        ApplicationProgressActivity progress = startNext(form);
        RecyclerView list = progress.findViewById(R.id.recycler_view);
        // The first page stops at 20 items.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling far past the end makes the list request the next page, which brings the 21st
        // item.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // The list goes back to the top so that child 0 is the first application.
        list.scrollToPosition(0);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(en.apply.waitPass, ((TextView) list.getChildAt(0).findViewById(R.id.type_tv)).getText().toString());
        click(list.getChildAt(0));
        AlPDetailsActivity details = startNext(progress);
        waitFor(() -> text(details, R.id.schedule_v_tv).equals(en.apply.waitPass));
        // The audit-time row stays hidden until the application has been audited.
        assertEquals(View.GONE, details.findViewById(R.id.verifytime_name_ll).getVisibility());

        // The server rejects the application (state 0) with a reason. The open detail screen is
        // not reloaded, so a fresh one is started with the same intent.
        sServer.audit(Integer.parseInt(details.getIntent().getStringExtra("oid")), 0, "The licence is unreadable");
        AlPDetailsActivity rejected = start(details.getIntent());
        waitFor(() -> text(rejected, R.id.schedule_v_tv).equals(en.apply.noPass));
        assertEquals("The licence is unreadable", text(rejected, R.id.verifytime_v_tv));
    }
}
