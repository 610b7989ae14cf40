/*
 * Robolectric tests of the wallet: its balance and records, a recharge that stays unpaid, buying
 * an owner's details from the balance, and the pay-style choice. Money is put in through payIn,
 * which creates a recharge on the backend and marks it paid without touching the UI. Screens are
 * then reached as a user would reach them. start() opens MainActivity, myWallet() goes through the
 * my tab, zhifu() walks from the home list to the payment screen, and buy() requests the SMS code
 * and confirms. The backend is static and so shared by all tests, which is why each test registers
 * its own numbered phone.
 */
package com.zensaza.allhouseagent;

import static android.os.Looper.getMainLooper;
import static com.zensaza.allhouseagent.Stand.click;
import static com.zensaza.allhouseagent.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zensaza.allhouseagent.activity.BuyRecordActivity;
import com.zensaza.allhouseagent.activity.ChongzhiActivity;
import com.zensaza.allhouseagent.activity.HouseManActivity;
import com.zensaza.allhouseagent.activity.MainActivity;
import com.zensaza.allhouseagent.activity.PayStyleActivity;
import com.zensaza.allhouseagent.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import standin.Backend;

// 钱包: balance, records, recharge (unpaid: WeChat Pay is not called), buying an owner's details from the balance, the pay-style screen.
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Static, so users, listings and orders from earlier tests stay in it; only the per-test phone
     * numbers keep the tests apart.
     */
    private static final Backend backend = Stand.backend();
    /**
     * Counts tests in this class; for the first test n becomes 1, giving phone "13900090001" and,
     * in listing(), owner "13900190001".
     */
    private static int n;
    private String phone;
    private MainActivity main;

    @Before
    public void setUp() {
        phone = String.format("1390009%04d", ++n);
        backend.addUser(phone, "123456", "钱包" + n);
        // The login preferences are extended with a saved balance of "0" and committed, so both
        // the backend and the app start each test at zero.
        Stand.login(phone).putString("balance", "0").commit();
    }

    @Test
    public void walletShowsBalanceAndOpensRecordsAndRecharge() {
        payIn("20");
        Activity wallet = wallet();
        // 20 paid in shows with two decimals as "20.00".
        assertEquals("20.00", text(wallet, R.id.wallet_money_tv));
        Activity records = next(wallet, R.id.wallet_buy_recorder_tv);
        assertEquals(BuyRecordActivity.class, records.getClass());
        click(records, R.id.fragment_shouru_record_tv);
        Stand.settle();
        assertEquals("微信充值 20.00", row(records, R.id.receive_record_listview));
        // With only one record there is no second page, so the pull-up ends in the "没有更多了" toast
        // instead of more rows.
        pullUp(records, R.id.receive_record_refresh_view);          // no second page yet
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // Ten more paid recharges give the records list a second page, and the next pull-up loads
        // it; the adapter count after that load is 2.
        for (int i = 0; i < 10; i++) payIn("1");
        pullUp(records, R.id.receive_record_refresh_view);          // now there is a second page
        assertEquals(2, ((ListView) records.findViewById(R.id.receive_record_listview)).getAdapter().getCount());
        // The recharge screen is opened from the same wallet activity, which is still held here.
        assertEquals(ChongzhiActivity.class, next(wallet, R.id.wallet_tixian_tv).getClass());
    }

    @Test
    public void rechargeCreatesOrderAndEndsUnpaid() {
        Activity recharge = next(wallet(), R.id.wallet_tixian_tv);
        click(recharge, R.id.chongzhi_50);
        click(recharge, R.id.chongzhi_wx);
        click(recharge, R.id.chongzhi_commit);
        // Creating the order is an asynchronous request, so the test waits for a started activity
        // before taking it.
        Stand.await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Activity pay = Stand.next(recharge);
        assertEquals(WXPayEntryActivity.class, pay.getClass());
        List<Backend.Item> orders = backend.items("recharge", phone);
        assertEquals(1, orders.size());
        assertEquals("50.00", orders.get(0).f.get("amount"));
        // Status "0" and an unchanged zero balance show that the order exists but was never paid;
        // the pay screen reports "支付未完成".
        assertEquals("0", orders.get(0).status);
        // The order id reaches the pay screen as the "prepayid" extra.
        assertEquals(orders.get(0).id, pay.getIntent().getStringExtra("prepayid"));
        assertEquals("支付未完成", text(pay, R.id.wxpay_result_tv));
        assertEquals(0, backend.user(phone).balance.signum());
    }

    @Test
    public void buyingOwnerDetailsTakesOneYuanAndOpensOwnerScreen() {
        payIn("10");
        Backend.House h = listing();
        Activity houseMan = buy(zhifu(h));
        assertEquals(HouseManActivity.class, houseMan.getClass());
        Stand.settle();
        assertEquals("王房东", text(houseMan, R.id.house_man_name_tv));
        // 10.00 paid in minus the 1.00 price. BigDecimal.equals also compares scale, so the
        // expected value must be written as "9.00".
        assertEquals(new BigDecimal("9.00"), backend.user(phone).balance);
        // main is still the activity that zhifu() built through start().
        Activity wallet = myWallet(); // the same start: the my tab reads the balance anew
        assertEquals("9.00元", text(main, R.id.my_balance_tv));
        assertEquals("9.00", text(wallet, R.id.wallet_money_tv));
        Activity records = next(wallet, R.id.wallet_buy_recorder_tv);
        Stand.settle();
        // A purchase record reads "购买房主信息:" plus the listing's TITLE, then the 1.00 charged.
        assertEquals("购买房主信息:" + h.get("TITLE") + " 1.00", row(records, R.id.buy_record_listview));
    }

    @Test
    public void tooLittleBalanceOffersRecharge() {
        Activity zhifu = zhifu(listing());
        // With a zero balance, asking for the code opens the shortage dialog instead.
        click(zhifu, R.id.renzheng_code_btn);
        Dialog fail = ShadowDialog.getLatestDialog();
        assertEquals("对不起,您的余额不足,赶快去充值吧~", ((TextView) fail.findViewById(R.id.dialog_contentId)).getText().toString());
        fail.findViewById(R.id.dialog_positiveBtnId).performClick();
        assertEquals(ChongzhiActivity.class.getName(), shadowOf(zhifu).getNextStartedActivity().getComponent().getClassName());
        // No type "2" captcha exists for the user, so no SMS code was issued.
        assertNull(backend.captcha(phone, "2"));
    }

    @Test
    public void balanceOfExactlyOneYuanBuys() {
        // Exactly 1 paid in equals the 1.00 price: the boundary at which buying must still succeed
        // and leave 0.
        payIn("1");
        Activity zhifu = zhifu(listing());
        ((EditText) zhifu.findViewById(R.id.renzheng_code_et)).setText("0");   // a wrong code: the server's refusal shows
        click(zhifu, R.id.renzheng_commit_tv);
        // The refused submit leaves the payment screen open, so buy() can try again on it with the
        // right code.
        Stand.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HouseManActivity.class, buy(zhifu).getClass());
        assertEquals(0, backend.user(phone).balance.signum());
    }

    @Test
    public void anotherPayStyleStaysChosen() {
        Activity pay = Robolectric.buildActivity(PayStyleActivity.class).setup().get();
        click(pay, R.id.buy_house_zfb_cb);
        // Ticking WeChat after Alipay leaves one method chosen, so paying raises no toast;
        // unticking WeChat then leaves none, and paying is refused.
        click(pay, R.id.buy_house_wechat_cb);
        click(pay, R.id.buy_house_pay_tv);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(pay, R.id.buy_house_wechat_cb);
        click(pay, R.id.buy_house_pay_tv);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    private void payIn(String amount) {
        // Goes straight to the backend: the recharge order is created and marked paid, which
        // raises the user's backend balance with no screen involved.
        backend.markPaid(backend.newRecharge(phone, amount));
    }

    // An approved sale listing of another agent's, with its owner's details; the newest, so first on the home tab.
    private Backend.House listing() {
        // Owner numbers share n with the buyer, so every test gets its own owner and listing.
        String owner = String.format("1390019%04d", n);
        backend.addUser(owner, "123456", "房主经纪人");
        Backend.House h = backend.addListing(owner, "sale", "TITLE", "钱包测试房源" + n, "HOUSEMAN", "王房东",
                "MOBILE", "13800000000", "ADDRESS", "1号楼");
        backend.review(h.id, "1");
        return h;
    }

    // The app's start for a logged-in user: the main screen, whose auto-login saves the balance.
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the auto-login answer arrive and be saved before any tab is read.
        Stand.settle();
    }

    private Activity wallet() {
        start();
        return myWallet();
    }

    private Activity myWallet() {
        main.findViewById(R.id.my_radio).performClick();
        Stand.settle();
        Activity wallet = next(main, R.id.my_wallet_tv);
        // Advances the main looper by half a second so delayed work posted by the wallet screen
        // runs before its views are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return wallet;
    }

    // Home tab → the listing's detail → buy row → "购买房源" dialog's yes → 支付认证.
    private Activity zhifu(Backend.House h) {
        start();
        RecyclerView rv = main.findViewById(R.id.home_recyclerview);
        // Adapter position 0 is the newest listing, the one listing() has just added.
        Activity detail = next(main, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_bottum_item_linear));
        Stand.settle();
        View buy = detail.findViewById(R.id.dating_detail_buy_linear);
        // The buy row must be visible for another agent's approved listing; if it is not, the
        // click below would be meaningless.
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        // Runs the queued work so the purchase dialog exists before getLatestDialog() is called.
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        Activity zhifu = Stand.next(detail);
        // The listing's id is handed to the payment screen as the "id" extra.
        assertEquals(h.id, zhifu.getIntent().getStringExtra("id"));
        return zhifu;
    }

    // Gets the captcha by SMS, pays, and takes the success dialog's yes to the owner screen.
    private Activity buy(Activity zhifu) {
        click(zhifu, R.id.renzheng_code_btn);
        Stand.settle();
        ((EditText) zhifu.findViewById(R.id.renzheng_code_et)).setText(backend.captcha(phone, "2"));
        click(zhifu, R.id.renzheng_commit_tv);
        // The purchase answer is asynchronous; the wait ends when the latest dialog's title reads
        // "操作成功".
        Stand.await(() -> "操作成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_titleId)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        // Confirming the success dialog finishes the payment screen and starts the owner screen,
        // which Stand.next returns.
        assertTrue(zhifu.isFinishing());
        return Stand.next(zhifu);
    }

    // Pulls the list up past its footer, as a finger does, and waits for the load-more answer.
    private static void pullUp(Activity a, int id) {
        // Drags the refresh view 260 px upward, past the list's footer.
        Stand.pull(a.findViewById(id), -260);
        // Half a second lets the load-more request that the release triggers get going before
        // settle() waits for it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        Stand.settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));  // the footer springs back
    }

    private static Activity next(Activity a, int id) {
        return next(a, a.findViewById(id));
    }

    private static Activity next(Activity a, View v) {
        // The click starts the next screen through posted work, so the looper is idled before the
        // started activity is taken.
        v.performClick();
        shadowOf(getMainLooper()).idle();
        return Stand.next(a);
    }

    // The first row of a records list: "remark amount".
    private static String row(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // getView with no convertView inflates a fresh row from the adapter, so the text does not
        // depend on the ListView having laid out. Both record lists use the buy_record_item ids.
        View v = list.getAdapter().getView(0, null, list);
        return ((TextView) v.findViewById(R.id.buy_record_item_name_tv)).getText() + " "
                + ((TextView) v.findViewById(R.id.buy_record_item_money_tv)).getText();
    }
}
