/*
 * Takes a signed-in user through editing the profile, changing the avatar by camera or gallery,
 * and opening the passenger and invoice lists, all under Robolectric. Before each test the user
 * signs in through Session and the access token is kept, so StandIns.profile(token) can show the
 * fields a save request carried, or null when nothing was sent. ShanghaiGeocoder shadows the
 * platform geocoder and Media serves the media authority, which feeds the location and avatar
 * flows. Screens are chained by building the next activity from the intent a click started for a
 * result. Editors are fragments found by tag after a row click, and idle drains the main looper
 * between steps. settle waits for open progress dialogs to close before the mine centre is
 * destroyed.
 */
package com.jalsalia.vswlx.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalia.vswlx.Idle;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.StandIns;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.mine.activity.GetHeadPicActivity;
import com.jalsalia.vswlx.view.mine.activity.InvoiceListActivity;
import com.jalsalia.vswlx.view.mine.activity.ModifyInvoiceActivity;
import com.jalsalia.vswlx.view.mine.activity.ModifyPassengerActivity;
import com.jalsalia.vswlx.view.mine.activity.PassengerListActivity;
import com.jalsalia.vswlx.view.mine.activity.PersonalCenterActivity;
import com.jalsalia.vswlx.view.mine.activity.TipAndSelectActivity;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;
import com.vip.sdk.base.LocalBroadcasts;
import com.vip.sdk.session.Session;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.vip.sdk.session.control.SessionActionConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Profile editing, avatar, passengers and invoices, reached from the mine centre of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileTest.ShanghaiGeocoder.class)
public class ProfileTest {

    /** The device's geocoder: every place is 上海 in 上海市. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Ignores the coordinates and max and always returns one address. This is why locating
         * ends in 上海 for the profile row and 上海市 上海 on the locate button.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("上海市");
            address.setLocality("上海");
            return List.of(address);
        }
    }

    /** The media provider's file scan, which a camera intent with a file output goes through (target API 22). */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Whatever the method name, returns a file Uri for the given path under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        /**
         * Returning true lets the provider be registered and used.
         */
        @Override public boolean onCreate() { return true; }
        /** A picked image's row, all columns (its file is picked.jpg in the cache folder). */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Ignores the uri, the requested columns and the filter, and answers with one row. Its
            // DATA column points at picked.jpg in the cache folder, which avatarPickedFromGallery
            // writes before the pick.
            MatrixCursor row = new MatrixCursor(new String[] {"_id", "_display_name", MediaStore.Images.Media.DATA});
            row.addRow(new Object[] {1, "picked.jpg", new File(getContext().getCacheDir(), "picked.jpg").getPath()});
            return row;
        }
        /**
         * The remaining operations are not exercised and return empty results.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Read right after sign-in in signIn. It keys StandIns.profile, so a test sees only saves made
     * under this user.
     */
    private String token;
    /**
     * Set only by fromCentre. It stays null in tests that build screens directly, hence the check
     * in settle.
     */
    private ActivityController<PersonalCenterActivity> centreScreen;
    private PersonalCenterActivity centre;

    @BeforeClass
    public static void startStandIns() {
        // Runs once for the class. reset runs before each test.
        StandIns.start();
    }

    @Before
    public void signIn() {
        StandIns.reset();
        UserPersonalInfoCacheBean.getInstance().clear();
        // External storage is reported as mounted before any screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Session.signIn(RuntimeEnvironment.getApplication(), "tester", "secret", SessionActionConstants.SESSION_LOGIN_SUCCESS);
        // The token is read only after the sign-in above, so these two steps must stay in this
        // order.
        token = UserEntityKeeper.readAccessToken().getUserToken();
    }

    /** Lets the requests still running answer (their progress dialogs close) and closes the mine centre. */
    @After
    public void settle() {
        // Waiting first lets pending answers arrive while the centre is still alive. Only then is
        // the centre torn down.
        answered();
        if (centreScreen != null) {
            centreScreen.pause().stop().destroy();
        }
    }

    /** Lets the requests still running answer: their progress dialogs close. */
    private static void answered() {
        // Only dialogs still showing count. A dismissed progress dialog no longer holds the wait.
        Idle.until("the requests answered", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void profileEditedFromMineCentre() {
        UserSettingActivity profile = fromCentre(R.id.mine_main_login_btn, UserSettingActivity.class);
        // The profile screen opens with the nickname and sex the centre just loaded.
        assertEquals("旅行者", right(profile, R.id.mine_user_set_nickname));
        assertEquals("男", right(profile, R.id.mine_user_set_sex));
        Fragment nickname = open(profile, R.id.mine_user_set_nickname, "nickname");
        type(nickname, "小旅");
        // Confirming the nickname editor reaches the open centre, which shows the new name.
        Idle.until("the new nickname in the mine centre", () -> "小旅".equals(text(centre.findViewById(R.id.mine_main_login_btn))));
        answered(); // the centre's two profile reloads, which a late one would overwrite the next edit with
        assertEquals("小旅", right(profile, R.id.mine_user_set_nickname));
        type(open(profile, R.id.mine_user_set_phone, "phonenumber"), "13800138000");
        // The title bar's right text saves the profile, and the screen finishes once the save is
        // answered.
        profile.findViewById(R.id.right_navbar_textview).performClick();
        Idle.until("the profile saved", profile::isFinishing);
        // The saved map shows the phone number typed into the phone editor went out as mobile.
        assertEquals("13800138000", StandIns.profile(token).get("mobile"));
    }

    @Test
    public void avatarTakenCroppedAndUploaded() throws IOException {
        UserSettingActivity profile = fromCentre(R.id.mine_main_login_btn, UserSettingActivity.class);
        GetHeadPicActivity crop = takePhoto(profile);
        crop.findViewById(R.id.confirm).performClick();
        // Results do not pass between activities built separately, so the crop screen's result is
        // handed to the profile screen by hand.
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The crop turns the 300x200 photo square, so a square red picture here shows the cropped
        // avatar was applied. The centre then shows it too, once the upload is answered.
        assertTrue(showsPhoto(profile.findViewById(R.id.mine_user_set_head)));
        Idle.until("the new avatar in the mine centre", () -> showsPhoto(centre.findViewById(R.id.mine_main_user_icon_iv)));
    }

    @Test
    public void passengerAddedWithPickedCardType() {
        PassengerListActivity list = fromCentre(R.id.passager_infor_set, PassengerListActivity.class);
        // The list shows 15 entries, and invoiceAddOpenedFromList and reloads expect the same
        // count.
        assertEquals(15, list.<ListView>findViewById(R.id.passager_infor_list).getCount());
        list.findViewById(R.id.add_btn).performClick();
        ModifyPassengerActivity add = next(list, ModifyPassengerActivity.class);
        assertEquals(add.getString(R.string.add_passenger_title), text(add.findViewById(R.id.title_mid)));
        add.findViewById(R.id.usercardtype).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The card-type intent must resolve through the package manager to TipAndSelectActivity.
        assertEquals(TipAndSelectActivity.class.getName(), add.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        // The picker is built from a copy of the intent, so the recorded intent stays unchanged
        // for receiveResult.
        TipAndSelectActivity picker = Robolectric.buildActivity(TipAndSelectActivity.class, new Intent(pick)).setup().get();
        // Item 2 is the third entry, so the row reads 证件3 once the result comes back.
        shadowOf((ListView) picker.findViewById(R.id.mListView)).performItemClick(2);
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("证件3", text(((ViewGroup) add.findViewById(R.id.usercardtype)).getChildAt(1)));
        add.findViewById(R.id.save_btn).performClick();
        // The toast says saved, no data.
        assertEquals("保存，暂无数据", ShadowToast.getTextOfLatestToast());
        // Rebuilt and recreated, the list screen holds exactly one view in its container, so
        // recreation adds nothing twice.
        PassengerListActivity turned = Robolectric.buildActivity(PassengerListActivity.class).setup().recreate().get();
        assertEquals(1, turned.<ViewGroup>findViewById(R.id.passenger_list_container).getChildCount());
    }

    @Test
    public void invoiceAddOpenedFromList() {
        InvoiceListActivity list = fromCentre(R.id.invoice, InvoiceListActivity.class);
        assertEquals(15, list.<ListView>findViewById(R.id.passager_infor_list).getCount());
        list.findViewById(R.id.add_newone).performClick();
        ModifyInvoiceActivity add = next(list, ModifyInvoiceActivity.class);
        assertEquals(add.getString(R.string.add_invoice_title), text(add.findViewById(R.id.title_mid)));
        // A new invoice has nothing to delete, so the delete button is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.delete_btn).getVisibility());
    }

    /** Sex (none cached: the picker shows 女), birthday (the picker's middle) and a city go into the save request. */
    @Test
    public void pickedValuesSentBySave() {
        // Built directly, without the centre, so no profile is cached and the pickers start from
        // their defaults.
        UserSettingActivity profile = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        open(profile, R.id.mine_user_set_sex, "selectsex").getView().findViewById(R.id.confirm).performClick();
        // Confirming without scrolling keeps the picker's middle, 30 years before the current year
        // on 7-16. In 2030 that would give 2000-7-16.
        open(profile, R.id.mine_user_set_brithday, "selectbirthday").getView().findViewById(R.id.confirm).performClick();
        ListView provinces = (ListView) open(profile, R.id.location, "locationfragment").getView().findViewById(R.id.country_lvcountry);
        // Provinces load asynchronously, so the test waits before picking 海南 by its position.
        Idle.until("the provinces", () -> provinces.getCount() > 0);
        shadowOf(provinces).performItemClick(names(provinces).indexOf("海南"));
        idle();
        // Picking a province opens a second list under the tag CityLocation. 三亚 is at index 1 of
        // its two entries.
        ListView cities = (ListView) profile.getSupportFragmentManager().findFragmentByTag("CityLocation").getView().findViewById(R.id.country_lvcountry);
        assertEquals(2, cities.getCount());
        assertEquals("三亚", ((FilterDestionSubModel) cities.getItemAtPosition(1)).getName());
        shadowOf(cities).performItemClick(1);
        idle();
        // An empty back stack shows that both location lists closed after the city was picked.
        assertEquals(0, profile.getSupportFragmentManager().getBackStackEntryCount());
        String birthday = (Calendar.getInstance().get(Calendar.YEAR) - 30) + "-7-16";
        assertEquals(birthday, right(profile, R.id.mine_user_set_brithday));
        assertEquals("女", right(profile, R.id.mine_user_set_sex));
        assertEquals("三亚", right(profile, R.id.location));
        profile.findViewById(R.id.right_navbar_textview).performClick();
        Idle.until("the profile saved", profile::isFinishing);
        Map<String, String> saved = StandIns.profile(token);
        // The save sends the sex as FEMALE, the birthday in the row's format, and the city's id
        // with its name as the address.
        assertEquals("FEMALE", saved.get("gender"));
        assertEquals(birthday, saved.get("birthday"));
        assertEquals("460200", saved.get("cityId"));
        assertEquals("三亚", saved.get("address"));
    }

    @Test
    public void editorsRefuseBadInputAndCodeCountsDown() {
        UserSettingActivity profile = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        Fragment nickname = open(profile, R.id.mine_user_set_nickname, "nickname");
        TextView count = (TextView) nickname.getView().findViewById(R.id.edit_num_count);
        // 17 characters exceed the 16 allowed. The counter reads 17/16 in red, a toast appears and
        // the editor stays open.
        type(nickname, "一二三四五六七八九十一二三四五六七");
        assertEquals("17/16", text(count));
        assertEquals(Color.RED, count.getCurrentTextColor());
        assertEquals("昵称太长，不能朗朗上口", ShadowToast.getTextOfLatestToast());
        assertTrue(nickname.isAdded());
        Fragment phone = open(profile, R.id.mine_user_set_phone, "phonenumber");
        // 12345678901 is refused as a phone number. The editor stays and the next assertion shows
        // no save went out.
        type(phone, "12345678901");
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isAdded());
        assertNull("nothing sent", StandIns.profile(token));
        TextView code = (TextView) phone.getView().findViewById(R.id.btn_resendcode);
        // Asking for a code disables the button and starts a 60-second countdown shown in its
        // text.
        code.performClick();
        idle();
        assertFalse(code.isEnabled());
        assertEquals("60" + profile.getString(R.string.session_findpassword_after_getcode_again), text(code));
        // Advancing the main looper's clock by 60 seconds ends the countdown, which re-enables the
        // button and restores its label.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(code.isEnabled());
        assertEquals(profile.getString(R.string.session_findpassword_btn_getcode_text), text(code));
    }

    /** Provinces loaded from the network are sorted; the side bar, the search box and locating work on them. */
    @Test
    public void provincesSortedIndexedFilteredAndLocated() {
        GloalApplicationInforManager places = GloalApplicationInforManager.getInstance();
        // Emptying the cached place lists forces the location editor to load provinces from the
        // network. getAllPlaceList may be null, hence the check.
        places.getProvicePlace().clear();
        if (places.getAllPlaceList() != null) {
            places.getAllPlaceList().clear();
        }
        UserSettingActivity profile = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        Fragment location = open(profile, R.id.location, "locationfragment");
        ListView list = (ListView) location.getView().findViewById(R.id.country_lvcountry);
        Idle.until("the provinces from the network", () -> list.getCount() > 0);
        // The provinces are sorted by the latin initial of their names: B, G, H, S, Y.
        assertEquals(List.of("北京市", "广东", "海南", "上海市", "云南"), names(list));
        View sideBar = location.getView().findViewById(R.id.sidrbar);
        // The touch lands in the middle of the 19th of 27 equal slots of the side bar (18.5/27 of
        // its height). The assertion shows this slot is S, and the list jumps to 上海市, the first S
        // entry, at position 3.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sideBar.getHeight() * 18.5f / 27, 0));
        assertEquals("S", text(location.getView().findViewById(R.id.dialog)));
        assertEquals(3, list.getSelectedItemPosition());
        EditText search = (EditText) location.getView().findViewById(R.id.filter_edit);
        // The filter matches characters inside names, so 海 keeps 海南 and 上海市. A latin letter
        // matches too: g leaves only 广东. Empty text restores all five.
        search.setText("海");
        assertEquals(List.of("海南", "上海市"), names(list));
        search.setText("g");
        assertEquals(List.of("广东"), names(list));
        search.setText("");
        assertEquals(5, list.getCount());

        LocationManager locations = (LocationManager) profile.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // With GPS enabled and a last known location set, the locate button asks first. The
        // positive answer fills the profile row from ShanghaiGeocoder's address.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        location.getView().findViewById(R.id.my_locaton).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until("the located city in the profile", () -> "上海".equals(right(profile, R.id.location)));
        assertEquals("定位地区：上海市 上海", text(location.getView().findViewById(R.id.my_locaton)));
    }

    @Test
    public void avatarPickedFromGallery() throws IOException {
        UserSettingActivity profile = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // The gallery result is looked up through the media authority, which Media answers with
        // the path of picked.jpg.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        writePhoto(new File(profile.getCacheDir(), "picked.jpg").getPath());
        profile.findViewById(R.id.head_photo).performClick();
        // item2 is the gallery choice, and the returned Uri points at row 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.item2).performClick();
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        GetHeadPicActivity crop = next(profile, GetHeadPicActivity.class);
        crop.findViewById(R.id.confirm).performClick();
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(showsPhoto(profile.findViewById(R.id.mine_user_set_head)));
    }

    @Test
    public void cancelledCropUploadsNothing() throws IOException {
        UserSettingActivity profile = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        GetHeadPicActivity crop = takePhoto(profile);
        // Cancelling the crop leaves the head image without the photo, and no save request is
        // sent.
        crop.findViewById(R.id.cancel).performClick();
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        assertFalse(showsPhoto(profile.findViewById(R.id.mine_user_set_head)));
        assertNull("nothing sent", StandIns.profile(token));
    }

    @Test
    public void listsReloadOnTheirOwnAction() {
        reloads(PassengerListActivity.class, "MINE_GET_PASSENGER_LIST_ACTION");
        reloads(InvoiceListActivity.class, "MINE_GET_INVOICE_LIST_ACTION");
    }

    private static void reloads(Class<? extends Activity> screen, String action) {
        ListView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.passager_infor_list);
        // Removing the adapter empties the list. Only a reload triggered by the action's broadcast
        // brings the count back to 15.
        list.setAdapter(null);
        LocalBroadcasts.sendLocalBroadcast(action);
        idle();
        assertEquals(action, 15, list.getCount());
    }

    /** Opens the mine centre, waits for the user's profile, clicks entry and builds the screen it starts. */
    private <T extends Activity> T fromCentre(int entry, Class<T> screen) {
        // The centre is kept in fields so later steps can check it and settle can destroy it.
        centreScreen = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        centre = centreScreen.get();
        // The entries open their screens with the loaded profile, so the test first waits for both
        // the nickname and the sex.
        Idle.until("the profile in the mine centre", () -> "旅行者".equals(text(centre.findViewById(R.id.mine_main_login_btn)))
                && UserPersonalInfoCacheBean.getInstance().sex != null);
        centre.findViewById(entry).performClick();
        return next(centre, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivityForResult sees only activities started for a result. For any other
        // start it returns null and this line throws.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Avatar menu, camera (the test writes a red 300x200 photo where it is asked to), then the crop screen. */
    private static GetHeadPicActivity takePhoto(UserSettingActivity profile) throws IOException {
        // Registering Media lets the camera flow's file scan answer with the photo's path.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        profile.findViewById(R.id.head_photo).performClick();
        // item1 is the camera choice. Its EXTRA_OUTPUT path is where the test writes the photo
        // before returning RESULT_OK with no data.
        ShadowDialog.getLatestDialog().findViewById(R.id.item1).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        writePhoto(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        return next(profile, GetHeadPicActivity.class);
    }

    /** A red 300x200 photo at path. */
    private static void writePhoto(String path) throws IOException {
        // A solid red photo keeps the centre pixel red after JPEG compression at quality 90 and
        // after cropping.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static boolean showsPhoto(ImageView view) {
        Drawable shown = view.getDrawable();
        if (!(shown instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // Thresholds rather than exact equality allow for JPEG shifting the colour. Requiring a
        // square rules out an uncropped 300x200 photo.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return bitmap.getWidth() == bitmap.getHeight() && Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    /** Clicks the profile row and returns the editor it adds under tag. */
    private static Fragment open(UserSettingActivity profile, int row, String tag) {
        profile.findViewById(row).performClick();
        idle();
        // findFragmentByTag returns null when the click added no editor under that tag.
        return profile.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Types into the editor and presses its title bar's right button. */
    private static void type(Fragment editor, String value) {
        ((EditText) editor.getView().findViewById(R.id.edit_text)).setText(value);
        ((ViewGroup) editor.getView().findViewById(R.id.title)).getChildAt(2).performClick();
        // Draining the looper lets the confirm's fragment removal and any toast happen before the
        // caller checks them.
        idle();
    }

    private static String right(Activity profile, int row) {
        // Each profile row shows its current value in its right_tv child.
        return text(profile.findViewById(row).findViewById(R.id.right_tv));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            // Assumes every item is a PlaceName; any other item type fails the cast.
            names.add(((PlaceName) list.getItemAtPosition(i)).name);
        }
        return names;
    }

    private static void idle() {
        // Runs everything queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
