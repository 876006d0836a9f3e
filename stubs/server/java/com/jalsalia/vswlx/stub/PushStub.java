/*
 * Imitates a push service in this JVM: start() runs an embedded moquette MQTT broker on IP port
 * 18080 without persistence, register() records a device token and opens, once per token, a
 * persistent broker session subscribed to push/<token>, and send() stores the message as that
 * token's last one and publishes it there at QoS 1. start() must run before send(); reset() keeps
 * SESSIONS, so a token registered again opens no second session.
 */
package com.jalsalia.vswlx.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stands in for the push server: its HTTP side (api.push.example/apns/device_reg and /apns/get_single_msg, served
 * through ApiStub) and its MQTT broker tcp://mqtt.push.example:18080 (moquette, in this JVM on port 18080).
 * A device's messages go to the topic push/<device token>.
 */
public final class PushStub {

    /** The loopback address the stand-ins bind and the test JVM's hosts file points at (pom: stub.ip). */
    static final String IP = System.getProperty("stub.ip", "127.0.0.1");
    static final String BROKER = "tcp://" + IP + ":18080", TOPIC = "push/";
    static final Map<String, String> DEVICES = new ConcurrentHashMap<>(); // device token -> user id
    static final Map<String, String> LAST = new ConcurrentHashMap<>(); // device token -> its last message
    static final Set<String> SESSIONS = ConcurrentHashMap.newKeySet(); // broker sessions made; they outlive reset()
    static Server broker;

    static void start() throws Exception {
        Properties config = new Properties();
        config.setProperty(IConfig.HOST_PROPERTY_NAME, IP);
        config.setProperty(IConfig.PORT_PROPERTY_NAME, "18080");
        config.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        config.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        config.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
    }

    /**
     * device_reg: records the device and, the first time, gives it a broker session (client id = device token,
     * cleanSession off) subscribed to its topic, so messages reach the app's client, which never subscribes.
     */
    static synchronized Object register(Map<String, String> p) throws Exception {
        String device = p.getOrDefault("device_token", "");
        if (device.isEmpty()) {
            return Map.of("result", "fail", "msg", "device_token missing");
        }
        // the broker now and then drops a first connection while it warms up: one more try then
        for (int tries = 2; !SESSIONS.contains(device); tries--) {
            MqttClient client = new MqttClient(BROKER, device, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(false);
            try {
                client.connect(options);
                client.subscribe(TOPIC + device, 1);
                client.disconnect();
                SESSIONS.add(device);
            } catch (MqttException e) {
                if (tries == 1) {
                    throw e;
                }
            } finally {
                client.close(true);
            }
        }
        DEVICES.put(device, p.getOrDefault("user_id", ""));
        return Map.of("result", "ok");
    }

    /** get_single_msg: the device's last message, or null (404) when it has none. */
    static Object lastMessage(Map<String, String> p) {
        String message = LAST.get(p.getOrDefault("devicetoken", ""));
        return message == null ? null : JsonParser.parseString(message);
    }

    /** Sends a PushModel (title, content, custom_property {"type":type}) to a registered device through the broker. */
    public static void send(String deviceToken, String title, String content, int type) {
        if (!DEVICES.containsKey(deviceToken)) {
            throw new IllegalArgumentException("device not registered: " + deviceToken);
        }
        JsonObject property = new JsonObject();
        property.addProperty("type", type);
        property.addProperty("value", "{}");
        JsonObject message = new JsonObject();
        message.addProperty("app_name", "vtrip_android");
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("custom_property", property.toString());
        LAST.put(deviceToken, message.toString());
        broker.internalPublish(MqttMessageBuilders.publish().topicName(TOPIC + deviceToken).qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(message.toString(), UTF_8)).build(), "push-stand-in");
    }

    /** Registered devices: device token -> the user id sent with device_reg. */
    public static Map<String, String> devices() {
        return Map.copyOf(DEVICES);
    }

    static void reset() {
        DEVICES.clear();
        LAST.clear();
    }
}
