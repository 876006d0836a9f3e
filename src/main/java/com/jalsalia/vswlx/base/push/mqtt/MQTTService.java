/*
 * Background service that keeps one MQTT client connected to a fixed broker, using the device UUID
 * as client id and file persistence on external storage. onCreate prepares the persistence and the
 * id, onStartCommand connects unless already connected, and connectionLost retries with growing
 * waits. Each arriving message is decoded as UTF-8 JSON, and its first PushModel is shown through
 * PushUtil.notification. The volatile connected flag is shared by the start path and the client's
 * callback thread, so a reconnect made elsewhere stops the retry loop.
 */
package com.jalsalia.vswlx.base.push.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.vip.sdk.base.utils.DeviceUuidFactory;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.push.PushModel;
import com.jalsalia.vswlx.base.utils.JsonUtils;
import com.jalsalia.vswlx.base.utils.LogUtils;
import com.jalsalia.vswlx.base.utils.PushUtil;

import java.io.File;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class MQTTService extends Service implements MqttCallback {

	/**
	 * 
	 * 设备的token
	 */
	public static String deviceToken;

	/**
	 * Computed once when the class loads, from the external storage path.
	 */
	private static final String FILE_PERSISTENCE = Environment
			.getExternalStorageDirectory() + "/viptravel/mqtt";

	public MQTTService() {
	}

	private MqttClient mqtt;
	private MqttClientPersistence persistence;
	/**
	 * Volatile because it is written and read both on the service's start path and on the MQTT
	 * client's callback thread.
	 */
	private volatile boolean connected = false;

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.debug("vtrip_android", "push mqtt 服务creat");
		// The directory is created before the persistence object is built on it.
		File persistenceFile = new File(FILE_PERSISTENCE);
		if (!persistenceFile.exists()) {
			persistenceFile.mkdirs();
		}
		// 默认持久化
		persistence = new MqttDefaultFilePersistence(FILE_PERSISTENCE);
		// 获取deviceToken
		deviceToken = new DeviceUuidFactory(
				TravelBaseApplication.getAppContext()).getDeviceUuid();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.debug("vtrip_android", "push mqtt 服务onStartCommand");
		// Repeated start requests do not open a second connection while one is marked live.
		if (!connected) {
			try {
				connect(Constants.MQTT_SERVICE, deviceToken, persistence);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.debug("vtrip_android", "push mqtt onStartCommand 内连接异常"
						+ e.getMessage());
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding always throws, so the service works only when started.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void connectionLost(Throwable throwable) {
		LogUtils.debug("vtrip_android", "push mqtt connectionLost");
		// Cleared first so that a later onStartCommand will attempt its own connect.
		connected = false;
		int i = 0;
		// 指数退避重连，最多失败10次；等待被中断时重新计数
		while (i < 10) {
			try {
				// The wait doubles after each failure: 10000 ms for i = 0, 20000 ms for i = 1, up
				// to 5120000 ms (about 85 minutes) for i = 9, after which the loop gives up.
				long backoff = (long) (10000.0 * Math.pow(2.0, i));
				LogUtils.debug("vtrip_android", "push mqtt 重新连接前的等待,"
						+ backoff + "毫秒");
				Thread.sleep(backoff);
				LogUtils.debug("vtrip_android", "push mqtt 重新连接前的等待完成");
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupted wait resets the count, so the ten-attempt limit starts over.
				i = 0;
			}
			// Another path may have reconnected during the wait, in which case connecting again is
			// skipped.
			if (connected) {
				break;
			}
			try {
				connect(Constants.MQTT_SERVICE, deviceToken, persistence);
				// A successful connect ends the loop; a thrown exception counts as one failure.
				break;
			} catch (Exception e) {
				LogUtils.debug("vtrip_android",
						"push mqtt connectionLost 内连接异常" + e.getMessage());
				e.printStackTrace();
				i++;
			}
		}
	}

	@Override
	public void messageArrived(String topic, MqttMessage mqttMessage)
			throws Exception {
		// The payload bytes are decoded as UTF-8 before JSON parsing.
		String resultString = new String(mqttMessage.getPayload(), "UTF-8");
		LogUtils.debug("vtrip_android", "push mqtt messageArrived:"
				+ resultString);
		// The payload is parsed as a list and only its first entry is notified; any exception here
		// propagates to the MQTT client.
		PushModel model = JsonUtils.parseJson2List(resultString,
				PushModel.class).get(0);
		PushUtil.notification(this, model);
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
		LogUtils.debug("vtrip_android", "push mqtt deliveryComplete");
	}

	public void connect(String host, String clientId,
			MqttClientPersistence persistence) throws MqttException {
		LogUtils.debug("vtrip_android", "push mqtt 开始连接");
		// Any earlier client is closed first so that only one instance uses the persistence store;
		// close errors are ignored.
		if (mqtt != null) {
			try {
				mqtt.close();
			} catch (MqttException e) {
			}
		}
		mqtt = new MqttClient(host, clientId, persistence);
		MqttConnectOptions option = new MqttConnectOptions();
		// Keep-alive is 300 seconds and the connect timeout 5 seconds; cleanSession false asks the
		// broker to keep the session for this client id between connections.
		option.setKeepAliveInterval(300);
		option.setCleanSession(false);
		option.setConnectionTimeout(5);
		// The callback is set before connect so that messages and connection loss reach this
		// service from the start.
		mqtt.setCallback(this);
		mqtt.connect(option);
		// Set only after connect returns; if connect throws, the flag keeps its earlier value.
		connected = true;
		LogUtils.debug("vtrip_android", "push mqtt 连接成功");
	}

	public void disconnect() {
		LogUtils.debug("vtrip_android", "push mqtt 主动断开连接");
		if (mqtt != null) {
			// The flag is cleared before disconnecting; disconnect errors are ignored.
			connected = false;
			try {
				mqtt.disconnect();
			} catch (MqttException e) {
			}
		}
	}

	@Override
	public void onDestroy() {
		// Stopping the service always ends the connection first.
		disconnect();
		super.onDestroy();
	}
}
