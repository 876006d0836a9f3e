/*
 * Checks the push path against the servers StandIns runs. A signed-in BootActivity start queues
 * TravelService, whose command registers the device; an MQTTService built from the next queued
 * intent then receives a push and posts a notification. Services are built by hand from the
 * intents the shadow application recorded. Other tests feed MQTTService.messageArrived raw
 * payloads, or call PushAPI.registerPush off the main thread through a FutureTask. StandIns.reset
 * runs before each test, so registered devices and failing URLs do not carry over between tests.
 */
package com.jalsalia.vswlx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.jalsalia.vswlx.base.TravelService;
import com.jalsalia.vswlx.base.push.PushAPI;
import com.jalsalia.vswlx.base.push.mqtt.MQTTService;
import com.jalsalia.vswlx.view.home.activity.HomePageActivity;
import com.vip.sdk.api.ParametersUtils;
import com.vip.sdk.base.utils.DeviceUuidFactory;
import com.vip.sdk.session.common.utils.UserEntityKeeper;
import com.vip.sdk.session.model.entity.UserEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push: the app registers its device, connects to the broker and turns an open-app push into a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow notification manager records every posted notification; size() and
     * getAllNotifications() read them back.
     */
    private final ShadowNotificationManager notes =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @BeforeClass
    public static void up() {
        StandIns.start();
    }

    @Before
    public void reset() {
        StandIns.reset();
    }

    @Test
    public void bootRegistersAndAPushOpensHome() {
        // The token stored here is what the registered device must map to, as the devices() check
        // below asserts.
        UserEntityKeeper.writeAccessToken(new UserEntity("u", "user-token", "secret"));
        Robolectric.buildActivity(BootActivity.class).setup();
        // getNextStartedService removes the intent from the queue, so the later peek and get see
        // only services started after it.
        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(TravelService.class.getName(), push.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(TravelService.class, push).create().startCommand(0, 1);
        String device = new DeviceUuidFactory(app).getDeviceUuid();
        // Registration runs on a real thread. The devices() check just below relies on it having
        // finished by the time MQTTService is queued.
        Idle.until("MQTTService started", () -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("user-token", StandIns.devices().get(device));
        Intent mqtt = shadowOf(app).getNextStartedService();
        ServiceController<MQTTService> service =
                Robolectric.buildService(MQTTService.class, mqtt).create().startCommand(0, 1);
        // The finally block destroys the service even when the notification wait times out, so it
        // is not left running.
        try {
            StandIns.send(device, "Sale", "Today only", 1);
            Idle.until("notification", () -> notes.size() == 1);
        } finally {
            service.destroy();
        }
        // contentIntent is a PendingIntent; its shadow keeps the Intent it wraps, whose component
        // is the activity a tap would open.
        Notification note = notes.getAllNotifications().get(0);
        assertEquals("Sale", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void onlyAWellFormedOpenAppPushNotifies() throws Exception {
        // create().get() builds the service without a start command, and messageArrived is called
        // directly instead of coming through a broker.
        MQTTService service = Robolectric.buildService(MQTTService.class).create().get();
        // The rejected payloads are: one with no custom_property, one whose custom_property has
        // type 2, and one whose custom_property is not JSON. Only type 1 inside a JSON string
        // posts a notification.
        for (String bad : new String[] {"{\"title\":\"no property\"}", "{\"custom_property\":\"{\\\"type\\\":2}\"}",
                "{\"custom_property\":\"not json\"}"}) {
            service.messageArrived("push/x", new MqttMessage(bad.getBytes("UTF-8")));
        }
        assertEquals(0, notes.size());
        service.messageArrived("push/x", new MqttMessage("{\"custom_property\":\"{\\\"type\\\":1}\"}".getBytes("UTF-8")));
        assertEquals(1, notes.size());
    }

    @Test
    public void registerPushReadsTheResult() throws Exception {
        assertTrue(register());
        assertTrue(asked.toString(), asked.get(0).startsWith("https://")); // the user's token is not sent in clear
        // With the stored uuid emptied, registerPush is expected to return false rather than
        // register.
        app.getSharedPreferences("device_uuid", Context.MODE_PRIVATE).edit().putString("uuid", "").commit();
        assertFalse(register());
        // From here on, every device_reg request answers HTTP 500. FutureTask.get wraps the
        // exception that registerPush throws in an ExecutionException.
        StandIns.fail("https://api.push.example/apns/device_reg");
        try {
            register();
            fail("HTTP 500 accepted");
        } catch (ExecutionException expected) {
        }
    }

    /**
     * Records the URLs doGet was asked for, in order. JUnit makes a new instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> asked = new ArrayList<>();

    /** registerPush off the main thread, as TravelService calls it (AQuery's sync refuses the UI thread). */
    private boolean register() throws Exception {
        // The anonymous subclass records each URL and then delegates, so the real request still
        // goes out.
        FutureTask<Boolean> task = new FutureTask<>(() -> new PushAPI(app) {
            @Override
            protected String doGet(String url, ParametersUtils params) throws Exception {
                asked.add(url);
                return super.doGet(url, params);
            }
        }.registerPush());
        new Thread(task).start();
        // Waits with the main looper turning instead of blocking in get(), so anything
        // registerPush posts to the main thread can run. Afterwards get() returns at once or
        // rethrows.
        Idle.until("device_reg", task::isDone);
        return task.get();
    }
}
