/*
 * Robolectric tests of the launch screen, HomeActivity, run against the shared backend from Stand.
 * Without a saved login, the screen loads the advertisement list once and shows its image. It then
 * stays put until the login text is tapped, which starts LoginActivity. With a login flag and a
 * session key already in the preferences, the screen goes straight on to MainActivity. The test
 * builds MainActivity from that same intent and checks that the newest listing heads the
 * recommended list.
 */
package com.zensaza.allhouseagent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensaza.allhouseagent.activity.HomeActivity;
import com.zensaza.allhouseagent.activity.LoginActivity;
import com.zensaza.allhouseagent.activity.MainActivity;
import com.zensaza.allhouseagent.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Opening the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Backend backend = Stand.backend();

    @Test
    public void welcomeScreenShowsTheLoginImage() {
        // The backend is shared, so the count is read before the activity is built; the assertion
        // below then needs exactly one more call, whatever earlier tests requested.
        int served = backend.served("dating/loadAdvertisementList");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageView image = home.findViewById(R.id.activity_home_iv);
        // The image arrives only after the asynchronous list answer, so checking it right after
        // setup() could see null.
        Stand.await(() -> image.getDrawable() != null);
        assertEquals(served + 1, backend.served("dating/loadAdvertisementList"));
        assertNull(shadowOf(home).getNextStartedActivity());
        ((TextView) home.findViewById(R.id.home_login_tv)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedLoginGoesOnToTheRecommendedListings() {
        backend.addUser("13900003001", "pass01", "张三");
        backend.addListing("13900003001", "sale", "TITLE", "海河花园三室");
        // commit() writes synchronously, so HomeActivity finds the flag, a fresh session key and
        // the city when setup() runs.
        BaseApplication.getApplication().getEditor().putBoolean("isLogined", true)
                .putString("key", backend.newSession("13900003001")).putString("citycode", "tianjin").commit();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the intent HomeActivity started keeps whatever extras the app
        // put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.home_recyclerview);
        Stand.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0); // the newest listing comes first
        // Child 0 is the top row laid out. The await above only proves the adapter has items, and
        // the newest listing is expected there.
        TextView title = list.getChildAt(0).findViewById(R.id.bottum_title_tv);
        assertNotNull(title);
        assertEquals("海河花园三室", title.getText().toString());
    }
}
