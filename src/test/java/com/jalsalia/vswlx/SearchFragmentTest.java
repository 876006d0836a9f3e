/*
 * Opens the home page through HomePageTest's helpers, clears the search history and opens the
 * search view from the title bar. The tests then click hot cities, type terms, and press Enter or
 * the cancel button, checking the list-page intent each action starts through next(). History rows
 * appear asynchronously, so backFromList polls the table until the term is newest, then pauses and
 * resumes the page before its rows are read. history() joins the text of the rows shown into the
 * bracketed form the tests compare.
 */
package com.jalsalia.vswlx;

import static com.jalsalia.vswlx.HomePageTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.jalsalia.vswlx.base.database.DataBaseUtil;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.TravelListTest;
import com.jalsalia.vswlx.view.list.activity.TravelProductListActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The search over the home page: hot cities, typed searches, route types and the history in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Set by open(), which every test calls first.
     */
    private ActivityController<HomePageActivity> page;
    private HomePageActivity home;

    @BeforeClass
    public static void up() {
        StandIns.start();
    }

    @Test
    public void searches() {
        open();
        GridView cities = home.findViewById(R.id.hot_gridview);
        // The five hot cities come from the servers, which is why open() waits for the
        // hot-destination data.
        assertEquals(5, cities.getCount());
        assertEquals("三亚", ((Map<?, ?>) cities.getItemAtPosition(1)).get("place_name"));
        // Clicking position 1 passes a null view, and the id argument is also 1.
        cities.performItemClick(null, 1, 1);
        assertEquals("TravelProductListActivity to 三亚#460200", next(home));
        edit().setText("海口");
        home.findViewById(R.id.cancel_btn).performClick();
        // peek leaves the intent queued, so next() still consumes and checks it, while typed is
        // reused to build the list page.
        Intent typed = shadowOf(home).peekNextStartedActivity();
        assertEquals("TravelProductListActivity to 海口#海口", next(home));
        ActivityController<TravelProductListActivity> list = Robolectric.buildActivity(TravelProductListActivity.class, typed).setup();
        TravelListTest.waitLoaded(list.get());
        // For this typed search the recommendation title is hidden, and rows() joins the product
        // names shown.
        assertFalse(list.get().findViewById(R.id.recommned_title).isShown());
        assertEquals("海口4日亲子游", TravelListTest.rows(list.get()));
        list.destroy();
        backFromList("海口");
        assertEquals("[海口]", history());
        home.findViewById(R.id.internal).performClick();
        assertEquals("TravelProductListActivity route 国内游#6511", next(home));
        home.findViewById(R.id.overseas).performClick();
        assertEquals("TravelProductListActivity route 出境游#6512", next(home));
        // Cancelling with empty text removes the search view, so the edit field can no longer be
        // found.
        edit().setText("");
        home.findViewById(R.id.cancel_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(home.findViewById(R.id.auto_fix_text));
    }

    @Test
    public void historyShowsTheNewestFiveAndMovesARepeatToTheTop() {
        open();
        // Seven searches against five shown rows: the two oldest, a and b, drop out of view.
        for (String term : "a b c d e f g".split(" ")) {
            edit().setText(term);
            enter();
            backFromList(term);
        }
        assertEquals("[g, f, e, d, c]", history());
        // Child 4 is the oldest row shown, c; searching it again moves it to the top.
        records().getChildAt(4).performClick();
        assertEquals("TravelProductListActivity to c#c", next(home));
        backFromList("c");
        assertEquals("[c, g, f, e, d]", history());
        // Seven distinct terms were searched, yet the table counts six, and repeating c added no
        // row. The view still shows only five.
        Cursor count = DataBaseUtil.getInstance().selectTable("select count(*) from SearchRecordTable");
        count.moveToFirst();
        assertEquals(6, count.getInt(0));
        count.close();
    }

    @Test
    public void historyRecordsTheHintDeletesTheTappedRowAndClearsAll() {
        open();
        // The hint is read first, because a search with an empty field uses it as the term.
        String hint = edit().getHint().toString();
        edit().setText("海口");
        // After typing and then clearing, the field is empty, so Enter searches the hint.
        edit().setText("");
        enter();
        assertEquals("TravelProductListActivity to " + hint + "#" + hint, next(home));
        backFromList(hint);
        for (String term : new String[] {"x", "y"}) {
            edit().setText(term);
            home.findViewById(R.id.cancel_btn).performClick();
            backFromList(term);
        }
        assertEquals("[y, x, " + hint + "]", history());
        // Row 0 is clicked twice: the first click removes y, and the second hits x, which has
        // moved up.
        records().getChildAt(0).findViewById(R.id.clear).performClick();
        records().getChildAt(0).findViewById(R.id.clear).performClick();
        assertEquals("[" + hint + "]", history());
        // After clear_all the empty tip shows, and the search that follows is still recorded.
        home.findViewById(R.id.clear_all).performClick();
        assertEquals("[]", history());
        assertTrue(home.findViewById(R.id.empty_tip).isShown());
        edit().setText(hint);
        enter();
        backFromList(hint);
        assertEquals("[" + hint + "]", history());
    }

    @Test
    public void hotCitiesAreNotAddedAgainWhenTheSearchViewIsRebuilt() {
        open();
        Fragment search = home.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        // Detaching and attaching with commitNow rebuilds the fragment's view on the same
        // instance; the grid must stay at five rather than grow.
        home.getSupportFragmentManager().beginTransaction().detach(search).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(search).commitNow();
        assertEquals(5, ((GridView) home.findViewById(R.id.hot_gridview)).getCount());
    }

    /** Opens the home page with no search history and opens the search from its title bar. */
    private void open() {
        page = HomePageTest.open();
        home = page.get();
        // Clears the history before the search view opens, so each test starts from an empty list.
        HomePageHelpUtil.deleteAllSearchHistoryRecord();
        // The search view is opened only after the hot-destination data is present.
        Idle.until("the hot cities", () -> GloalApplicationInforManager.getInstance().getHotDestionCIty() != null);
        home.findViewById(R.id.titleview_btn_right2).performClick();
        ShadowLooper.idleMainLooper();
    }

    private EditText edit() {
        return home.findViewById(R.id.auto_fix_text);
    }

    private void enter() {
        edit().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Waits for the history write of term, then comes back from the list page the search opened. */
    private void backFromList(String term) {
        Idle.until("the history write of " + term, () -> {
            List<HomePageHelpUtil.SearchHistoryModel> rows = HomePageHelpUtil.getSearchHistoryDataTable();
            // Waits until the newest row is term, not just until any row exists, because earlier
            // rows are already there.
            return !rows.isEmpty() && rows.get(0).recordContent.equals(term);
        });
        // Pausing and resuming brings the home page back to the front, as returning from the list
        // page would.
        page.pause().resume();
    }

    private ViewGroup records() {
        return home.findViewById(R.id.history_recordlist);
    }

    private String history() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < records().getChildCount(); i++) {
            // Each row's text is in its content view; the list's toString gives the bracketed form
            // the tests compare.
            shown.add(((TextView) records().getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return shown.toString();
    }
}
