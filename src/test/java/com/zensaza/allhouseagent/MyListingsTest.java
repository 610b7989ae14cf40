/*
 * Covers the 我的房源 screens for listings on sale, for rent, off the shelf, bought and under review.
 * Each screen is reached by open() from a fresh MainActivity through the my tab and the 我的房源 menu.
 * Each test logs in a new phone number and adds listings on the Backend. titles() then waits until
 * the adapter and the laid-out children agree on a count, and menu() taps a labelled button in a
 * row's menu bars. Effects are awaited on the Backend's House objects: 下架 sets status "2", while
 * 重新发布 and 上架 set "0".
 */
package com.zensaza.allhouseagent;

import static com.zensaza.allhouseagent.Stand.click;
import static com.zensaza.allhouseagent.Stand.next;
import static com.zensaza.allhouseagent.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensaza.allhouseagent.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;

// 我的房源: from the my tab through 我的房源 to each of its four screens, on the backend stand-in.
@RunWith(RobolectricTestRunner.class)
public class MyListingsTest {
    /**
     * The Backend is set once for the class, before any test.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Stand.backend();
    }

    @Test
    public void onSaleTakeOffAndRefresh() {
        String me = login("13908000001");
        backend.addListing(me, "sale", "TITLE", "南开区三室");
        Backend.House b = backend.addListing(me, "sale", "TITLE", "河西区一室");
        Activity screen = open(R.id.my_house_sale_linear);
        RecyclerView rv = screen.findViewById(R.id.my_house_sale_recyclerview);
        // Newest first, so the listing added last is row 0.
        assertEquals(List.of("河西区一室", "南开区三室"), titles(rv, 2, R.id.my_house_sale_item_title_tv));
        // No PRICE was given, so the row shows the Backend's default of 150万.
        assertEquals("150万", text(rv.getChildAt(0), R.id.my_house_sale_item_price_tv));

        // 刷新 on 南开区三室 moves it to the top of the hall's recommendations, which hallTop checks on a
        // fresh MainActivity.
        menu(rv, 1, "刷新");
        Stand.await(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("南开区三室", hallTop());

        menu(rv, 0, "下架");
        // 下架 sets status "2" and removes the row.
        Stand.await(() -> "2".equals(b.status));
        assertEquals(List.of("南开区三室"), titles(rv, 1, R.id.my_house_sale_item_title_tv));
    }

    @Test
    public void onRentEditAndDelete() {
        String me = login("13908000002");
        backend.addListing(me, "rent", "TITLE", "河东区整租", "PRICE", "2800");
        // With no fields given, this listing takes the default title 和平区两室一厅 and, as the newest,
        // comes first.
        Backend.House b = backend.addListing(me, "rent");
        Activity screen = open(R.id.my_house_sale_linear);
        click(screen, R.id.my_sale_house_chuzu_tv);
        RecyclerView rv = screen.findViewById(R.id.my_house_chuzu_recyclerview);
        assertEquals(List.of("和平区两室一厅", "河东区整租"), titles(rv, 2, R.id.my_house_chuzu_item_title_tv));
        assertEquals("2800元/月", text(rv.getChildAt(1), R.id.my_house_chuzu_item_price_tv));

        menu(rv, 1, "编辑");
        Stand.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity form = next(screen);
        assertEquals("河东区整租", text(form, R.id.house_luru_title_et));
        assertEquals("2800", text(form, R.id.house_luru_price_et));
        // Area and description were not set here, so the form shows the listing's default values.
        assertEquals("89", text(form, R.id.house_luru_mianji_et));
        assertEquals("采光好,交通便利", text(form, R.id.house_luru_dec_et));

        menu(rv, 0, "删除");
        // A deleted listing disappears from the Backend altogether.
        Stand.await(() -> backend.house(b.id) == null);
        assertEquals(List.of("河东区整租"), titles(rv, 1, R.id.my_house_chuzu_item_title_tv));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offShelfPutBack() {
        String me = login("13908000003");
        Backend.House a = backend.addListing(me, "sale", "TITLE", "红桥区两室");
        // Status "2" puts the listing in the off-shelf screen.
        a.status = "2";
        Activity screen = open(R.id.my_house_xiajia_linear);
        RecyclerView rv = screen.findViewById(R.id.my_xiajia_house_sale_recyclerview);
        assertEquals(List.of("红桥区两室"), titles(rv, 1, R.id.my_xiajia_house_sale_item_title_tv));
        menu(rv, 0, "重新发布");
        // 重新发布 sets status "0", and the row leaves the list.
        Stand.await(() -> "0".equals(a.status) && rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void boughtListsOpenOwner() {
        String me = login("13908000004"), owner = "13908000005";
        backend.addUser(owner, "123456", "王房东");
        Backend.House sale = backend.addListing(owner, "sale", "TITLE", "津南区别墅", "HOUSEMAN", "王房东", "MOBILE", "13800000000", "ADDRESS", "3号楼"),
                rent = backend.addListing(owner, "rent", "TITLE", "西青区单间", "PRICE", "1500");
        // This listing is not among the bought ones, so it must not appear.
        backend.addListing(owner, "sale", "TITLE", "没买的房");
        backend.review(sale.id, "1");
        // Only these ids count as bought.
        backend.user(me).bought.addAll(List.of(sale.id, rent.id));
        Activity screen = open(R.id.my_house_buy_linear);
        RecyclerView rv = screen.findViewById(R.id.my_buy_house_sale_recyclerview);
        // The sale tab lists only the bought sale listing, not the rented one or the one never
        // bought.
        assertEquals(List.of("津南区别墅"), titles(rv, 1, R.id.my_buy_house_sale_item_title_tv));
        rv.getChildAt(0).performClick();
        Activity detail = next(screen);
        View contact = detail.findViewById(R.id.dating_detail_lianxifangzhu_tv);
        // The contact button appears once the detail has loaded.
        Stand.await(() -> contact.getVisibility() == View.VISIBLE);
        contact.performClick();
        Activity man = next(detail);
        Stand.await(() -> "王房东".equals(text(man, R.id.house_man_name_tv)));
        assertEquals("13800000000", text(man, R.id.house_man_phone_tv));

        click(screen, R.id.my_buy_house_chuzu_tv);
        RecyclerView rents = screen.findViewById(R.id.my_buy_house_chuzu_recyclerview);
        assertEquals(List.of("西青区单间"), titles(rents, 1, R.id.my_buy_house_chuzu_item_title_tv));
        assertEquals("1500元/月", text(rents.getChildAt(0), R.id.my_buy_house_chuzu_item_price_tv));
    }

    // 我的购买 → 出租: the next page's rows keep their titles; a refresh the tab is left during does no harm.
    @Test
    public void boughtRentsNextPageAndLeave() {
        String me = login("13908000008"), owner = "13908000009";
        backend.addUser(owner, "123456", "王房东");
        // The index runs to PAGE inclusive, so PAGE + 1 rents are bought and one spills onto a
        // second page.
        for (int i = 0; i <= Backend.PAGE; i++) backend.user(me).bought.add(backend.addListing(owner, "rent", "TITLE", "出租" + i).id);
        Activity screen = open(R.id.my_house_buy_linear);
        click(screen, R.id.my_buy_house_chuzu_tv);
        RecyclerView rv = screen.findViewById(R.id.my_buy_house_chuzu_recyclerview);
        Stand.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == Backend.PAGE);
        // Pulling up at the end loads that second page.
        pull(rv, -1);
        Stand.await(() -> rv.getAdapter().getItemCount() == Backend.PAGE + 1);
        rv.scrollToPosition(Backend.PAGE);
        Stand.settle();
        // Newest first, so the oldest, 出租0, is the extra row at position PAGE.
        assertEquals("出租0", text(rv.findViewHolderForAdapterPosition(Backend.PAGE).itemView, R.id.my_buy_house_chuzu_item_title_tv));
        pull(rv, 1);
        // The tab is left while the refresh is running, then a second of looper time lets the
        // refresh finish. The test passes if nothing throws.
        click(screen, R.id.my_buy_house_sale_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void reviewTabsByState() {
        String me = login("13908000006");
        String[] owner = {"HOUSEMAN", "赵先生", "MOBILE", "13800000001", "ADDRESS", "5号楼"};
        // Three listings get owner fields but no title, and the fourth gets only a title.
        Backend.House ok = backend.addListing(me, "sale", owner), no = backend.addListing(me, "sale", owner);
        backend.addListing(me, "sale", owner);
        backend.addListing(me, "sale", "TITLE", "未录房主");
        ok.f.put("TITLE", "已通过的房");
        no.f.put("TITLE", "未通过的房");
        backend.review(ok.id, "1");
        backend.review(no.id, "2");
        Activity screen = open(R.id.my_house_shenhe_linear);
        RecyclerView rv = screen.findViewById(R.id.my_shenhe_house_yishenhe_recyclerview);
        // The 已审核 tab shows only the passed listing, with its review label visible.
        assertEquals(List.of("已通过的房"), titles(rv, 1, R.id.my_shenhe_house_yishenhe_item_title_tv));
        assertEquals("已审核", text(rv.getChildAt(0), R.id.my_shenhe_house_yishenhe_item_shenhe_status_tv));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.my_shenhe_house_yishenhe_item_shenhe_status_tv).getVisibility());
        menu(rv, 0, "下架");
        Stand.await(() -> "2".equals(ok.status));

        click(screen, R.id.my_shenhe_shenhezhong_tv);
        rv = screen.findViewById(R.id.my_shenhe_house_doing_recyclerview);
        // Only the unreviewed listing that has owner fields shows in 审核中, under the default title.
        // The one added with just a title does not.
        assertEquals(List.of("和平区两室一厅"), titles(rv, 1, R.id.my_shenhe_house_doing_item_title_tv));

        click(screen, R.id.my_shenhe_weitongguo_tv);
        rv = screen.findViewById(R.id.my_shenhe_house_weitongguo_recyclerview);
        assertEquals(List.of("未通过的房"), titles(rv, 1, R.id.my_shenhe_house_weitongguo_item_title_tv));
        // The status is set to "2" directly before 上架, which then sets it to "0".
        no.status = "2";
        menu(rv, 0, "上架");
        Stand.await(() -> "0".equals(no.status));
    }

    // A row that hid the label (not reviewed) and is reused for a reviewed listing shows it again: on sale, then off the shelf.
    @Test
    public void reviewedLabelOnRecycledRows() {
        String me = login("13908000007");
        List<Backend.House> mine = new ArrayList<>();
        // Eight reviewed listings are added, then one unreviewed one, which as the newest becomes
        // row 0.
        for (int i = 0; i < 8; i++) mine.add(backend.addListing(me, "sale", "TITLE", "已审核的房" + i));
        mine.forEach(h -> backend.review(h.id, "1"));
        mine.add(backend.addListing(me, "sale", "TITLE", "未审核的房"));
        // Each array holds the menu row, its list, the row title and the review label, first for
        // on sale, then for off the shelf.
        for (int[] ids : new int[][]{{R.id.my_house_sale_linear, R.id.my_house_sale_recyclerview, R.id.my_house_sale_item_title_tv,
                R.id.my_house_sale_item_shenhe_status_tv}, {R.id.my_house_xiajia_linear, R.id.my_xiajia_house_sale_recyclerview,
                R.id.my_xiajia_house_sale_item_title_tv, R.id.my_xiajia_house_sale_item_shenhe_status_tv}}) {
            RecyclerView rv = open(ids[0]).findViewById(ids[1]);
            Stand.await(() -> rv.getChildCount() > 0);
            do {
                // Scrolls 50 pixels at a time and checks every visible row after each step, until
                // the list cannot scroll further down.
                rv.scrollBy(0, 50);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View row = rv.getChildAt(i);
                    // A title starting with 未 marks the unreviewed listing, whose label must be
                    // hidden.
                    assertEquals(text(row, ids[2]).startsWith("未") ? View.GONE : View.VISIBLE, row.findViewById(ids[3]).getVisibility());
                }
            } while (rv.canScrollVertically(1));
            // Moving every listing to status "2" fills the off-shelf screen for the second pass.
            mine.forEach(h -> h.status = "2");
        }
    }

    // The first listing of the hall's recommendations on a fresh start of the app.
    private static String hallTop() {
        // A fresh MainActivity loads the recommendations anew.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.home_recyclerview);
        Stand.await(() -> rv.getChildCount() > 0);
        return text(rv.getChildAt(0), R.id.bottum_title_tv);
    }

    private static String login(String phone) {
        backend.addUser(phone, "123456", "李经纪");
        Stand.login(phone).putString("balance", "0.00").commit();
        return phone;
    }

    // From the app's start: the my tab, 我的房源, then the row given.
    private static Activity open(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my_radio).performClick();
        Stand.settle();
        main.findViewById(R.id.my_house_tv).performClick();
        // next takes the started intent and builds the 我的房源 menu screen from it.
        Activity menu = next(main);
        menu.findViewById(row).performClick();
        return next(menu);
    }

    // Pulls the list at its end: up (-1) loads more, down (1) refreshes.
    private static void pull(RecyclerView rv, int dir) {
        // Scrolls to the first row before a refresh or the last before loading more, and lets a
        // second of looper time pass. It then drags the list's parent by 300 in the given
        // direction.
        rv.scrollToPosition(dir > 0 ? 0 : rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Stand.pull((View) rv.getParent(), dir * 300);
    }

    // Waits for n rows and answers their titles.
    private static List<String> titles(RecyclerView rv, int n, int titleId) {
        // Both counts must match, so a list still laying out is waited on rather than read half
        // filled.
        Stand.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < n; i++) t.add(text(rv.getChildAt(i), titleId));
        return t;
    }

    // Taps the row's menu button with this label (the row holds its content, then its menus).
    private static void menu(RecyclerView rv, int position, String label) {
        ViewGroup row = (ViewGroup) rv.getChildAt(position);
        // Starts at child 1, because child 0 is the row's content.
        for (int i = 1; i < row.getChildCount(); i++) {
            ViewGroup bar = (ViewGroup) row.getChildAt(i);
            for (int j = 0; j < bar.getChildCount(); j++) {
                if (label.equals(((TextView) bar.getChildAt(j)).getText().toString())) {
                    bar.getChildAt(j).performClick();
                    return;
                }
            }
        }
        // Fails the test when no bar holds a button with this label.
        fail("no menu button " + label);
    }
}
