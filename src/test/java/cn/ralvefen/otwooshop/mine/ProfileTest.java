/*
 * Exercises the personal data screen reached from the Mine tab: editing and saving each field, the
 * QR card, binding a phone by SMS code, and the checks made before a save. The profile helper
 * opens the screen and waits until the dialog shown last has closed, so fields are read only after
 * that. Saved values are read back through MineHttp.getUsermessage. The editing test also checks
 * the copies held by UserHelper and by the Rong IM user cache. The choose helper acts on whichever
 * dialog was shown last, so it must follow the tap that opens that dialog.
 */
package cn.ralvefen.otwooshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.main.bean.LoginBean;
import cn.ralvefen.otwooshop.mine.activity.PersonalDataActivity;
import cn.ralvefen.otwooshop.mine.activity.UpDataAndBingPhoneActivity;
import cn.ralvefen.otwooshop.mine.bean.PersonalDatabean;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.rong.imkit.userInfoCache.RongUserInfoManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

public class ProfileTest extends MineTestBase {

    /** Turns the wheel of the dialog shown last and confirms. */
    private void choose(int wheel, int position) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn((WheelPicker) dialog.findViewById(wheel), position);
        click(dialog.findViewById(R.id.tv_sure));
    }

    private PersonalDataActivity profile() throws Exception {
        PersonalDataActivity profile = open(R.id.personal_data_ll);
        // Precondition: opening the screen shows a dialog, since getLatestDialog is dereferenced
        // here; the wait ends when it closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return profile;
    }

    @Test
    public void editTheProfile() throws Exception {
        logIn("13900000101", "secret");
        String imUser = connectIm();
        pictures("me.png");
        PersonalDataActivity profile = profile();
        assertEquals("13900000101", text(profile, R.id.phone_tv));
        // A fresh account has no sex chosen, so the first save is refused with the sex prompt.
        assertEquals(en.personalData.selectedSex, toastAfter(() -> click(profile, R.id.save_tv)));

        click(profile, R.id.head_ll);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        // Picks the first of the pictures staged above, me.png.
        pick(profile, 0);
        type(profile, R.id.name_et, "Lily");
        click(profile, R.id.sex_fl);
        // Position 1 of the sex wheel is the woman entry, which the server keeps as "2", as
        // checked below.
        choose(R.id.wheel_select, 1);
        assertEquals(en.personalData.woman, text(profile, R.id.sex_tv));
        click(profile, R.id.date_fl);
        Dialog date = ShadowDialog.getLatestDialog();
        // The year wheel starts at 1900, so position 1995 − 1900 = 95 is 1995.
        turn((WheelPicker) date.findViewById(R.id.year_dp), 1995 - 1900);
        // June has no 31st: the day follows the month.
        turn((WheelPicker) date.findViewById(R.id.month_dp), 0);
        // With January chosen, day position 30 is the 31st; switching the month to June (position
        // 5) then clamps it to the 30th.
        turn((WheelPicker) date.findViewById(R.id.day_dp), 30);
        choose(R.id.month_dp, 5);
        // Month and day are not zero-padded.
        assertEquals("1995-6-30", text(profile, R.id.date_tv));
        click(profile, R.id.date_fl);
        date = ShadowDialog.getLatestDialog();
        turn((WheelPicker) date.findViewById(R.id.year_dp), 1995 - 1900);
        turn((WheelPicker) date.findViewById(R.id.month_dp), 5);
        // Day positions count from the 1st, so position 14 is the 15th.
        choose(R.id.day_dp, 14);
        assertEquals("1995-6-15", text(profile, R.id.date_tv));
        click(profile, R.id.address_fl);
        // The region wheel lists country names in the default locale, so France is looked up by
        // that name rather than by a fixed position.
        String france = new Locale("", "FR").getDisplayCountry();
        WheelPicker regions = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_select);
        choose(R.id.wheel_select, regions.getData().indexOf(france));
        type(profile, R.id.email_et, "lily@example.com");
        type(profile, R.id.idiograph_tv, "Noodles every day");
        assertEquals("Saved", toastAfter(() -> click(profile, R.id.save_tv)));
        // A successful save closes the screen.
        assertTrue(profile.isFinishing());

        PersonalDatabean.DataBean kept = ((PersonalDatabean) answer(PersonalDatabean.class, callback -> MineHttp.get().getUsermessage(callback))).data;
        assertEquals("Lily", kept.nickname);
        assertEquals("2", kept.sex);
        assertEquals("1995-6-15", kept.birthday);
        assertEquals(france, kept.nationality);
        assertEquals("lily@example.com", kept.email);
        assertEquals("Noodles every day", kept.userSign);
        // The uploaded picture must come back as a URL; on failure the message shows the value
        // received.
        assertTrue(kept.headImgUrl, kept.headImgUrl.startsWith("http"));
        // The new name also reaches the IM user cache entry for the user returned by connectIm.
        assertEquals("Lily", RongUserInfoManager.getInstance().getUserInfo(imUser).getName());
        assertEquals(kept.headImgUrl, UserHelper.get().getUserCover());

        PersonalDataActivity again = profile();
        // The next screen keeps the new name and picture.
        assertEquals("Lily", UserHelper.get().getNickname());
        assertEquals(kept.headImgUrl, UserHelper.get().getUserCover());
        assertEquals("Lily", text(again, R.id.name_et));
        assertEquals(en.personalData.woman, text(again, R.id.sex_tv));
        assertEquals("1995-6-15", text(again, R.id.date_tv));
        assertEquals(france, text(again, R.id.address_tv));
        assertEquals("lily@example.com", text(again, R.id.email_et));
        assertEquals("Noodles every day", text(again, R.id.idiograph_tv));
    }

    @Test
    public void showMyQrCard() throws Exception {
        logIn("13900000102", "secret");
        PersonalDataActivity profile = profile();
        click(profile, R.id.my_code_fl);
        Dialog card = ShadowDialog.getLatestDialog();
        // For this account the card's name line shows the phone number.
        assertEquals("13900000102", ((android.widget.TextView) card.findViewById(R.id.name_tv)).getText().toString());
        // The user taps beside the card, which closes it, and opens it again.
        card.cancel();
        assertFalse(card.isShowing());
        click(profile, R.id.my_code_fl);
        // The code is read back as pixels and decoded with ZXing, so the test checks what the code
        // holds, not how it looks.
        Bitmap code = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.code_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        PersonalDatabean.DataBean kept = ((PersonalDatabean) answer(PersonalDatabean.class, callback -> MineHttp.get().getUsermessage(callback))).data;
        // The decoded text must equal the qrCode field that the server returns for this user.
        assertEquals(kept.qrCode, read);
    }

    @Test
    public void bindAPhoneWithAnSmsCode() throws Exception {
        // Logs in through the Facebook endpoint instead, so the account starts with no phone
        // number, as the empty field shows.
        UserHelper.get().saveUserInfo((LoginBean) answer(LoginBean.class, callback -> LoginHttp.get().faceBookLogin("fb-103", "Tom", "", "1", "1", callback)));
        PersonalDataActivity profile = profile();
        assertEquals("", text(profile, R.id.phone_tv));
        click(profile, R.id.phone_fl);
        UpDataAndBingPhoneActivity bind = startNext(profile);
        // Asking for a code with an empty phone field is refused with the prompt.
        assertEquals(en.bindMobile.enterMobileNo, toastAfter(() -> click(bind, R.id.tv_get_code)));

        type(bind, R.id.et_phone, "13900000103");
        assertEquals("The code has been sent", toastAfter(() -> click(bind, R.id.tv_get_code)));
        // The code button is disabled after a send.
        assertFalse(bind.findViewById(R.id.tv_get_code).isClickable());
        // The test server gives back the code it sent to that number.
        type(bind, R.id.et_code, sServer.smsCode("13900000103"));
        assertEquals("The phone number has been bound", toastAfter(() -> click(bind, R.id.save_tv)));
        assertTrue(bind.isFinishing());
        // A freshly opened profile shows the bound number.
        assertEquals("13900000103", text(profile(), R.id.phone_tv));
    }

    @Test
    public void savingAgainKeepsTheSexAndNeedsTheBirthdayAndEmail() throws Exception {
        logIn("13900000104", "secret");
        // Stores sex 2 and the nickname directly and leaves the other fields empty, so the screen
        // opens with a sex but no birthday or email.
        answer(BaseBean.class, callback -> MineHttp.get().svaeUsaeInfo("", "Mei", 2, "", "", "", "", callback));
        PersonalDataActivity profile = profile();
        assertEquals(en.personalData.woman, text(profile, R.id.sex_tv));
        // The checks run in order (sex, birthday, then email), and each save stops at the first
        // one missing.
        assertEquals(en.personalData.selectedBrithDay, toastAfter(() -> click(profile, R.id.save_tv)));
        click(profile, R.id.date_fl);
        // Confirming the date dialog without turning a wheel still sets a birthday, which passes
        // that check.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals(en.personalData.inPutEmail, toastAfter(() -> click(profile, R.id.save_tv)));
        type(profile, R.id.email_et, "mei@example.com");
        assertEquals("Saved", toastAfter(() -> click(profile, R.id.save_tv)));

        PersonalDatabean.DataBean kept = ((PersonalDatabean) answer(PersonalDatabean.class, callback -> MineHttp.get().getUsermessage(callback))).data;
        // The sex stored before survives a save made through the screen.
        assertEquals("2", kept.sex);
        assertEquals("Mei", kept.nickname);
        assertEquals("mei@example.com", kept.email);
    }
}
