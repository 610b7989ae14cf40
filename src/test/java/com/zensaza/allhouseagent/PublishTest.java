/*
 * Drives the app's listing screens through Robolectric against the local backend that Stand
 * starts, then checks what that backend stored. Each test opens the listing form in one of two
 * ways: `open` uses the main screen's add popup, and `edit` uses the edit action on a row in my
 * listings. The test fills the form and commits. The helpers `estate`, `facilities` and `photo`
 * each start a child screen, and the child's result is handed back to the form by hand with
 * `receiveResult` in `back` or `photo`. `setUp` logs one fixed user in and builds `MainActivity`
 * before every test, and both entry helpers start from that screen.
 */
package com.zensaza.allhouseagent;

import static android.os.Looper.getMainLooper;
import static com.zensaza.allhouseagent.Stand.click;
import static com.zensaza.allhouseagent.Stand.next;
import static com.zensaza.allhouseagent.Stand.pick;
import static com.zensaza.allhouseagent.Stand.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zensaza.allhouseagent.activity.ChuzuPeitaoActivity;
import com.zensaza.allhouseagent.activity.HouseLuruActivity;
import com.zensaza.allhouseagent.activity.MainActivity;
import com.zensaza.allhouseagent.activity.MyHouseActivity;
import com.zensaza.allhouseagent.activity.MySaleHouseActivity;
import com.zensaza.allhouseagent.activity.PeiTaoActivity;
import com.zensaza.allhouseagent.activity.XiaoQuActivity;
import com.zensaza.allhouseagent.activity.ZhenshiHouseLuruActivity;
import com.zensaza.allhouseagent.utils.HouseLuruDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import standin.Backend;

// 发布房源: sale and rent from the main screen's add popup, edits from my lists, the estate picker.
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * The one user every test acts as. Listings created through `addListing` and the edit rows
     * searched in `edit` both belong to this phone.
     */
    private static final String PHONE = "13900007001";
    /**
     * Stand starts this backend on first use and keeps it for the whole JVM. Users and listings
     * from earlier tests are still there, so the tests look listings up by id or title rather than
     * by count.
     */
    private final Backend backend = Stand.backend();
    private MainActivity main;

    @Before
    public void setUp() {
        // The user is added only when the shared backend lacks it, so running `setUp` again never
        // adds a duplicate.
        if (backend.user(PHONE) == null) backend.addUser(PHONE, "pass07", "李四");
        // The session and balance are committed before `MainActivity` is built, so the prefs are
        // already in place when it starts.
        Stand.login(PHONE).putString("balance", "0.00").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void publishSaleThenOwnerDetailsGoesToReview() throws Exception {
        HouseLuruActivity a = open(R.id.popu_sale);
        type(a, R.id.house_luru_title_et, "海河花园南北通透");
        type(a, R.id.house_luru_mianji_et, "96");
        type(a, R.id.house_luru_price_et, "210");
        type(a, R.id.house_luru_zonglouceng_tv, "18");
        type(a, R.id.house_luru_suozailouceng_tv, "6");
        estate(a, R.id.house_luru_xiaoqu_linear, "海河");
        type(a, R.id.house_luru_shi_et, "3");
        type(a, R.id.house_luru_ting_et, "2");
        type(a, R.id.house_luru_wei_et, "1");
        pick(a, R.id.house_luru_zhuangxiu_linear, "精装修");
        pick(a, R.id.house_luru_chaoxiang_linear, "南北向");
        pick(a, R.id.house_luru_chanquan_linear, "商品房合同");
        pick(a, R.id.house_luru_use_linear, "居住");
        // This first pass ticks one box and saves. The assertion below shows a single facility is
        // taken.
        facilities(a, PeiTaoActivity.class, R.id.peitao_ditieyanxian_cb, R.id.peitao_save_tv); // alone, accepted
        assertEquals("地铁沿线", Stand.text(a, R.id.house_luru_peitao_tv).trim());
        // The second pass opens the facilities screen again and ticks three boxes. The stored
        // FICILITIES value expected further down lists three entries.
        facilities(a, PeiTaoActivity.class, R.id.peitao_nuanqi_cb, R.id.peitao_jiadian_cb, R.id.peitao_ditieyanxian_cb, R.id.peitao_save_tv);
        type(a, R.id.house_luru_dec_et, "采光好");
        // The two colours differ, so the PNG bytes differ and the order of stored photos can be
        // told apart.
        byte[] p1 = photo(a, 0xCC3333), p2 = photo(a, 0x33CC33);
        click(a, R.id.house_luru_commit_tv);
        // The dialog appears only once the commit has gone through. Its positive button leads on
        // to the owner-details screen instead of finishing.
        Stand.await(() -> ShadowDialog.getLatestDialog() instanceof HouseLuruDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick(); // 继续完善

        ZhenshiHouseLuruActivity owner = next(a, ZhenshiHouseLuruActivity.class);
        // The form passes the new listing's id in this extra, and the test later uses it to fetch
        // the stored house.
        String id = owner.getIntent().getStringExtra("id");
        type(owner, R.id.zhenshi_luru_name_et, "王五");
        type(owner, R.id.zhenshi_luru_phone_et, "13900007999");
        type(owner, R.id.zhenshi_luru_menpai_et, "3号楼2门101");
        // The expected district, street and estate name below are those reached by these words,
        // not by the form's first choice.
        estate(owner, R.id.zhenshi_luru_xiaoqu_linear, "友谊新"); // the owner's estate, told again, wins
        Stand.login(PHONE).putString("key", "ended").commit(); // refused: the server's word is shown
        click(owner, R.id.zhenshi_luru_commit_tv);
        Stand.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Only a fresh session key is written here, with no "ended" key, so the second commit is
        // accepted.
        Stand.login(PHONE).commit();
        click(owner, R.id.zhenshi_luru_commit_tv);
        Stand.await(owner::isFinishing);
        assertEquals("录入成功,请您耐心等待审核", ShadowToast.getTextOfLatestToast());

        Backend.House h = backend.house(id);
        assertEquals("sale 0", h.kind + " " + h.ifReal); // 审核中
        // Runs of spaces are squeezed to one, so the spacing between facility names does not
        // affect the match.
        assertEquals("海河花园南北通透|96|210|6|18|河西区|友谊路街|友谊新城|3|2|1|精装修|南北向|商品房合同|居住|暖气 电梯 地铁沿线|采光好|王五|13900007999|3号楼2门101",
                fields(h, "TITLE", "BUILD_AREA", "PRICE", "FLOOR", "TOP_FLOOR", "DISTRICT", "DISTRICT2", "REGIONNAME", "ROOM", "HALL",
                        "TOILET", "FITMENT", "DIRECTION", "HOUSE_PROP", "WUYE", "FICILITIES", "DESCRIPTION", "HOUSEMAN", "MOBILE", "ADDRESS")
                        .replaceAll(" +", " "));
        checkPhotos(h, p2, p1); // 最新选的在前
    }

    @Test
    public void publishRent() throws Exception {
        HouseLuruActivity a = open(R.id.popu_chuzu);
        type(a, R.id.house_luru_title_et, "友谊新城整租");
        type(a, R.id.house_luru_mianji_et, "60");
        type(a, R.id.house_luru_price_et, "3500");
        estate(a, R.id.house_luru_xiaoqu_linear, "友谊新");
        type(a, R.id.house_luru_shi_et, "2");
        type(a, R.id.house_luru_ting_et, "1");
        type(a, R.id.house_luru_wei_et, "1");
        pick(a, R.id.house_luru_paystyle_linear, "押一付三");
        pick(a, R.id.house_luru_chuzustyle_linear, "整租");
        pick(a, R.id.house_luru_zhuangxiu_linear, "普通装修");
        pick(a, R.id.house_luru_chaoxiang_linear, "南向");
        pick(a, R.id.house_luru_use_linear, "居住");
        facilities(a, ChuzuPeitaoActivity.class, R.id.chuzu_peitao_chuang_cb, R.id.chuzu_peitao_kuandai_cb, R.id.chuzu_peitao_save_tv);
        type(a, R.id.house_luru_dec_et, "拎包入住");
        byte[] p = photo(a, 0x3333CC);
        // Taking the request count before the commit lets the `+ 1` below prove that exactly one
        // save request was sent.
        int before = backend.served("house/saveOrdinaryRentHouse");
        click(a, R.id.house_luru_commit_tv);
        Stand.await(a::isFinishing);
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, backend.served("house/saveOrdinaryRentHouse"));

        // This scans ids 1000 through 99998 for the title. If no house matches,
        // `findFirst().get()` throws and the test fails.
        Backend.House h = IntStream.range(1000, 99999).mapToObj(i -> backend.house("" + i))
                .filter(x -> x != null && x.get("TITLE").equals("友谊新城整租")).findFirst().get(); // the app is not told its id
        // The string ends in an empty field, which means HOUSEMAN is stored empty. The 整租 choice
        // is stored as MODE 1.
        assertEquals("rent|3500|友谊新城|河西区|友谊路街|押一付三|1|床宽带|2|1|1|", h.kind + "|" + fields(h,
                "PRICE", "REGIONNAME", "DISTRICT", "DISTRICT2", "PAY_TYPE", "MODE", "FICILITIES", "ROOM", "HALL", "TOILET", "HOUSEMAN"));
        checkPhotos(h, p);
    }

    @Test
    public void editSaleWithThreePhotosKeepsTheirOrder() throws Exception {
        // The new listing starts with one photo of its own. That is why the grid later counts 2
        // (the photo plus the add cell), and why the end state holds three photos.
        Backend.House h = backend.addListing(PHONE, "sale", "TITLE", "待编辑售房");
        // The URL at index 0 points to a file that is not an image.
        h.photos.add(0, backend.base() + "/files/allhouseagent-1.apk"); // no picture: skipped, the next one still loads
        // Without this setting, Robolectric's bitmap decoder returns a bitmap for any bytes, and
        // the skip path in the form would never run.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, it decodes to null
        HouseLuruActivity a = edit(false, "待编辑售房");
        // `substring(7)` drops a fixed seven-character label in front of the estate name.
        assertEquals("海河花园", ((TextView) a.findViewById(R.id.house_luru_xiaoqu_tv)).getText().toString().substring(7));
        Stand.await(() -> grid(a).getAdapter().getItemCount() == 2); // 原有的一张已下载
        byte[] p1 = photo(a, 0xCCCC33), p2 = photo(a, 0x33CCCC);
        type(a, R.id.house_luru_price_et, "188");
        click(a, R.id.house_luru_commit_tv);
        Stand.await(a::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("188|待编辑售房|海河花园", fields(h, "PRICE", "TITLE", "REGIONNAME"));
        checkPhotos(h, p2, p1, null); // the slip sent the 2nd and 3rd swapped
    }

    @Test
    public void editRent() throws Exception {
        Backend.House h = backend.addListing(PHONE, "rent", "TITLE", "待编辑租房");
        HouseLuruActivity a = edit(true, "待编辑租房");
        // The rent mode is filled in from the stored listing before anything is touched.
        assertEquals("整租", ((TextView) a.findViewById(R.id.house_luru_chuzustyle_tv)).getText().toString());
        Stand.await(() -> grid(a).getAdapter().getItemCount() == 2);
        type(a, R.id.house_luru_price_et, "4200");
        pick(a, R.id.house_luru_paystyle_linear, "年付");
        // The default selector is kept so the `finally` block can restore it. Otherwise the later
        // commits in this test, and the later tests, would fail too.
        ProxySelector given = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() { // the network is down
            public List<Proxy> select(URI uri) { return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1))); }
            public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        try {
            click(a, R.id.house_luru_commit_tv);
            Stand.await(() -> "上传失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(given);
        }
        // After a failed upload, the progress dialog is gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Stand.login(PHONE).putString("key", "ended").commit(); // the server refuses: its word is shown
        click(a, R.id.house_luru_commit_tv);
        Stand.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal from the server leaves the form open with its dialog closed, so the commit can
        // be retried.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || a.isFinishing());
        Stand.login(PHONE).commit();
        click(a, R.id.house_luru_commit_tv);
        Stand.await(a::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4200|年付|待编辑租房|海河花园|1", fields(h, "PRICE", "PAY_TYPE", "TITLE", "REGIONNAME", "MODE"));
        // No photos were added in this edit, so only the listing's own photo is stored.
        assertEquals(1, h.photos.size());
    }

    @Test
    public void estatePickerListsMatchingEstates() {
        HouseLuruActivity a = open(R.id.popu_sale);
        click(a, R.id.house_luru_xiaoqu_linear);
        XiaoQuActivity x = next(a, XiaoQuActivity.class);
        ListView list = x.findViewById(R.id.xiaoqu_listview);
        type(x, R.id.xiaoqu_et, "花园");
        // Typing starts a search. The list is read only once the adapter exists and holds all six
        // matches.
        Stand.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        StringBuilder rows = new StringBuilder();
        // Each name is followed by a space, which is why the expected string ends with one.
        for (int i = 0; i < 6; i++) rows.append(name(list, i)).append(' ');
        assertEquals("和平区小白楼街海河花园 河西区友谊路街友谊花园 河西区越秀路街越秀花园 南开区学府街学府花园 河东区中山门街津塘花园 河北区望海楼街狮子林花园 ",
                rows.toString());
        type(x, R.id.xiaoqu_et, "长虹");
        // The second search replaces the rows, and now two estates match.
        Stand.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("南开区长虹街长虹家园", name(list, 1));
    }

    @Test
    public void emptyRequiredFieldGetsItsToast() {
        HouseLuruActivity a = open(R.id.popu_sale);
        type(a, R.id.house_luru_title_et, "缺小区");
        type(a, R.id.house_luru_mianji_et, "50");
        type(a, R.id.house_luru_price_et, "80");
        type(a, R.id.house_luru_zonglouceng_tv, "6");
        type(a, R.id.house_luru_suozailouceng_tv, "2");
        int before = backend.served("house/saveOrdinarySaleHouse");
        click(a, R.id.house_luru_commit_tv);
        // The toast shows up at once, before any request could return, so the check is made on the
        // client.
        assertEquals("请选择所在小区", ShadowToast.getTextOfLatestToast());
        // `settle` waits until the backend has been quiet. The unchanged count after it shows that
        // no save request went out late.
        Stand.settle();
        assertEquals(before, backend.served("house/saveOrdinarySaleHouse"));
        assertFalse(a.isFinishing());
    }

    // 主界面的 + 弹窗 → 出售/出租
    private HouseLuruActivity open(int item) {
        click(main, R.id.main_add_iv);
        // The popup item is found in the latest popup's content view, because the popup is not
        // part of the activity's layout.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return next(main, HouseLuruActivity.class);
    }

    // 我的 → 我的房源 → 在售房源 (出售/出租) → 行的 编辑
    private HouseLuruActivity edit(boolean rent, String title) {
        main.findViewById(R.id.my_radio).performClick();
        // Running the looper lets the tab switch finish before its `my_house_tv` is clicked.
        shadowOf(getMainLooper()).idle();
        click(main, R.id.my_house_tv);
        MyHouseActivity my = next(main, MyHouseActivity.class);
        click(my, R.id.my_house_sale_linear);
        MySaleHouseActivity sale = next(my, MySaleHouseActivity.class);
        if (rent) click(sale, R.id.my_sale_house_chuzu_tv);
        RecyclerView list = sale.findViewById(rent ? R.id.my_house_chuzu_recyclerview : R.id.my_house_sale_recyclerview);
        Stand.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The RecyclerView is given a fixed 1000×4000 layout because it only creates child rows
        // once it is laid out. A row placed beyond that height is not searched, and the method
        // then fails with "no row".
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (find(r, title) != null) {
                find(r, "编辑").performClick(); // the row's swipe menu
                // The edit screen starts after a posted step, so the test waits until an intent is
                // queued before calling `next`.
                Stand.await(() -> shadowOf(sale).peekNextStartedActivity() != null);
                return next(sale, HouseLuruActivity.class);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals `text` exactly, or
     * null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    // 小区: type words, take the first matching row
    private void estate(Activity a, int row, String words) {
        click(a, row);
        // The request is peeked rather than taken, so `next` can still consume it. Its intent is
        // kept so that `back` can deliver the result against it.
        IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
        XiaoQuActivity x = next(a, XiaoQuActivity.class);
        ListView list = x.findViewById(R.id.xiaoqu_listview);
        type(x, R.id.xiaoqu_et, words);
        Stand.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first row is built fresh from the adapter, and its inner linear layout takes the
        // click.
        row(list, 0).findViewById(R.id.xiaoqu_item_linear).performClick();
        back(a, r.intent, x);
    }

    private static View row(ListView list, int i) {
        // Each call asks the adapter for a new, detached row view (no view is recycled), not one
        // of the list's own children.
        return list.getAdapter().getView(i, null, list);
    }

    private static String name(ListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.xiaoqu_item_name_tv)).getText().toString();
    }

    // 配套: tick boxes, save
    private void facilities(HouseLuruActivity a, Class<? extends Activity> screen, int... ids) {
        click(a, R.id.house_luru_peitao_linear);
        IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
        Activity p = next(a, screen);
        // The ids run in order, so the last one given is the screen's save button.
        for (int id : ids) click(p, id);
        back(a, r.intent, p);
    }

    // Tap the grid's add cell, 从相册选择, and the gallery hands back a small image the test puts in the media store.
    private byte[] photo(HouseLuruActivity a, int rgb) throws Exception {
        RecyclerView grid = grid(a);
        // The grid is laid out so it has child views. The last child is the add cell, which comes
        // after any photos.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pickPhtotBtnId).performClick();
        // The request is taken here, unlike the `peek` in `estate`, because no `next` call follows
        // it. The assertion checks that the form opened a picker.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        // Builds a 40×30 image filled with the one colour and encodes it as PNG. The same bytes
        // are returned so they can be compared with what the backend stores.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, "pick" + rgb + ".png");
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The entry is inserted into the media store, and its DATA path is then written with the
        // PNG bytes, creating parent folders first. A read of the file at that path finds the
        // image.
        Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = a.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File f = new File(c.getString(0));
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), png.toByteArray());
        }
        // Hands the picker's answer, carrying the content URI, back to the form, then runs the
        // looper so the form handles it.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(getMainLooper()).idle();
        return png.toByteArray();
    }

    private static RecyclerView grid(HouseLuruActivity a) {
        return a.findViewById(R.id.house_luru_recyclerview);
    }

    // The stand-in serves the photos back in this order, byte for byte (null: a photo re-uploaded from the listing).
    private static void checkPhotos(Backend.House h, byte[]... photos) throws Exception {
        // Compares the count first, so the per-photo checks below never read past either list.
        assertEquals(photos.length, h.photos.size());
        for (int i = 0; i < photos.length; i++) {
            try (InputStream in = new URL(h.photos.get(i)).openStream()) {
                byte[] got = in.readAllBytes();
                // A null entry passes only if its bytes differ from every given photo. Comparing
                // against the null entry itself is always false here.
                if (photos[i] != null) assertArrayEquals("photo " + (i + 1), photos[i], got);
                else for (byte[] p : photos) assertFalse("photo " + (i + 1), Arrays.equals(p, got));
            }
        }
    }

    private static String fields(Backend.House h, String... keys) {
        // Values are joined with "|" in the order of the keys, so the expected strings follow the
        // same order.
        return Stream.of(keys).map(h::get).collect(Collectors.joining("|"));
    }

    // The child's result reaches the screen that asked for it.
    private static void back(Activity parent, Intent request, Activity child) {
        // The looper runs first so the child's finish takes effect, then its code and intent go to
        // the parent for the request that started it. The looper runs once more so the form shows
        // the result.
        shadowOf(getMainLooper()).idle();
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }
}
