/*
 * Robolectric tests that drive HomePageActivity through full lifecycles. They check its rows by
 * type code, the ad pager and subject grid, refresh, the error button, the location dialog, the
 * screens its clicks open and back-key handling. Most tests start through open, which waits with
 * Idle.until until the row types equal FULL. The helpers at the bottom read state back: rows
 * unwraps the header adapter, types joins the row types into one string, row lays out a single row
 * for clicking and next names the next started screen with its key extras.
 */
package com.jalsalia.vswlx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.jalsalia.vswlx.base.manager.AdDispatchManager;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;
import com.jalsalia.vswlx.view.home.adapter.HomePageAdapter;
import com.jalsalia.vswlx.view.home.adapter.HomePageCloneAdapter;
import com.jalsalia.vswlx.view.home.entity.MulTypeAdapterDataItem;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home page: its sections from the stand-ins, refresh, error and retry, the location prompt, its clicks. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /** The row types of a full load of the stand-in data: ads, 3 perfect products, 3 destinations, title, 2 pairs. */
    static final String FULL = "0111222344";

    /**
     * Runs once for the whole class, so every test works against what StandIns.start prepared. The
     * one test that calls fail undoes it with reset.
     */
    @BeforeClass
    public static void up() {
        StandIns.start();
    }

    @Test
    public void showsTheSectionsAndRefreshes() {
        HomePageActivity home = open().get();
        assertEquals(FULL, types(home));
        // A full load brings three ad pages and four subject tiles.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_sale_main_ad)).getAdapter().getCount());
        assertEquals(4, ((GridView) home.findViewById(R.id.subject_gridview)).getAdapter().getCount());
        // Kept to prove that refresh replaced the data. The wait passes only once row 0 is a
        // different object and all ten types are back.
        Object first = rows(home).getItem(0);
        home.onRefresh();
        Idle.until("the refreshed rows", () -> rows(home).getItem(0) != first && types(home).equals(FULL));
    }

    @Test
    public void adaptersTakeBackTheirOwnEditedListAndTellTheListWhenEmptied() {
        HomePageActivity home = open().get();
        // The list shows a HomePageCloneAdapter. A separate plain HomePageAdapter gets the same
        // items to test handing back a list obtained from getListData.
        HomePageCloneAdapter shown = (HomePageCloneAdapter) rows(home);
        HomePageAdapter plain = new HomePageAdapter(home);
        plain.setListData(shown.getListData());
        List<MulTypeAdapterDataItem> edited = plain.getListData();
        edited.remove(0);
        // Giving back its own list minus the first item must leave nine rows, FULL.length() - 1.
        plain.setListData(edited);
        assertEquals(FULL.length() - 1, plain.getCount());
        // Resetting the shown adapter with its own list must keep all ten types in order.
        shown.setListData(shown.getListData());
        assertEquals(FULL, types(home));
        // After an empty list, the ListView's count must match its adapter's, which holds only if
        // the list was told of the change.
        shown.setListData(new ArrayList<MulTypeAdapterDataItem>());
        ListView list = home.findViewById(R.id.list_view);
        assertEquals(list.getAdapter().getCount(), list.getCount());
    }

    @Test
    public void showsTheErrorAndRetries() {
        // Set before the activity is built so that the very first load ends on the error button.
        StandIns.fail("https://api.travel.example/trip/index/data/v1");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Idle.until("the error", () -> home.findViewById(R.id.error_btn).isShown());
        // Cleared before the click so the retry can load in full.
        StandIns.reset();
        home.findViewById(R.id.error_btn).performClick();
        // The loading layout must be gone as well as the rows restored.
        Idle.until("the rows", () -> home.findViewById(R.id.loading_layout).getVisibility() == View.GONE
                && types(home).equals(FULL));
    }

    /** The host's geocoder, which names every place 三亚 (Robolectric's names none). */
    @Implements(Geocoder.class)
    public static class SanyaGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address city = new Address(Locale.CHINA);
            city.setLocality("三亚");
            return Collections.singletonList(city);
        }
    }

    @Test
    @Config(shadows = SanyaGeocoder.class)
    public void asksForTheLocationOnceAndSavesItOnOk() {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Enabling GPS with a last known fix gives the home page a position to offer in its
        // prompt.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.25);
        here.setLongitude(109.5);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The positive button saves the coordinates. The wait allows for the save happening after
        // the click.
        prompt(home).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Idle.until("the saved position", () -> "18.25".equals(SharePreferencesUtil.getString("latitude_key", "")));
        // The values are stored as strings, so 109.5 is compared as text.
        assertEquals("109.5", SharePreferencesUtil.getString("longitude_key", ""));
        // A second home page finds the saved position and shows no prompt.
        HomePageActivity again = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertNull(prompt(again));
    }

    @Test
    public void opensWhatIsClicked() {
        HomePageActivity home = open().get();
        // The prompt is dismissed with its negative button before the clicks that follow.
        prompt(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ((ViewPager) home.findViewById(R.id.vp_sale_main_ad)).getChildAt(0).performClick();
        assertEquals("TravelDetailActivity 1001", next(home));
        GridView tiles = home.findViewById(R.id.subject_gridview);
        // Clicking position 1 with id 1 opens the second tile's subject list.
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        assertEquals("TravelProductListActivity 亲子", next(home));
        // row builds a laid-out copy of row 1 outside the list, and clicking a view inside it
        // opens that product.
        row(home, 1).findViewById(R.id.jpbk_parenet).performClick();
        assertEquals("TravelDetailActivity 1001", next(home));
        row(home, 4).findViewById(R.id.image_container).performClick();
        assertEquals("TravelProductListActivity to 丽江#530700", next(home));
        row(home, 8).findViewById(R.id.product_right_item).performClick();
        assertEquals("TravelDetailActivity 1004", next(home));
        home.findViewById(R.id.left_back).performClick();
        assertEquals("PersonalCenterActivity", next(home));
        // The right title button shows a view holding auto_fix_text. The first back closes it, and
        // it is gone after 250 ms of idling.
        home.findViewById(R.id.titleview_btn_right2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.findViewById(R.id.auto_fix_text).isShown());
        back(home);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertNull(home.findViewById(R.id.auto_fix_text));
        // The second back only shows the press-again toast. After 2 seconds of idling, the next
        // back warns again instead of exiting, and an immediate further back finishes the
        // activity.
        back(home);
        assertEquals("再按一次退出唯旅行", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void dispatchesAdsByGomethod() {
        // The place list must be loaded first, because the rm# cases look up a destination's name
        // by its code.
        GloalApplicationInforManager.getInstance().requestAllPlaceName();
        Idle.until("the places", () -> GloalApplicationInforManager.getInstance().getAllPlaceList() != null);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String web = "https://m.travel.example/sale";
        // Each case holds a gomethod, a target and the expected next screen. Methods 2, 11 and
        // unknown values open a web page, but only for a full URL. 4 opens a product and 9 opens
        // nothing. For 7, zy opens the home page, zt# opens a subject list (an unknown subject
        // leaves the title empty), rm# opens a list filtered to that destination (an unknown code
        // gives an unfiltered list) and any other prefix opens nothing.
        String[][] cases = {
                {"2", web, "AdWebViewActivity " + web}, {"11", web, "AdWebViewActivity " + web},
                {"x", web, "AdWebViewActivity " + web}, {"2", "sale", "none"}, {"2", "", "none"},
                {"4", "1004", "TravelDetailActivity 1004"}, {"7", "zy", "HomePageActivity"},
                {"7", "zt#guimi", "TravelProductListActivity 闺蜜"}, {"7", "zt#other", "TravelProductListActivity "},
                {"7", "rm#764002", "TravelProductListActivity to 普吉岛#764002"},
                {"7", "rm#999", "TravelProductListActivity"}, {"7", "xx#1", "none"}, {"9", web, "none"}};
        for (String[] c : cases) {
            AdDispatchManager.dispatchAd(a, c[0], c[1]);
            // next consumes each started intent, so a case expecting none also proves that nothing
            // was started.
            assertEquals(c[0] + " " + c[1], c[2], next(a));
        }
    }

    /** Starts the home page as the guide does and waits for its full load. */
    static ActivityController<HomePageActivity> open() {
        ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class).setup();
        // Returns only once all ten row types are in, so callers start from a full load.
        Idle.until("the home page", () -> types(c.get()).equals(FULL));
        return c;
    }

    /** The location prompt the home page shows, or null. */
    static AlertDialog prompt(HomePageActivity home) {
        DialogFragment f = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("LOCATION_DIALOG");
        // Null when no fragment has that tag, which is how a repeated start shows no prompt.
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    static ListAdapter rows(HomePageActivity home) {
        // The ListView wraps the adapter to hold its header views, and unwrapping gives the home
        // page's own adapter.
        return ((HeaderViewListAdapter) ((ListView) home.findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter();
    }

    static String types(HomePageActivity home) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows(home).getCount(); i++) {
            // Joins each row's type code into a string that can be compared with FULL.
            b.append(((MulTypeAdapterDataItem) rows(home).getItem(i)).getType());
        }
        return b.toString();
    }

    /** Row i as the list draws it, laid out. */
    static View row(HomePageActivity home, int i) {
        View v = rows(home).getView(i, null, home.findViewById(R.id.list_view));
        // Measures at a fixed 1080 px width with an unspecified height, so child views get
        // positions before they are clicked.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    static void back(Activity a) {
        // Calls onKeyDown directly, so only the activity's own back handling runs.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The next screen a started: its class and what it is given (url, product, subject, destination, route). */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            return "none";
        }
        // The regex strips everything up to the last dot, leaving the simple class name.
        StringBuilder s = new StringBuilder(i.getComponent().getClassName().replaceAll(".*\\.", ""));
        Bundle e = i.getExtras() == null ? new Bundle() : i.getExtras();
        // Only these three extras are reported, in this order, each after a space.
        for (String k : new String[] {"url", "gid", "subject_title"}) {
            if (e.containsKey(k)) {
                s.append(' ').append(e.getString(k));
            }
        }
        FilterGroupModel f = (FilterGroupModel) e.getSerializable("goto_travellist_filter");
        // The destination is added as "to name#code" only when its code is non-empty.
        if (f != null && !f.getFilterDestion().getCode().isEmpty()) {
            s.append(" to ").append(f.getFilterDestion().getCityName()).append('#').append(f.getFilterDestion().getCode());
        }
        if (f != null && f.getFilterProductType().getTravelType() != null) {
            // The route is added as "route type#code" only when a travel type is set.
            s.append(" route ").append(f.getFilterProductType().getTravelType()).append('#').append(f.getFilterProductType().getCode());
        }
        return s.toString();
    }
}
