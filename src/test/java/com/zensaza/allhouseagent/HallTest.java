/*
 * Drives the main screen's hall (sale and rent listings), search, listing detail and owner screens
 * through Robolectric. Listings are seeded into a Backend shared by the whole class, and the shown
 * rows are read back as listing ids. setUp creates the owner and buyer once and logs in as the
 * buyer before each test. hall() builds MainActivity and stores its controller in the field main,
 * which search, searchFor and detail then use, so a test must build MainActivity first. The filter
 * helpers open a tab's popup, tap an option and settle the pending requests, then check every row
 * against a predicate over the Backend's stored house fields.
 */
package com.zensaza.allhouseagent;

import static android.os.Looper.getMainLooper;
import static com.zensaza.allhouseagent.Stand.next;
import static com.zensaza.allhouseagent.Stand.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensaza.allhouseagent.activity.BuySaleLuruActivity;
import com.zensaza.allhouseagent.activity.DatingDetailActivity;
import com.zensaza.allhouseagent.activity.HouseManActivity;
import com.zensaza.allhouseagent.activity.MainActivity;
import com.zensaza.allhouseagent.entity.DatingEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import standin.Backend;

// 大厅、搜索、房源详情、房主信息, from the main screen's 大厅 tab on the stand-in. Each test seeds
// its listings first, so they are the newest on the shelf and head the hall.
@RunWith(RobolectricTestRunner.class)
public class HallTest {
    /**
     * Shared by all tests, so listings accumulate; tests find their own rows by id and rely on the
     * newest coming first.
     */
    private static final Backend backend = Stand.backend();
    private static final String OWNER = "13900060001", BUYER = "13900060002";
    /**
     * Replaced each time hall() or a test builds a new MainActivity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // The Backend persists across tests, so both users are added only once; checking OWNER is
        // enough because the two are always added together.
        if (backend.user(OWNER) == null) {
            backend.addUser(OWNER, "pass06", "房东六");
            backend.addUser(BUYER, "pass06", "买家六");
        }
        // Every test starts as the buyer, with a stored balance of "0.00".
        Stand.login(BUYER).putString("balance", "0.00").commit();
    }

    @Test
    public void saleHallFilters() {
        // Three sales, seeded in order so that s2 is the newest: s0 is 学府街, 120, 60㎡, 1 room; s1
        // is 学府街, 260, 100㎡, 2 rooms; s2 is 长虹街, 450, 140㎡, 3 rooms.
        String s0 = sale("学府街", "120", "60", "1"), s1 = sale("学府街", "260", "100", "2"), s2 = sale("长虹街", "450", "140", "3");
        ListView list = hall(false);
        assertEquals(List.of(s2, s1, s0), ids(list).subList(0, 3));
        // With the price range 200–300, only s1 (260) of the three qualifies; between is
        // half-open, so a price of 300 would fail the rule.
        filter(list, R.id.sale_price_tv, R.id.price_pop_200_300_linear, s1, h -> between(h.get("PRICE"), 200, 300));
        // 不限 lifts the price filter, so s0 must be back.
        filter(list, R.id.sale_price_tv, R.id.price_pop_buxian_linear, s0, h -> true);
        // Of the three, only s2's 140㎡ falls in 130–150.
        filter(list, R.id.sale_mianji_tv, R.id.mianji_pop_35_linear, s2, h -> between(h.get("BUILD_AREA"), 130, 150));
        filter(list, R.id.sale_mianji_tv, R.id.mianji_pop_buxian_linear, s0, h -> true);
        // Of the three, only s0 has one room.
        filter(list, R.id.sale_huxing_tv, R.id.huxing_pop_yishi_linear, s0, h -> h.get("ROOM").equals("1"));
        // The latest popup here is the 户型 one opened by the previous filter; opening 区域 must hide
        // it.
        PopupWindow huxing = popup();
        click(list, R.id.sale_huxing_tv);
        click(list, R.id.sale_area_tv);
        assertFalse("区域 closes the 户型 popup", huxing.isShowing());
        click(list, R.id.sale_area_tv);
        filter(list, R.id.sale_huxing_tv, R.id.huxing_pop_buxian_linear, s2, h -> true);
        // Narrows to 南开区 / 学府街; s1 must be among the rows, and every row must be on that street.
        street(list, R.id.sale_area_tv, "南开区", "学府街");
        check(list, s1, h -> h.get("DISTRICT2").equals("学府街"));
        // Five rooms on 学府街 matches nothing, so the list must empty.
        none(list, R.id.sale_huxing_tv, R.id.huxing_pop_wushi_linear);
    }

    @Test
    public void rentHallPagesFiltersAndRefreshes() {
        List<String> mine = new ArrayList<>();
        // Each new id is inserted at index 0, so mine stays newest first with floors counting
        // down; with dear added at the front, mine holds PAGE + 3 ids.
        for (int i = 0; i < Backend.PAGE + 2; i++) mine.add(0, rent("越秀路街", "越秀花园", "" + (i + 1), "3000"));
        String dear = rent("越秀路街", "紫金山名苑", "9", "6000");
        mine.add(0, dear);
        ListView list = hall(true);
        // The first page holds exactly PAGE rows.
        assertEquals(mine.subList(0, Backend.PAGE), ids(list));
        street(list, R.id.chuzu_area_tv, "河西区", "越秀路街");
        // All of this test's listings are on 越秀路街 and are the newest, so the street filter leaves
        // the first page unchanged.
        assertEquals(mine.subList(0, Backend.PAGE), ids(list));
        // Pulling up at the last row loads the next page, appending the remaining 3 ids.
        pull(list, -400);
        assertEquals(mine, ids(list));
        for (int i = Backend.PAGE; i < mine.size(); i++) {   // appended rows keep their floor
            TextView floor = list.getAdapter().getView(i, null, list).findViewById(R.id.dating_chuzu_item_area_tv3);
            assertEquals(backend.house(mine.get(i)).get("FLOOR"), floor.getText().toString());
        }
        // A second pull finds nothing more: a toast appears and the rows stay as they are.
        pull(list, -400);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(mine, ids(list));
        // Pulling down at the top refreshes back to the first page only.
        pull(list, 400);
        assertEquals(mine.subList(0, Backend.PAGE), ids(list));
        // Only dear (6000) lies in 5000–8000; the next line proves it is the only row.
        filter(list, R.id.chuzu_price_tv, R.id.price_pop_linear7, dear, h -> between(h.get("PRICE"), 5000, 8000));
        assertEquals(List.of(dear), ids(list));
        none(list, R.id.chuzu_mianji_tv, R.id.mianji_pop_200_linear);
    }

    @Test
    public void searchOpensFilteredSaleHallAndKeepsHistory() {
        // Two listings in 大王庄小区, then a newer one elsewhere that the filtered hall must leave out.
        String hit = backend.addListing(OWNER, "sale", "DISTRICT", "河东区", "DISTRICT2", "大王庄街", "REGIONNAME", "大王庄小区").id;
        backend.addListing(OWNER, "sale", "DISTRICT", "河东区", "DISTRICT2", "大王庄街", "REGIONNAME", "大王庄小区");
        backend.addListing(OWNER, "sale");   // the newest, elsewhere: the filtered hall leaves it out
        ListView list = hall(false);
        Activity search = search(false, "大王庄");
        ListView suggestions = popup().getContentView().findViewById(R.id.search_listview);
        // Picking the first suggestion must put its estate name into the search field.
        suggestions.performItemClick(null, 0, 0);
        assertEquals("大王庄小区", ((EditText) search.findViewById(R.id.search_et)).getText().toString());
        Stand.settle();
        assertFalse("the picked suggestion's own answer opens no popup", popup().isShowing());
        // The sale hall that the search reopens holds only 大王庄小区 rows, hit among them.
        check(searchFor(search, list, R.id.dating_sale_listview), hit, h -> h.get("REGIONNAME").equals("大王庄小区"));

        // Reopening the search with no word shows the history: one entry, from the search just
        // made.
        RecyclerView history = search(false, null).findViewById(R.id.search_his_recyclerview);
        assertEquals(1, history.getAdapter().getItemCount());
        click(history, R.id.sear_clear_tv);
        assertEquals(0, history.getAdapter().getItemCount());
        // After clearing, a fresh search screen has no history adapter at all.
        assertNull(((RecyclerView) search(false, null).findViewById(R.id.search_his_recyclerview)).getAdapter());
    }

    @Test
    public void searchOpensFilteredRentHall() {
        // Two rents that differ only in street and estate, so the search for 向阳里 must single out
        // hit.
        String hit = rent("向阳路街", "向阳里", "3", "2500");
        rent("友谊路街", "友谊花园", "3", "2500");
        ListView list = hall(false);
        Activity search = search(true, "向阳里");
        assertEquals(1, ((ListView) popup().getContentView().findViewById(R.id.search_listview)).getCount());   // a single match is offered
        check(searchFor(search, list, R.id.dating_chuzu_listview), hit, h -> h.get("REGIONNAME").equals("向阳里"));
    }

    // A rent hall whose first page is empty still takes a filter.
    @Test
    public void rentHallFilterAfterEmptyFirstPage() {
        hall(false);
        Activity search = search(true, "没有这个小区");
        // Unlike searchFor, this hands the intent to MainActivity without pausing it, then waits
        // for the rent list to exist.
        click(search.findViewById(R.id.search_et), R.id.search_cancel_tv);
        main.newIntent(shadowOf(search).getNextStartedActivity());
        Stand.await(() -> main.get().findViewById(R.id.dating_chuzu_listview) != null);
        Stand.settle();
        // The empty-state layout carries its own tab bar, which the clicks below use.
        View empty = main.get().findViewById(R.id.dating_rent_null_house_linear);
        assertEquals(View.VISIBLE, empty.getVisibility());
        click(empty, R.id.chuzu_huxing_tv);
        click(popup().getContentView(), R.id.huxing_pop_ershi_linear);
        Stand.settle();
        // After picking 二室, the layout still shows the empty state.
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void saleDetailShowsFieldsAndPhotos() {
        String id = backend.addListing(OWNER, "sale", "TITLE", "海河花园南北通透", "HOUSEMAN", "王房主", "MOBILE", "13900069999",
                "ADDRESS", "3号楼501").id;
        // Marks the listing reviewed, which the detail is expected to show as 已审核.
        backend.review(id, "1");
        // Two photos are added here, and the pager is expected to count 3 pages.
        Collections.addAll(backend.house(id).photos, backend.base() + "/files/sample.png", backend.base() + "/files/sample.png");
        // create().start() without resume: 房屋过户 is tapped before the listing has loaded, and it
        // must start nothing.
        Activity early = Robolectric.buildActivity(DatingDetailActivity.class, new Intent().putExtra("id", id)).create().start().get();
        early.findViewById(R.id.dating_detail_new_order_tv).performClick();   // 创建订单 → 房屋过户 before the listing has loaded
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_sale).performClick();
        assertNull(shadowOf(early).getNextStartedActivity());
        // A listing id the Backend does not hold; after it fails to load, the order button must
        // still start nothing.
        Activity gone = Robolectric.buildActivity(DatingDetailActivity.class, new Intent().putExtra("id", "0")).setup().get();
        Stand.settle();   // 房源不存在
        gone.findViewById(R.id.dating_detail_new_order_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_sale).performClick();
        assertNull(shadowOf(gone).getNextStartedActivity());
        Activity detail = detail(hall(false), id);
        // The name and phone are the lister's account (房东六, OWNER), not the HOUSEMAN and MOBILE
        // fields, which a buyer who has not paid does not see. The unit price is 1,500,000 / 89 ≈
        // 16853.9, rounded to 16854元/㎡.
        shows(detail, R.id.dating_detail_title_tv, "海河花园南北通透", R.id.dating_detail_shenhe_tv, "已审核",
                R.id.dating_detail_price_tv, "150万元", R.id.dating_detail_fangxing_tv, "2室1厅1卫", R.id.dating_detail_mianji_tv, "89㎡",
                R.id.dating_detail_danjia_tv, "16854元/㎡", R.id.dating_detail_louceng_tv, "5", R.id.dating_detail_chaoxiang, "南北向",
                R.id.dating_detail_addr_tv, "和平区小白楼街海河花园", R.id.dating_detail_peitao_tv, "暖气 电梯",
                R.id.dating_detail_name_tv, "房东六", R.id.dating_detail_phone_tv, OWNER);
        assertEquals(3, photos(detail));
        ViewPager pager = detail.findViewById(R.id.dating_detail_viewpager);
        // Jumping to page 2 without animation: with ViewPager's default off-screen limit of 1,
        // page 0 is destroyed, leaving 2 children.
        pager.setCurrentItem(2, false);
        Stand.settle();
        assertEquals("the first page is gone", 2, pager.getChildCount());
        click(detail.findViewById(R.id.dating_detail_price_tv), R.id.dating_detail_call_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();   // 呼叫 without CALL_PHONE asks for it
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(detail).getLastRequestedPermission().requestedPermissions);
        // Not bought: the buy block shows and the contact-owner link stays hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dating_detail_buy_linear).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.dating_detail_lianxifangzhu_tv).getVisibility());
    }

    @Test
    public void rentDetailShowsFieldsAndPhotos() {
        String id = rent("友谊路街", "友谊新城", "7", "4200");
        Activity detail = detail(hall(true), id);
        // Not 向阳路街, so the rent helper put it in 河西区, and the address reads 河西区友谊路街友谊新城.
        shows(detail, R.id.dating_detail_price_tv, "4200元/月", R.id.dating_detail_louceng_tv, "18",
                R.id.dating_detail_addr_tv, "河西区友谊路街友谊新城", R.id.dating_detail_chanquan_dec_tv, "付款方式:",
                R.id.dating_detail_chanquan_tv, "押一付三", R.id.dating_detail_phone_tv, OWNER);
        assertEquals(1, photos(detail));
        // A rent detail hides the per-square-metre price.
        assertEquals(View.GONE, detail.findViewById(R.id.dating_detail_danjia_tv).getVisibility());
    }

    @Test
    public void ownerScreenForBuyer() {
        String id = backend.addListing(OWNER, "sale", "HOUSEMAN", "王房主", "MOBILE", "13900069999", "ADDRESS", "3号楼501").id;
        backend.review(id, "1");
        backend.user(BUYER).bought.add(id);   // what shop/insertPayOrder records for a paid purchase
        Activity detail = detail(hall(false), id);
        // Bought: the buy block is hidden, and the contact-owner link leads on.
        assertEquals(View.GONE, detail.findViewById(R.id.dating_detail_buy_linear).getVisibility());
        click(detail.findViewById(R.id.dating_detail_price_tv), R.id.dating_detail_lianxifangzhu_tv);
        Activity owner = next(detail);
        assertTrue(owner instanceof HouseManActivity);
        // The owner details load after the screen opens, so the test waits for the name before
        // checking the fields.
        Stand.await(() -> !text(owner, R.id.house_man_name_tv).isEmpty());
        shows(owner, R.id.house_man_name_tv, "王房主", R.id.house_man_phone_tv, "13900069999",
                R.id.house_man_addr_tv, "和平区小白楼街海河花园3号楼501");
        click(owner.findViewById(R.id.house_man_name_tv), R.id.house_man_call_tv);
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.dialog_positiveBtnId).performClick();   // 呼叫 without CALL_PHONE asks for it
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(owner).getLastRequestedPermission().requestedPermissions);
        // Asking for the permission leaves the call dialog open.
        assertTrue(call.isShowing());
        click(owner.findViewById(R.id.house_man_name_tv), R.id.titleBar_left);   // back: the detail reloads
        Stand.settle();
        // Back on the reloaded detail, the pager holds one photo.
        assertEquals(1, photos(detail));

        String bare = backend.addListing(OWNER, "sale").id;   // bought, but the server has no owner details for it
        backend.user(BUYER).bought.add(bare);
        Activity none = Robolectric.buildActivity(HouseManActivity.class, new Intent().putExtra("id", bare)).setup().get();
        Stand.settle();
        click(none.findViewById(R.id.house_man_name_tv), R.id.house_man_call_tv);
        // With no owner details, tapping call opens no new dialog: the latest is still the earlier
        // one.
        assertSame(call, ShadowDialog.getLatestDialog());
    }

    // My off-shelf sale listing (my listings → 下架): the detail's 创建订单 → 房屋过户 opens the form for it.
    @Test
    public void offShelfSaleDetailCreatesOrder() {
        // This test acts as the owner, since only the owner sees the off-shelf list.
        Stand.login(OWNER).putString("balance", "0.00").commit();
        String id = backend.addListing(OWNER, "sale").id;
        backend.house(id).status = "2";   // off the shelf, as house/changeHouseStatus leaves it
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.my_radio), R.id.my_radio);
        click(main.get().findViewById(R.id.my_radio), R.id.my_house_tv);
        Activity houses = next(main.get());
        click(houses.findViewById(R.id.my_house_xiajia_linear), R.id.my_house_xiajia_linear);
        Activity offShelf = next(houses);
        RecyclerView rows = offShelf.findViewById(R.id.my_xiajia_house_sale_recyclerview);
        Stand.await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // The off-shelf row opens the same detail screen, waited on until its listing has loaded.
        Activity detail = opened(offShelf);
        click(detail.findViewById(R.id.dating_detail_price_tv), R.id.dating_detail_new_order_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buy_sale).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuySaleLuruActivity.class.getName(), order.getComponent().getClassName());
        // The order form receives the listing's id.
        assertEquals(id, order.getStringExtra("id"));
    }

    // ---- seeding ----

    private static String sale(String street, String price, String size, String rooms) {
        // Sale listings are all in 南开区; the estate follows from the street: 学府花园 on 学府街, 长虹公寓
        // otherwise. Returns the new listing's id.
        return backend.addListing(OWNER, "sale", "DISTRICT", "南开区", "DISTRICT2", street, "REGIONNAME", street.equals("学府街")
                ? "学府花园" : "长虹公寓", "PRICE", price, "BUILD_AREA", size, "ROOM", rooms).id;
    }

    private static String rent(String street, String estate, String floor, String price) {
        // Rent listings are in 南开区 only on 向阳路街, and in 河西区 otherwise.
        return backend.addListing(OWNER, "rent", "DISTRICT", street.equals("向阳路街") ? "南开区" : "河西区", "DISTRICT2", street,
                "REGIONNAME", estate, "FLOOR", floor, "PRICE", price).id;
    }

    // ---- screens ----

    /** The main screen's 大厅 tab, on 出售 or 出租, its first page loaded. */
    private ListView hall(boolean rent) {
        // Builds a fresh MainActivity on each call and replaces main.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.dating_radio), R.id.dating_radio);
        if (rent) click(main.get().findViewById(R.id.dating_radio), R.id.dating_chuzu_tv);
        ListView list = main.get().findViewById(rent ? R.id.dating_chuzu_listview : R.id.dating_sale_listview);
        // An adapter on the list means the first page has been loaded.
        Stand.await(() -> list.getAdapter() != null);
        return list;
    }

    /** The hall's search icon; for rent picks 租房; types the word (then waits for the suggestions). */
    private Activity search(boolean rent, String word) {
        click(main.get().findViewById(R.id.dating_radio), R.id.dating_search_iv);
        Activity search = next(main.get());
        if (rent) {
            // Switches the search's category to 租房 through its popup.
            click(search.findViewById(R.id.search_et), R.id.search_classify_tv);
            click(popup().getContentView(), R.id.search_pop_zufang_linear);
            Stand.settle();   // the answer for the empty word comes before the typed word's
        }
        // With a null word the field stays untouched, so the screen shows the history instead of
        // suggestions.
        if (word != null) ((EditText) search.findViewById(R.id.search_et)).setText(word);
        Stand.settle();
        return search;
    }

    /** Taps 搜索; MainActivity (singleTask) gets the search as a new intent and shows the hall of that kind. */
    private ListView searchFor(Activity search, ListView old, int listId) {
        click(search.findViewById(R.id.search_et), R.id.search_cancel_tv);
        assertTrue(search.isFinishing());
        main.newIntent(shadowOf(search).getNextStartedActivity()).pause().stop();   // the user leaves at once: the hall switches while stopped
        // Waits for a different ListView instance with an adapter, which proves that the hall was
        // rebuilt for the search.
        Stand.await(() -> {
            ListView l = main.get().findViewById(listId);
            return l != null && l != old && l.getAdapter() != null;
        });
        return main.get().findViewById(listId);
    }

    private Activity detail(ListView list, String id) {
        // Builds the row view for the id's position and taps its item layout; the item id depends
        // on whether this is the sale list or the rent list.
        list.getAdapter().getView(ids(list).indexOf(id), null, list).findViewById(
                list.getId() == R.id.dating_sale_listview ? R.id.dating_sale_item_linear : R.id.dating_chuzu_item_linear).performClick();
        Activity detail = opened(main.get());
        assertEquals(id, text(detail, R.id.dating_detail_ID_tv));
        return detail;
    }

    /** The detail screen the activity started, its listing loaded. */
    private static Activity opened(Activity from) {
        Activity detail = next(from);
        // A non-empty price means the listing has loaded; settle then finishes any remaining
        // requests.
        Stand.await(() -> !text(detail, R.id.dating_detail_price_tv).isEmpty());
        Stand.settle();
        return detail;
    }

    /** Opens a tab's popup, taps an option, waits for the reload; every row then meets the rule and `in` is among them. */
    private void filter(ListView list, int tab, int option, String in, Predicate<Backend.House> rule) {
        click(list, tab);
        click(popup().getContentView(), option);
        Stand.settle();
        check(list, in, rule);
    }

    /** Opens the 区域 popup, taps a district, then one of its streets. */
    private void street(ListView list, int tab, String district, String street) {
        click(list, tab);
        View pop = popup().getContentView();
        // The districts arrive after the popup opens, hence the settle before rows are looked up.
        Stand.settle();
        row(pop.findViewById(R.id.area_pop_area_listview), district).findViewById(R.id.area_pop_area_item_Linear).performClick();
        Stand.settle();
        row(pop.findViewById(R.id.area_pop_strict_listview), street).findViewById(R.id.area_pop_strict_item_Linear).performClick();
        Stand.settle();
        // in is null: no particular listing is required, only that every row is in the chosen
        // district and street.
        check(list, null, h -> h.get("DISTRICT").equals(district) && h.get("DISTRICT2").equals(street));
    }

    private static View row(ListView list, String label) {
        // Builds a fresh view for each position and returns the first that shows the label; if
        // none does, it throws AssertionError.
        for (int i = 0; i < list.getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            ArrayList<View> found = new ArrayList<>();
            v.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return v;
        }
        throw new AssertionError("no row " + label);
    }

    /** A filter no listing meets: the list shows no rows, its old ones gone at once. */
    private static void none(ListView list, int tab, int option) {
        click(list, tab);
        click(popup().getContentView(), option);
        Stand.settle();
        assertEquals(0, list.getCount());
    }

    private static void check(ListView list, String in, Predicate<Backend.House> rule) {
        List<String> ids = ids(list);
        // An empty list fails here, so the rule cannot pass with no rows at all.
        assertFalse(ids.isEmpty());
        for (String id : ids) assertTrue("row " + id, rule.test(backend.house(id)));
        if (in != null) assertTrue(ids.contains(in));
    }

    /** Pulls the list's PullToRefreshLayout: up (dy < 0, at the last row) loads more, down (at the top) refreshes. */
    private static void pull(ListView list, int dy) {
        // Puts the list at its last row for an up-pull or its first for a down-pull, so the layout
        // is at the edge it pulls from.
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));   // the last pull's bar has gone back
        Stand.pull((View) list.getParent(), dy);
        // Gives the pull's animation and request time to run before settling.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Stand.settle();
    }

    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        // Each item is a DatingHouseListBean; its id matches the Backend's listing id.
        for (int i = 0; i < list.getCount(); i++) ids.add(((DatingEntity.DatingHouseListBean) list.getItemAtPosition(i)).getId());
        return ids;
    }

    private static boolean between(String value, double low, double high) {
        double v = Double.parseDouble(value);
        // Half-open: 200 is in 200–300, but 300 is not. A value that is not a number throws
        // NumberFormatException.
        return low <= v && v < high;
    }

    private static int photos(Activity detail) {
        // Counts the pager's pages, not the views it currently holds.
        return ((ViewPager) detail.findViewById(R.id.dating_detail_viewpager)).getAdapter().getCount();
    }

    private static PopupWindow popup() {
        // The latest popup in the whole application, so each call must come right after the click
        // that opens the intended popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void shows(Activity a, Object... idText) {
        // Reads id/text pairs; an odd-length argument list throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idText.length; i += 2) assertEquals(idText[i + 1], text(a, (Integer) idText[i]));
    }

    /** Taps the view with this id in the window of `within`. */
    private static void click(View within, int id) {
        // Starting from the root view lets any view in the same window serve as the anchor, which
        // is why callers pass unrelated views; idle then runs the work the click posted.
        within.getRootView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
