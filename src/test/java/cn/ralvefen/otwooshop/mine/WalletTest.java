/*
 * Checks the wallet and recharge screens. The first test credits the account at the test server
 * and reads the balance and the records. It then tries WeChat, Alipay and PayPal in turn, each
 * answering unpaid, and shows that the balance is unchanged. The second test types amounts key by
 * key into the recharge field to show its input rules. Those rules allow at most two decimals and
 * one point, with no leading point, and a tapped preset and a typed amount replace each other.
 */
package cn.ralvefen.otwooshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.mine.activity.RechargeActivity;
import cn.ralvefen.otwooshop.mine.activity.WalletActivity;
import cn.ralvefen.otwooshop.mine.bean.WalletMoneyBean;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class WalletTest extends MineTestBase {

    @Test
    public void rechargeIsNotCreditedWhileNoPaymentServiceConfirmsIt() throws Exception {
        logIn("13900000501", "secret");
        // userId() is the account logged in just above.
        sServer.credit(userId(), "100");
        WalletActivity wallet = open(R.id.wallet_fl);
        // The balance and the records come in answers of their own, in either order.
        RecyclerView records = list(wallet, R.id.recycler_view, 1);
        // An empty text means the balance's answer has not arrived yet.
        waitFor(() -> text(wallet, R.id.money_tv).length() > 0);
        assertEquals("100.00", text(wallet, R.id.money_tv));
        // A record shows a sign and a dollar symbol, while the balance above shows neither.
        assertEquals(Arrays.asList("+ $100.00"), column(records, R.id.money_tv));

        click(wallet, R.id.recharge_tv);
        RechargeActivity recharge = startNext(wallet);
        // With neither a preset nor a typed amount, the toast joins both prompts with "||".
        assertEquals(en.recharge.selectRechargeAmount + "||" + en.recharge.enterRechargeAmount, toastAfter(() -> click(recharge, R.id.save_tv)));
        // Waits for all six preset amounts before choosing the third.
        click(list(recharge, R.id.recycler_view, 6).getChildAt(2));

        // WeChat: the SDK hands the order to the WeChat app, which is not here; its answer comes back unpaid.
        click(recharge, R.id.save_tv);
        // Waits for the dialog shown on submit to close before delivering WeChat's result.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> weChatPayAnswers(recharge, PayResp.ErrCode.ERR_USER_CANCEL)));

        // Alipay answers unpaid.
        click(recharge, R.id.alipay_fl);
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> click(recharge, R.id.save_tv)));

        // PayPal: its payment screen, which the user leaves without paying.
        click(recharge, R.id.apypal_fl);
        type(recharge, R.id.money_et, "25.5");
        click(recharge, R.id.save_tv);
        payPalOpens(recharge);
        assertEquals(en.buyImmediately.payFail, toastAfter(() -> payPalLeftUnpaid(recharge)));
        // An unpaid answer keeps the recharge screen open for another try.
        assertFalse(recharge.isFinishing());

        // The balance is still the 100.00 credited at the start.
        assertEquals("100.00", ((WalletMoneyBean) answer(WalletMoneyBean.class, callback -> MineHttp.get().getWallet(callback))).data);
    }

    /** Types the keys one by one at the end of the field, as the keyboard does. */
    private static String keys(EditText field, String keys) {
        // Clearing first makes each call start from an empty field, so results don't build on the
        // previous call.
        field.getText().clear();
        for (char key : keys.toCharArray()) {
            // Appending one character at a time puts each key through the field's filtering
            // separately, as typing does; setting the whole text would be filtered as one change.
            field.getText().append(String.valueOf(key));
        }
        return field.getText().toString();
    }

    @Test
    public void theAmountIsMoneyWithAtMostTwoDecimals() throws Exception {
        logIn("13900000502", "secret");
        WalletActivity wallet = open(R.id.wallet_fl);
        click(wallet, R.id.recharge_tv);
        RechargeActivity recharge = startNext(wallet);
        EditText money = recharge.findViewById(R.id.money_et);
        // A leading point is refused, so ".5" gives "5".
        assertEquals("5", keys(money, ".5"));
        // "05.5" gives "0.5": the 5 right after a leading zero is refused, and then the point and
        // 5 are taken.
        assertEquals("0.5", keys(money, "05.5"));
        // The third decimal is refused.
        assertEquals("12.34", keys(money, "12.345"));
        // A second point is refused too: "12.3" then refuses "." and takes "4".
        assertEquals("12.34", keys(money, "12.3.4"));
        // Letters are refused.
        assertEquals("7", keys(money, "7a"));
        // A key typed over a selection replaces it.
        keys(money, "100");
        // Replacing "00" in "100" with "5" gives "15".
        money.getText().replace(1, 3, "5");
        assertEquals("15", money.getText().toString());

        // A tapped amount replaces the typed one.
        RecyclerView amounts = list(recharge, R.id.recycler_view, 6);
        // Waits for layout to settle so the child views match the adapter's current state.
        waitFor(() -> !amounts.hasPendingAdapterUpdates() && !amounts.isLayoutRequested());
        click(amounts.getChildAt(1));
        // Tapping a preset clears the typed amount.
        assertEquals("", money.getText().toString());
        waitFor(() -> !amounts.hasPendingAdapterUpdates() && !amounts.isLayoutRequested());
        assertTrue(amounts.getChildAt(1).findViewById(R.id.iten_fl).isSelected());
        keys(money, "3");
        waitFor(() -> !amounts.hasPendingAdapterUpdates() && !amounts.isLayoutRequested());
        // Typing an amount clears the preset's selection.
        assertFalse(amounts.getChildAt(1).findViewById(R.id.iten_fl).isSelected());
    }
}
