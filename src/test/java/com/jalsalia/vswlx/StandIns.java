/*
 * Wraps the stub servers' static methods behind typed calls. Each public method names a stub class
 * and method, and call() loads that class by name and invokes its first public method with that
 * name. Tests call start() in @BeforeClass, and reset() before a test to clear the state held in
 * the single shared copy.
 */
package com.jalsalia.vswlx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Starts the stand-in servers of stubs/server (travel and user API, push server, MQTT broker) once per test JVM and
 * gives tests their controls. The stand-ins are loaded by the system class loader, outside Robolectric's sandbox:
 * one copy per JVM whatever the sandbox, running on real time rather than the sandbox's paused clock.
 */
public final class StandIns {

    private StandIns() {
    }

    /** Starts everything (ports 80, 443 and 18080 on the stub.ip address); later calls do nothing. */
    public static void start() {
        call("ApiStub", "start");
    }

    /** Makes every request to url (scheme and query ignored) answer HTTP 500 until reset(). */
    public static void fail(String url) {
        call("ApiStub", "fail", url);
    }

    /** Makes version/check announce latest, forced for versions below minVersion, until reset(). */
    public static void latestVersion(String latest, String minVersion) {
        call("ApiStub", "latestVersion", latest, minVersion);
    }

    /** Forgets failures, profiles, feedback, avatars, registered devices and their messages; restores the version. */
    public static void reset() {
        call("ApiStub", "reset");
    }

    /** Feedback stored by feedback/save, oldest first: maps with content and email. */
    public static List<Map<String, String>> feedback() {
        return call("ApiStub", "feedback");
    }

    /** The profile kept for a user token (nickname, avatar, birthday, mobile, cityId, address, gender), or null. */
    public static Map<String, String> profile(String userToken) {
        return call("ApiStub", "profile", userToken);
    }

    /** Registered devices: device token -> the user id sent with device_reg. */
    public static Map<String, String> devices() {
        return call("PushStub", "devices");
    }

    /** Sends a PushModel (title, content, custom_property type) to a registered device through the broker. */
    public static void send(String deviceToken, String title, String content, int type) {
        call("PushStub", "send", deviceToken, title, content, type);
    }

    /**
     * The cast is unchecked: T is whatever the caller assigns, so a type mismatch surfaces as a
     * ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T> T call(String stub, String method, Object... args) {
        try {
            // Passing true initializes the class when it is loaded.
            Class<?> c = Class.forName("com.jalsalia.vswlx.stub." + stub, true, ClassLoader.getSystemClassLoader());
            // Methods are matched by name only, so a stub method must not be overloaded. A wrong
            // argument count fails in invoke with IllegalArgumentException.
            for (Method m : c.getMethods()) {
                if (m.getName().equals(method)) {
                    // The receiver is null, so each stub method must be static. Primitive
                    // parameters, such as send's type, take the boxed argument unboxed.
                    return (T) m.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(stub + "." + method);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(stub + "." + method, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
