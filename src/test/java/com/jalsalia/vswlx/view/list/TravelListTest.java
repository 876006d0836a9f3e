/*
 * Drives TravelProductListActivity end to end under Robolectric, with StandIns answering its
 * requests: opening by subject, route type or destination through TravelListController, choosing
 * filters in FilterListWindow and its sub list, load more and refresh against the total, failure
 * with retry, an empty result with recommendations, and coming back from the back stack. open
 * builds each list from the intent the controller produced and records its controller, so close
 * destroys every list a test opened. Most steps end in waitLoaded, which returns once the loading
 * layout is gone or shows its error. rows and waitLoaded are public and static, so they work on
 * any list.
 */
package com.jalsalia.vswlx.view.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.jalsalia.vswlx.Idle;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.StandIns;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.jalsalia.vswlx.view.list.activity.TravelProductListActivity;
import com.jalsalia.vswlx.view.list.adapter.FilterDestionSubListAdapter;
import com.jalsalia.vswlx.view.list.event.FilterDestionSubEvent;
import com.jalsalia.vswlx.view.list.event.FilterListViewItemClickEvent;
import com.jalsalia.vswlx.view.list.fragment.TravelListFragment;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.manager.TravelListController;
import com.jalsalia.vswlx.view.list.model.CommonFillterDataModel;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.list.widget.FilterListWindow;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The product list against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class TravelListTest {

    /**
     * StandIns.fail with this address makes goods list requests fail until reset.
     */
    private static final String GOODS = "http://trip-api.example/trip/goods/get_goods_list/v1";

    /**
     * A test may open several lists; list always points to the latest.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Activity list;

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @Before
    public void reset() {
        StandIns.reset();
    }

    /** Closes the lists, so that their fragments leave the EventBus. */
    @After
    public void close() {
        opened.forEach(ActivityController::destroy);
    }

    /** Opens the list the way launch opens it and waits for its first answer. */
    private Activity open(Consumer<Context> launch) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The controller's intent must target the list activity, and it is then used to build the
        // list with the extras real navigation sets.
        assertEquals(TravelProductListActivity.class.getName(), intent.getComponent().getClassName());
        opened.add(Robolectric.buildActivity(TravelProductListActivity.class, intent).setup());
        list = (Activity) opened.get(opened.size() - 1).get();
        waitLoaded();
        return list;
    }

    private void waitLoaded() {
        waitLoaded(list);
    }

    /** Waits until the loading layout of a list is gone or shows its error. */
    public static void waitLoaded(Activity list) {
        View loading = list.findViewById(R.id.loading_layout);
        View retry = list.findViewById(R.id.error_btn);
        // A shown retry button also ends the wait, so failed loads return too.
        Idle.until("the goods list", () -> !loading.isShown() || retry.isShown());
    }

    private TravelListFragment fragment() {
        // The list fragment is found by the tag TravelListFragment in the activity's support
        // manager.
        return (TravelListFragment) ((TravelProductListActivity) list).getSupportFragmentManager()
                .findFragmentByTag("TravelListFragment");
    }

    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    private String rows() {
        return rows(list);
    }

    /** The product titles a list shows, in order. */
    public static String rows(Activity list) {
        ListView view = list.findViewById(R.id.product_listview);
        StringBuilder titles = new StringBuilder();
        // Header and footer rows are skipped, so only product items are cast to Product; an empty
        // list gives the empty string.
        for (int i = view.getHeaderViewsCount(); i < view.getCount() - view.getFooterViewsCount(); i++) {
            titles.append(titles.length() > 0 ? "," : "").append(((Product) view.getItemAtPosition(i)).title);
        }
        return titles.toString();
    }

    /** Opens the filter of a label's container and taps the row called name. */
    private void choose(int container, String name) {
        list.findViewById(container).performClick();
        // Clicking a label's container opens the shared filter_list_view, and its main list is
        // searched next.
        assertTrue(list.findViewById(R.id.filter_list_view).isShown());
        tap(R.id.filter_main_list, name);
    }

    /** Taps the row called name in a filter list; the list is reloaded unless it opens a sub list. */
    private void tap(int id, String name) {
        ListView view = list.findViewById(id);
        // Idle first so the rows are laid out; only rows that are current children of the list are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.content)).getText().toString();
            names.append(text).append(' ');
            if (name.equals(text)) {
                if (id == R.id.filter_sub_list) {
                    // Sub-list rows are chosen through the list's item click, while main-list rows
                    // are clicked as views.
                    view.performItemClick(row, i, i);
                } else {
                    row.performClick();
                }
                shadowOf(Looper.getMainLooper()).idle();
                waitLoaded();
                return;
            }
        }
        // Every row name seen goes into the failure message.
        throw new AssertionError(name + " not in " + names);
    }

    @Test
    public void subjectListShowsItsProductsAndARowOpensTheDetail() {
        open(c -> TravelListController.gotoTravelListPageBySubject(c, "亲子"));
        assertEquals("亲子", text(R.id.titleview_text));
        // Opening by subject shows it as the title and lists only that subject's products.
        assertEquals("三亚5日自由行,海口4日亲子游", rows());
        ListView view = list.findViewById(R.id.product_listview);
        // Clicking the first product after the headers starts the detail with that product's gid.
        view.performItemClick(null, view.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("gid"));
    }

    @Test
    public void aChosenFilterClosesTheWindowAndReloadsTheList() {
        // An empty subject shows the all title and lists every product.
        open(c -> TravelListController.gotoTravelListPageBySubject(c, ""));
        assertEquals("全部", text(R.id.titleview_text));
        // The test waits until the destination and city containers are enabled before it chooses
        // from them.
        Idle.until("the place lists", () -> list.findViewById(R.id.filter_destion_container).isEnabled()
                && list.findViewById(R.id.filter_city_container).isEnabled());
        choose(R.id.filter_type_container, "出境游");
        assertFalse(list.findViewById(R.id.filter_list_view).isShown());
        assertEquals("出境游", text(R.id.product_type));
        // Choosing a route type closes the filter window, shows the type on its label and reloads
        // with only that type's products.
        assertEquals("普吉岛6日游,东京5日自由行,巴厘岛7日游,曼谷4日游,曼谷5日游,曼谷5日游,曼谷6日游,曼谷7日游", rows());
        choose(R.id.filter_destion_container, "东京");
        assertEquals("东京", text(R.id.destion));
        assertEquals("东京", text(R.id.titleview_text));
        // A destination choice becomes the title as well and narrows the list further.
        assertEquals("东京5日自由行", rows());
    }

    @Test
    public void loadMoreFollowsTheTotalAndRefreshGoesBackToPageOne() {
        open(c -> TravelListController.goToTravelListPageByRouteType(c, ""));
        View more = list.findViewById(R.id.xlistview_footer_content);
        assertEquals(10, rows().split(",").length);
        // The first page has 10 rows, and because the total is 11 the footer's load more stays
        // visible.
        assertEquals("11 found: load more", View.VISIBLE, more.getVisibility());
        StandIns.fail(GOODS);
        AtomicBoolean answered = new AtomicBoolean();
        LocalBroadcastManager.getInstance(list).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answered.set(true);
            }
        }, new IntentFilter("GET_MORE_GOODS_LIST_ACTION"));
        fragment().onLoadMore();
        // With the goods request failing, the test waits for a GET_MORE_GOODS_LIST_ACTION
        // broadcast, which still arrives, and the rows stay unchanged.
        Idle.until("the failed page", answered::get);
        assertEquals(10, rows().split(",").length);
        StandIns.reset();
        fragment().onLoadMore();
        Idle.until("page 2", () -> rows().split(",").length == 11);
        // After the reset, page 2 adds the eleventh row, and the footer goes because all 11 are
        // shown.
        assertEquals("all shown: no more", View.GONE, more.getVisibility());
        fragment().onRefresh();
        Idle.until("page 1 again", () -> rows().split(",").length == 10);
        // Refresh reloads page 1 only, so the rows drop back to 10 and load more returns.
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void aFailedLoadOffersRetryAndAnEmptyResultTheRecommendation() {
        StandIns.fail(GOODS);
        open(c -> TravelListController.goToTravelListPageByDestion(c, "丽江", "530700"));
        View retry = list.findViewById(R.id.error_btn);
        // The first load fails, so the retry button shows.
        assertTrue(retry.isShown());
        StandIns.reset();
        retry.performClick();
        waitLoaded();
        assertFalse(list.findViewById(R.id.loading_layout).isShown());
        assertEquals("丽江大理6日跟团游", rows());
        // When products are found, the recommendation title stays hidden.
        assertFalse(list.findViewById(R.id.recommned_title).isShown());
        open(c -> TravelListController.goToTravelListPageByDestion(c, "昆明", "530100"));
        assertEquals("昆明", text(R.id.titleview_text));
        assertEquals("", rows());
        // A destination with no products gives an empty list and shows the recommendation title;
        // close destroys both lists opened here.
        assertTrue(list.findViewById(R.id.recommned_title).isShown());
    }

    @Test
    public void theRouteTypeComesFromItsNameOrFromTheDestination() {
        open(c -> TravelListController.goToTravelListPageByRouteType(c, "国内游"));
        assertEquals("国内游", text(R.id.product_type));
        // A route type given by name selects that type's products and shows the name on
        // product_type.
        assertEquals("三亚5日自由行,丽江大理6日跟团游,海口4日亲子游", rows());
        Idle.until("the place lists", () -> list.findViewById(R.id.filter_destion_container).isEnabled());
        open(c -> TravelListController.goToTravelListPageByDestion(c, "普吉岛", "764002"));
        assertEquals("出境游", text(R.id.product_type));
        assertEquals("普吉岛6日游", rows());
        open(c -> TravelListController.goToTravelListPageByDestion(c, "海南", "460000"));
        assertEquals("国内游", text(R.id.product_type));
        // Opened by destination, product_type comes from the destination: 出境游 for 普吉岛 and 国内游 for
        // 海南.
        assertEquals("三亚5日自由行,海口4日亲子游", rows());
        open(c -> TravelListController.goToTravelListPageByRouteType(c, "34501"));
        // A value other than the names is passed on too, and a full first page of 10 rows loads.
        assertEquals(10, rows().split(",").length);
    }

    @Test
    public void recommendReasonsLoseMarkupAndEscapedBreaks() {
        // Parts split on the separator lose their tags, escaped line breaks and tab, the nbsp
        // entity and the brackets; each gets a bullet, and parts are joined by a newline.
        assertEquals("\u2022 直飞往返\n\u2022 海景房",
                ListHelpUtil.getSplitString("<p>直飞\\r\\n往返</p>,&nbsp;[海景房]\\t", ","));
    }

    @Test
    public void aRouteChangeClearsTheDestinationAndTheSubListSetsIt() {
        open(c -> TravelListController.gotoTravelListPageBySubject(c, ""));
        Idle.until("the place lists", () -> list.findViewById(R.id.filter_destion_container).isEnabled());
        choose(R.id.filter_destion_container, "国内");
        tap(R.id.filter_sub_list, "三亚");
        // The domestic group opens its sub list, where 三亚 sets the destination label and filters
        // the list.
        assertEquals("三亚", text(R.id.destion));
        assertEquals("三亚5日自由行", rows());
        choose(R.id.filter_type_container, "国内游");
        assertEquals("目的地", text(R.id.destion));
        // Changing the route type resets the destination label to 目的地 and lists the whole type.
        assertEquals("三亚5日自由行,丽江大理6日跟团游,海口4日亲子游", rows());
        choose(R.id.filter_destion_container, "丽江");
        choose(R.id.filter_type_container, "国内游");
        assertEquals("丽江", text(R.id.destion));
        // Choosing the route type already in force keeps the destination chosen from the main
        // list.
        assertEquals("丽江大理6日跟团游", rows());
        choose(R.id.filter_city_container, "上海");
        assertEquals("上海", text(R.id.city));
        // Adding the departure city narrows the results further, and none match, so rows is empty.
        assertEquals("", rows());
    }

    @Test
    public void theListComesBackFromTheBackStack() {
        open(c -> TravelListController.gotoTravelListPageBySubject(c, "亲子"));
        // The filter window is left open while the list fragment is replaced.
        list.findViewById(R.id.filter_type_container).performClick();
        FragmentManager fm = ((TravelProductListActivity) list).getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        fm.executePendingTransactions();
        fm.popBackStackImmediate();
        waitLoaded();
        // Popping the back stack brings the list fragment back, and once loaded it shows the same
        // products.
        assertEquals("三亚5日自由行,海口4日亲子游", rows());
        choose(R.id.filter_type_container, "国内游");
        // Filters still work on the restored view.
        assertEquals("国内游", text(R.id.product_type));
    }

    /**
     * Each call returns a new mutable ArrayList holding one named and coded entry, so tests never
     * share it.
     */
    private static ArrayList<FilterDestionSubModel> sanya() {
        FilterDestionSubModel sanya = new FilterDestionSubModel();
        sanya.setName("三亚");
        sanya.setCode("460200");
        return new ArrayList<>(List.of(sanya));
    }

    @Test
    public void aWindowWithoutASelectionPassesTheChoiceOn() {
        open(c -> TravelListController.gotoTravelListPageBySubject(c, ""));
        // A window made on its own, with null as its last argument, works on the list's
        // filter_list_view.
        FilterListWindow window = new FilterListWindow(list, list.getLayoutInflater(), ListHelpUtil.FilterEnumType.MDD,
                list.findViewById(R.id.filter_list_view), null);
        FilterDestionSubEvent show = new FilterDestionSubEvent(sanya());
        show.setIsShow(true);
        // Handing the sub-list event straight to onEventMainThread shows the sub list with 三亚.
        window.onEventMainThread(show);
        ListView sub = list.findViewById(R.id.filter_sub_list);
        // Position 1 is 三亚, because the adapter puts an all row at position 0 ahead of the
        // entries.
        sub.performItemClick(sub.getAdapter().getView(1, null, sub), 1, 1);
        waitLoaded();
        // Although this window has no selection, the choice still reaches the list, which reloads.
        assertEquals("三亚5日自由行", rows());
        window = new FilterListWindow(list, list.getLayoutInflater(), ListHelpUtil.FilterEnumType.MDD,
                list.findViewById(R.id.filter_list_view), null);
        CommonFillterDataModel tokyo = new CommonFillterDataModel();
        tokyo.name = "东京";
        tokyo.code = "392001";
        window.onEventMainThread(new FilterListViewItemClickEvent(tokyo));
        waitLoaded();
        // A main-list click event for a destination also reaches the list and narrows it to that
        // destination's product.
        assertEquals("东京5日自由行", rows());
    }

    @Test
    public void aDestinationWithoutCodeStillBindsTheSubList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterGroupModel chosen = new FilterGroupModel();
        // The chosen destination has a null code.
        chosen.getFilterDestion().setCode(null);
        View row = new FilterDestionSubListAdapter(activity, sanya(), activity.getLayoutInflater(), chosen).getView(0, null, null);
        // Row 0 is the leading all row, and binding it with a null chosen code does not throw.
        assertEquals("全部", ((TextView) row.findViewById(R.id.content)).getText().toString());
    }
}
