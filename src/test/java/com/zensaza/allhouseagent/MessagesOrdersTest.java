/*
 * Exercises the message tab and the order center against the Backend from Stand.backend(). Each
 * test logs in a new phone number, builds MainActivity or walks from the my tab to 订单中心, and
 * follows each started intent with next(), which asserts the target class and builds it. Orders
 * are submitted from the luru forms and read back from the Backend's items and from the list and
 * detail screens, which reload on pause and resume. click() idles the main looper and settles
 * after every tap, so dialogs, toasts and started intents are in place before each assertion.
 */
package com.zensaza.allhouseagent;

import static android.os.Looper.getMainLooper;
import static com.zensaza.allhouseagent.Stand.text;
import static com.zensaza.allhouseagent.Stand.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zensaza.allhouseagent.activity.BuySaleLuruActivity;
import com.zensaza.allhouseagent.activity.DatingDetailActivity;
import com.zensaza.allhouseagent.activity.HaiwaiLuruActivity;
import com.zensaza.allhouseagent.activity.MainActivity;
import com.zensaza.allhouseagent.activity.OrderBuySaleListActivity;
import com.zensaza.allhouseagent.activity.OrderCenterActivity;
import com.zensaza.allhouseagent.activity.OrderDetailGuohuActivity;
import com.zensaza.allhouseagent.activity.OrderDetailHaiwaiActivity;
import com.zensaza.allhouseagent.activity.OrderDetailZhuangxiuActivity;
import com.zensaza.allhouseagent.activity.OrderHaiwaiListActivity;
import com.zensaza.allhouseagent.activity.OrderZhuangxiuActivity;
import com.zensaza.allhouseagent.activity.ZhuangxiuLuruActivity;
import com.zensaza.allhouseagent.utils.MessageDetailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Backend;

// 消息 tab and 订单中心: messages listed, read, deleted, cleared; each kind of order created, listed, opened.
@RunWith(RobolectricTestRunner.class)
public class MessagesOrdersTest {
    /**
     * Each test registers its own phone number, so items made in one test stay out of another's
     * lists.
     */
    private static final Backend backend = Stand.backend();

    @Test
    public void messagesListedReadDeletedCleared() {
        String phone = login("13910000001");
        backend.addUser("13910000101", "123456", "买家");
        Backend.House h = backend.addListing(phone, "sale", "TITLE", "消息测试房", "HOUSEMAN", "王先生", "MOBILE", "13910000102", "ADDRESS", "1号");
        // Review status "1" passes the listing and gives its owner a review message, shown at row
        // 1 as 审核消息. The system message added next sits at row 0.
        backend.review(h.id, "1");
        backend.message(phone, "系统消息", "欢迎使用");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.message_radio);
        RecyclerView rv = main.findViewById(R.id.fragment_message_recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(1);
        assertEquals("审核消息", text(row, R.id.message_item_tv1));
        // The dot marks the message as unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_item_circle).getVisibility());

        Stand.login(phone).putString("key", "expired").commit();   // an expired session: the server's refusal shows
        row.performClick();
        // An expired session key makes opening the message show the login toast instead of the
        // dialog.
        Stand.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Stand.login(phone).commit();
        row.performClick();
        // With a valid session, opening the message shows the detail dialog and marks item 1 as
        // read ("1") on the Backend.
        Stand.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDetailDialog);
        Stand.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您的房源「消息测试房」已通过审核", ((TextView) d.findViewById(R.id.dialog_contentId)).getText().toString());
        assertEquals("1", backend.items("message", phone).get(1).status);
        click(d.findViewById(R.id.dialog_positiveBtnId));
        // Closing the dialog with the positive button clears the unread dot.
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.message_item_circle).getVisibility());

        row = rv.getChildAt(0);                      // 系统消息: swiped open, then 删除
        long t = 0;
        // The events go down at x = 300, drag left to 40 and lift, 10 ms apart at y = 20. This
        // leftward swipe scrolls the row's content aside to reveal its menu.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 280}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_UP, 40}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, e[0], e[1], 20, 0));
        }
        // A positive scrollX means the menu is showing.
        assertTrue(row.getScrollX() > 0);
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        // 删除 removes the system message from the Backend and the adapter, leaving only the review
        // message.
        click(found.get(0));
        List<Backend.Item> left = backend.items("message", phone);
        assertEquals(1, left.size());
        assertEquals("审核消息", left.get(0).f.get("type"));
        assertEquals(1, rv.getAdapter().getItemCount());

        // 清空 empties both the Backend's messages and the list.
        click(main, R.id.message_clear_tv);
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.items("message", phone).isEmpty());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void transferOrderCreatedListedOpened() {
        String phone = login("13910000002");
        Activity center = orderCenter();
        click(center, R.id.order_center_qianyue_service);
        ActivityController<OrderBuySaleListActivity> list = next(center, OrderBuySaleListActivity.class);
        // The empty-list view shows before any order exists.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.order_buy_sale_null_house_linear).getVisibility());
        click(list.get(), R.id.order_buy_sale_linear);
        Activity luru = next(list.get(), BuySaleLuruActivity.class).get();
        fillTransfer(luru);
        // Ticking this box is recorded on the order as if_loans "1", with if_financial left at
        // "0".
        click(luru, R.id.buy_sale_order_guohu_cb);
        click(luru, R.id.new_order_commit_tv);
        // A successful commit finishes the form.
        assertTrue(luru.isFinishing());
        Backend.Item o = backend.items("broker", phone).get(0);
        assertEquals("1", o.f.get("if_loans"));
        assertEquals("0", o.f.get("if_financial"));

        // Pausing and resuming the list screen reloads its orders.
        list.pause().resume();
        Stand.settle();
        View row = ((ListView) list.get().findViewById(R.id.order_buy_sale_listview)).getChildAt(0);
        // A newly submitted order shows the status 已提交.
        assertEquals("订单状态 :已提交", text(row, R.id.order_center_status_tv));
        assertEquals("买家姓名 : 李买", text(row, R.id.order_item_maijia1_phone_tv));
        row.performClick();
        Activity detail = next(list.get(), OrderDetailGuohuActivity.class).get();
        assertEquals("已提交", text(detail, R.id.order_detail_guohu_status));
        // The price typed as 150 is shown in 万元.
        assertEquals("150万元", text(detail, R.id.order_detail_guohu_price));
        assertEquals("和平区小白楼1号", text(detail, R.id.order_detail_guohu_addr));
        assertEquals("13910000299", text(detail, R.id.order_detail_guohu_maijia2_phone));
    }

    @Test
    public void transferOrderFromListingCarriesItsId() {
        String phone = login("13910000003");
        backend.addUser("13910000103", "123456", "房东经纪人");
        Backend.House h = backend.addListing("13910000103", "sale", "TITLE", "创建订单测试房");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stand.settle();
        // The listing just added is the newest, so it is row 0 of the home list.
        View row = ((RecyclerView) main.findViewById(R.id.home_recyclerview)).getChildAt(0);
        assertEquals("创建订单测试房", text(row, R.id.bottum_title_tv));
        click(row.findViewById(R.id.home_bottum_item_linear));
        Activity detail = next(main, DatingDetailActivity.class).get();
        click(detail, R.id.dating_detail_new_order_tv);
        // The new-order dialog offers transfer or decoration. Choosing transfer opens the form
        // with the listing's id already filled in.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_sale));
        Activity luru = next(detail, BuySaleLuruActivity.class).get();
        assertEquals(h.id, text(luru, R.id.new_order_house_id_et));
        fillTransfer(luru);
        click(luru, R.id.new_order_commit_tv);
        // The submitted order keeps that id as house_id.
        assertEquals(h.id, backend.items("broker", phone).get(0).f.get("house_id"));

        click(detail, R.id.dating_detail_new_order_tv);  // the dialog's other choice: decoration
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_zhuangxiu_order));
        // next asserts that the decoration form was started.
        next(detail, ZhuangxiuLuruActivity.class);
    }

    @Test
    public void emptyFieldGetsToastAndSendsNothing() {
        String phone = login("13910000004");
        Activity center = orderCenter();
        click(center, R.id.order_center_qianyue_service);
        Activity list = next(center, OrderBuySaleListActivity.class).get();
        click(list, R.id.order_buy_sale_linear);
        Activity luru = next(list, BuySaleLuruActivity.class).get();
        fillTransfer(luru);
        // Clearing the buyer name after filling makes it the only empty field.
        type(luru, R.id.new_order_maijia1_name_et, "");
        int sent = backend.served("shop/insertBrokerOrder");
        click(luru, R.id.new_order_commit_tv);
        assertEquals("请输入买家姓名", ShadowToast.getTextOfLatestToast());
        // Exactly one toast appears, because validation stops the submission before anything else
        // is shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(backend.items("broker", phone).isEmpty());
        // No request reached the insert endpoint.
        assertEquals(sent, backend.served("shop/insertBrokerOrder"));
    }

    @Test
    public void decorationOrderCreatedListedOpened() {
        String phone = login("13910000005");
        Activity center = orderCenter();
        click(center, R.id.order_center_zhuangxiu_service);
        ActivityController<OrderZhuangxiuActivity> list = next(center, OrderZhuangxiuActivity.class);
        click(list.get(), R.id.order_center_new_order_linear);
        Activity luru = next(list.get(), ZhuangxiuLuruActivity.class).get();
        type(luru, R.id.zhuangxiu_order_name_et, "赵房主");
        type(luru, R.id.zhuangxiu_order_phone_et, "13910000501");
        type(luru, R.id.zhuangxiu_order_addr_et, "河西区友谊路2号");
        click(luru, R.id.zhuangxiu_order_commit_tv);
        assertTrue(luru.isFinishing());
        // The owner's name typed in the form is stored as linkman.
        assertEquals("赵房主", backend.items("decoration", phone).get(0).f.get("linkman"));

        list.pause().resume();
        Stand.settle();
        View row = ((ListView) list.get().findViewById(R.id.order_center_listview)).getChildAt(0);
        assertEquals("房屋地址: 河西区友谊路2号", text(row, R.id.order_item_addr_tv));
        row.performClick();
        Activity detail = next(list.get(), OrderDetailZhuangxiuActivity.class).get();
        assertEquals("已提交", text(detail, R.id.order_detail_zhuangxiu_order_status));
        assertEquals("13910000501", text(detail, R.id.order_detail_zhuangxiu_order_phone));
        assertEquals("河西区友谊路2号", text(detail, R.id.order_detail_zhuangxiu_order_addr));
    }

    @Test
    public void overseasOrderCreatedListedOpened() {
        String phone = login("13910000006");
        Activity center = orderCenter();
        click(center, R.id.order_center_haiwai_service);
        ActivityController<OrderHaiwaiListActivity> list = next(center, OrderHaiwaiListActivity.class);
        click(list.get(), R.id.order_center_new_order_linear);
        Activity luru = next(list.get(), HaiwaiLuruActivity.class).get();
        type(luru, R.id.haiwai_order_name_et, "钱先生");
        type(luru, R.id.haiwai_order_phone_et, "13910000601");
        type(luru, R.id.haiwai_order_yiixang_et, "澳大利亚");
        type(luru, R.id.haiwai_order_mudi_et, "子女教育");
        click(luru, R.id.haiwai_order_commit_tv);
        assertTrue(luru.isFinishing());
        // Accepting on the Backend moves the order to 已受理, which the list and detail show after
        // the reload.
        backend.acceptOrder(backend.items("overseas", phone).get(0).id);

        list.pause().resume();
        Stand.settle();
        ListView lv = list.get().findViewById(R.id.order_center_listview);
        View row = lv.getChildAt(0);
        assertEquals("订单状态: 已受理", text(row, R.id.order_center_status_tv));
        assertEquals("意向国家: 澳大利亚", text(row, R.id.order_item_maijia2_name_tv));
        // The row is opened through the ListView's item-click path rather than the row's own
        // click.
        lv.performItemClick(row, 0, lv.getItemIdAtPosition(0));
        Activity detail = next(list.get(), OrderDetailHaiwaiActivity.class).get();
        assertEquals("已受理", text(detail, R.id.order_detail_haiwai_order_status));
        assertEquals("钱先生", text(detail, R.id.order_detail_haiwai_order_name));
        assertEquals("子女教育", text(detail, R.id.order_detail_haiwai_order_mudi));
    }

    // A new agent, logged in as LoginActivity leaves the prefs.
    private static String login(String phone) {
        backend.addUser(phone, "123456", "订单测试");
        Stand.login(phone).putString("balance", "0.00").commit();
        return phone;
    }

    // MainActivity's my tab → 订单中心.
    private static Activity orderCenter() {
        // Each call builds a fresh MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.my_radio);
        click(main, R.id.my_order_tv);
        return next(main, OrderCenterActivity.class).get();
    }

    private static void fillTransfer(Activity a) {
        type(a, R.id.new_order_price_et, "150");
        type(a, R.id.new_order_addr_et, "和平区小白楼1号");
        type(a, R.id.new_order_maijia1_name_et, "李买");
        type(a, R.id.new_order_maijia1_phone_et, "13910000199");
        type(a, R.id.new_order_maijia2_name_et, "周卖");
        type(a, R.id.new_order_maijia2_phone_et, "13910000299");
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> c) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), in.getComponent().getClassName());
        // Returns the controller rather than the activity, so callers can drive the lifecycle, as
        // with pause().resume().
        ActivityController<T> ac = Robolectric.buildActivity(c, in).setup();
        Stand.settle();
        return ac;
    }

    private static void click(Activity a, int id) {
        // Looks the id up in the activity's own views. Dialog views go through click(View)
        // directly.
        click(a.findViewById(id));
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, and settling then waits for the
        // rest.
        shadowOf(getMainLooper()).idle();
        Stand.settle();
    }
}
