/*
 * Checks the base layer's helpers and controllers under Robolectric: the string, URL and date
 * helpers, the search-history table's insert, reorder, trim and delete rules, ServerController
 * driving a LoadingLayout, a progress dialog and a callback through a call's start, failure and
 * success, and the one-time hand-over of a CacheBean to a started screen. Only the search-history
 * test touches shared state, the history table, so it empties the table first. After each
 * controller step, idle drains the main looper so that any work posted to the main thread has run
 * before views and callbacks are checked.
 */
package com.jalsalia.vswlx.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.model.CacheBean;
import com.jalsalia.vswlx.base.model.PageExchangeModel;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.utils.UrlAnalyzeUtil;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil.SearchHistoryModel;
import com.jalsalia.vswlx.view.mine.activity.SettingsActivity;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The base layer's rules: text checks, search history storage, server call dispatch, hand-over. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void textUrlAndDateRules() {
        // isEmpty treats null and whitespace-only text as empty, while emptyOrNull only accepts
        // null or zero length, so the single space on the next line is not empty to it.
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty(" \t") && StringUtil.emptyOrNull(""));
        assertFalse(StringUtil.emptyOrNull(" "));
        assertTrue(StringUtil.isValidEmail("li.lei@mail.example.cn"));
        // An address cut off after the at sign is rejected, and so is null, which returns false
        // rather than throwing.
        assertFalse(StringUtil.isValidEmail("li.lei@") || StringUtil.isValidEmail(null));
        assertTrue(StringUtil.isPhoneNumber("13912345678"));
        // A number must be exactly eleven digits, so one digit fewer or one more fails, and
        // changing the second digit from 3 to 2 is enough to fail too.
        assertFalse(StringUtil.isPhoneNumber("12912345678") || StringUtil.isPhoneNumber("1391234567")
                || StringUtil.isPhoneNumber("139123456789"));
        // The query becomes a map of key to value, and a key without an equals sign maps to the
        // empty string; scheme, host and path are not in it, and Map equality ignores order.
        assertEquals(Map.of("m", "product", "product_id", "42", "flag", ""),
                UrlAnalyzeUtil.getParamKeyValueMap("http://m.example/go?m=product&product_id=42&flag"));
        // The epoch value is read as seconds, and the two %s slots get month and day as plain
        // numbers with no zero padding.
        assertEquals("3.5", DateUtil.getDateStrByFormat(1709640000L, "%s.%s")); // 2024-03-05 noon UTC
    }

    @Test
    public void searchHistoryRoundTrip() {
        // Emptied first so that the counts below do not depend on rows left by earlier runs.
        HomePageHelpUtil.deleteAllSearchHistoryRecord();
        HomePageHelpUtil.insertSearchHistoryTable("Paris", -1);
        HomePageHelpUtil.insertSearchHistoryTable("say \"hi\"", -1);
        // Rows are listed newest first, so the quoted text inserted last is at index 0.
        List<SearchHistoryModel> shown = HomePageHelpUtil.getSearchHistoryDataTable();
        assertEquals("say \"hi\"", shown.get(0).recordContent);
        // Passing Paris's id with the current first id moves Paris to the top; the call reports
        // one changed row.
        assertEquals(1, HomePageHelpUtil.updateSearchHistoryTable(shown.get(1).id, shown.get(0).id));
        assertEquals("Paris", HomePageHelpUtil.getSearchHistoryDataTable().get(0).recordContent);
        // Five more inserts leave seven rows in the table, but only the five newest are listed.
        for (int i = 0; i < 5; i++) {
            HomePageHelpUtil.insertSearchHistoryTable("k" + i, -1);
        }
        shown = HomePageHelpUtil.getSearchHistoryDataTable();
        assertEquals(5, shown.size());
        assertEquals("k4", shown.get(0).recordContent);
        // Deleting by id returns the number of rows removed; six rows remain: k0 to k3, Paris and
        // the quoted text.
        assertEquals(1, HomePageHelpUtil.deleteSearchHistoryRecordById(shown.get(0).id));
        // a new search passes the oldest shown id: older rows (Paris, say "hi") go
        HomePageHelpUtil.insertSearchHistoryTable("new", shown.get(4).id);
        // Six rows, less the two older than k0, plus the new one, leaves five, which deleteAll
        // returns as its count.
        assertEquals(5, HomePageHelpUtil.deleteAllSearchHistoryRecord());
    }

    @Test
    public void serverControllerDrivesLayoutDialogAndCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingLayout layout = new LoadingLayout(activity, null);
        DefaultServerInterface result = new DefaultServerInterface();
        // The setters return the controller, so one chain picks the layout to drive and the
        // callback to report to.
        ServerController call = new ServerController(activity).setLoadingLayout(layout).setCallBackInterface(result);
        call.businessStart();
        idle();
        // A start shows the layout with its first child visible.
        assertTrue(layout.getVisibility() == View.VISIBLE && layout.getChildAt(0).getVisibility() == View.VISIBLE);
        call.businessFail(new ServerErrorResult(ServerErrorResult.ERROR_NETWORK, "No network"));
        idle();
        // A failure switches to the second child, copies the error's message into error_text, and
        // marks the callback finished but not successful.
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
        assertEquals("No network", ((TextView) layout.findViewById(R.id.error_text)).getText().toString());
        assertTrue(result.isFinish && !result.isSuccess);
        call.businessSuccess();
        idle();
        // A later success hides the whole layout and turns the same callback to success.
        assertTrue(layout.getVisibility() == View.GONE && result.isSuccess);

        // the dialog that closes at the end of a call does not cancel the controller's next call
        DefaultServerInterface next = new DefaultServerInterface();
        // This controller shows a progress dialog and no layout, and it reports to result until
        // the callback is swapped for next below.
        ServerController twice = new ServerController(activity).setbShowProcess(true).setCallBackInterface(result);
        twice.businessStart();
        idle();
        twice.businessSuccess();
        idle();
        Dialog closing = ShadowDialog.getLatestDialog();
        twice.setCallBackInterface(next).businessStart();
        idle();
        // The second start shows the same dialog object again, so dismissing it at the end of the
        // first call did not count as a cancel.
        assertTrue(closing.isShowing());
        twice.businessSuccess();
        idle();
        // next gets the second success, and the dialog is closed again.
        assertTrue(next.isSuccess && !closing.isShowing());

        DefaultServerInterface late = new DefaultServerInterface();
        ServerController cancelled = new ServerController(activity).setbShowProcess(true).setCallBackInterface(late);
        cancelled.businessStart();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Cancelling the dialog while the call runs drops that call's result, so the later success
        // never reaches late.
        progress.cancel();
        idle();
        cancelled.businessSuccess();
        idle();
        assertFalse(late.isFinish);
        cancelled.businessStart(); // a new call after a cancel is heard again
        // Start and success run back to back with a single idle after both, and late now reports
        // success.
        cancelled.businessSuccess();
        idle();
        assertTrue(late.isSuccess);
    }

    @Test
    public void cacheBeanIsHandedOverOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CacheBean bean = new CacheBean();
        // The bean travels wrapped in a PageExchangeModel under the extra key BaseExchangeModel.
        ActivityExchangeController.goActivity(activity, SettingsActivity.class, bean);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        PageExchangeModel model = started.getParcelableExtra("BaseExchangeModel");
        assertSame(bean, model.getViewData());
        // The first read returns the very same bean object and the second returns null, so the
        // data can be taken only once.
        assertNull(model.getViewData());
    }

    /**
     * Runs every task queued on the main looper, so posted updates are visible to the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
