/*
 * Opens the app as a logged-in agent, going from HomeActivity to the MainActivity it forwards to.
 * The tests check tab switching, the add popup, pressing back twice to exit, the home tab's
 * recommended list with refresh and detail, the my tab's entries, and the home reload when the
 * network returns. The user and listings are set up on the Backend from Stand.backend() before
 * start(), and the tests read it back, for example by counting served requests. Every click here
 * settles pending work through Stand.settle, so assertions see the screen after it reacted.
 */
package com.zensaza.allhouseagent;

import static com.zensaza.allhouseagent.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zensaza.allhouseagent.activity.AboutUsActivity;
import com.zensaza.allhouseagent.activity.AccountSettingsActivity;
import com.zensaza.allhouseagent.activity.DatingDetailActivity;
import com.zensaza.allhouseagent.activity.HomeActivity;
import com.zensaza.allhouseagent.activity.HouseLuruActivity;
import com.zensaza.allhouseagent.activity.HouseToolActivity;
import com.zensaza.allhouseagent.activity.MainActivity;
import com.zensaza.allhouseagent.activity.MyHouseActivity;
import com.zensaza.allhouseagent.activity.MyWalletActivity;
import com.zensaza.allhouseagent.activity.OrderCenterActivity;
import com.zensaza.allhouseagent.fragment.DatingFragment;
import com.zensaza.allhouseagent.fragment.HomeFragment;
import com.zensaza.allhouseagent.fragment.MessageFragment;
import com.zensaza.allhouseagent.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

// 主界面: tabs and the add popup, the home tab, the my tab, network back.
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The field is static, so the Backend and the user added in setUp stay for every test in this
     * class.
     */
    private static final Backend backend = Stand.backend();
    private static final String PHONE = "13900050001";
    private MainActivity main;

    @Before
    public void setUp() {
        // The guard adds the user only if the Backend lacks it, while the login prefs are
        // committed again before each test.
        if (backend.user(PHONE) == null) backend.addUser(PHONE, "pass05", "王五");
        Stand.login(PHONE).commit();
    }

    @Test
    public void tabsSwitchAddPopupOpensPublishingBackTwiceExits() {
        start();
        // The home tab is the one shown at start.
        shows("fragment1", HomeFragment.class);
        click(main, R.id.dating_radio);
        shows("fragment2", DatingFragment.class);
        click(main, R.id.message_radio);
        shows("fragment3", MessageFragment.class);
        click(main, R.id.my_radio);
        shows("fragment4", MyFragment.class);
        click(main, R.id.home_radio);
        shows("fragment1", HomeFragment.class);

        // Each popup button starts HouseLuruActivity, and its title tells sale from rent.
        assertEquals("我要卖房", publish(R.id.popu_sale));
        assertEquals("我要租房", publish(R.id.popu_chuzu));

        // One KeyEvent is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first press only warns, and the second finishes the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsRecommendedAndRowOpensDetail() {
        Backend.House a = backend.addListing(PHONE, "sale", "TITLE", "首页甲05", "PRICE", "210");
        backend.addListing(PHONE, "sale", "TITLE", "首页乙05");
        // A listing set to status "2" stays out of the recommended list, so only two rows show.
        backend.addListing(PHONE, "sale", "TITLE", "首页丙05").status = "2";
        start();
        // Waits for a second row. The newest listing comes first.
        row(1);
        assertEquals("首页乙05", rowText(0, R.id.bottum_title_tv));
        assertEquals("首页甲05", rowText(1, R.id.bottum_title_tv));
        // PRICE "210" is shown with 万 appended.
        assertEquals("210万", rowText(1, R.id.bottum_price_tv));
        Stand.await(() -> ((ImageView) main.findViewById(R.id.home_banner_iv)).getDrawable() != null);

        backend.addListing(PHONE, "sale", "TITLE", "首页丁05");
        // A pull of 300 on the refresh view reloads the list, putting the new listing at row 0.
        Stand.pull(main.findViewById(R.id.home_refresh_view), 300);
        Stand.await(() -> "首页丁05".equals(rowText(0, R.id.bottum_title_tv)));

        // After the refresh the rows are 丁, 乙, 甲, so row 2 is listing a and the intent must carry
        // a's id as "id".
        click(row(2), R.id.home_bottum_item_linear);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DatingDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(a.id, intent.getStringExtra("id"));
        Activity detail = Robolectric.buildActivity(DatingDetailActivity.class, intent).setup().get();
        Stand.await(() -> "首页甲05".equals(text(detail, R.id.dating_detail_title_tv)));
    }

    @Test
    public void myTabShowsUserAndEachEntryStartsItsScreen() {
        start();
        click(main, R.id.my_radio);
        assertEquals("王五", text(main, R.id.my_name_tv));
        assertEquals(PHONE, text(main, R.id.my_phone_tv));
        // A user with no balance set shows 0.00元.
        assertEquals("0.00元", text(main, R.id.my_balance_tv));
        int[] ids = {R.id.my_house_tv, R.id.my_wallet_tv, R.id.my_order_tv, R.id.my_tool_tv, R.id.my_settings_tv, R.id.my_about_tv};
        Class<?>[] screens = {MyHouseActivity.class, MyWalletActivity.class, OrderCenterActivity.class, HouseToolActivity.class,
                AccountSettingsActivity.class, AboutUsActivity.class};
        // ids and screens are parallel arrays, so each entry's click must start the screen at the
        // same index.
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void networkBackReloadsHome() {
        start();
        // This is the request count for the recommended-houses endpoint before any network change.
        int served = backend.served("dating/loadRecommendHouses");
        backend.addListing(PHONE, "sale", "TITLE", "首页网05");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast must not trigger a reload, so the count stays the
        // same.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Stand.settle();
        assertEquals(served, backend.served("dating/loadRecommendHouses"));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Connected Wi-Fi triggers exactly one more load, and that load brings the new listing to
        // the top.
        Stand.await(() -> "首页网05".equals(rowText(0, R.id.bottum_title_tv)));
        assertEquals(served + 1, backend.served("dating/loadRecommendHouses"));
    }

    // From the app's start: the welcome screen forwards a logged-in user to the main screen.
    private void start() {
        // The welcome screen's started intent is consumed here to build MainActivity. Settling
        // then lets the first load finish.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Stand.settle();
    }

    // The tab's fragment is shown and every other tab's fragment is hidden or not made yet.
    private void shows(String tag, Class<?> type) {
        // Tags fragment1 to fragment4 follow the tab order home, dating, message, my.
        for (int i = 1; i <= 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("fragment" + i);
            if (tag.equals("fragment" + i)) assertTrue(type.isInstance(f) && f.isVisible());
            else assertTrue(f == null || f.isHidden());
        }
    }

    // Opens the add popup, taps one of its buttons and starts the publishing screen it asks for; answers its title.
    private String publish(int button) {
        click(main, R.id.main_add_iv);
        // The popup is taken as the latest one shown in the application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView(), button);
        // Tapping a button must also dismiss the popup.
        assertFalse(pop.isShowing());
        Activity luru = Robolectric.buildActivity(HouseLuruActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return text(luru, R.id.titleBar_title);
    }

    private View row(int i) {
        RecyclerView list = main.findViewById(R.id.home_recyclerview);
        // Blocks until the list has laid out more than i rows.
        Stand.await(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private String rowText(int i, int id) {
        RecyclerView list = main.findViewById(R.id.home_recyclerview);
        // Returns null instead of failing while the row is not there yet, so Stand.await can poll
        // it.
        return list.getChildCount() > i ? text(list.getChildAt(i), id) : null;
    }

    private static void click(Activity a, int id) {
        // Looks the id up in the whole window rather than only the content layout.
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Settling lets the click's effects land before the next step.
        Stand.settle();
    }
}
