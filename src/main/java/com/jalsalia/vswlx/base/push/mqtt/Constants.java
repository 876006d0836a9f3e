/*
 * Holds the MQTT broker URI that MQTTService connects to, and a mutable host field.
 */
package com.jalsalia.vswlx.base.push.mqtt;

public class Constants {
	public final static String MQTT_SERVICE = "tcp://mqtt.push.example:18080";
	
	/**当前的推送MQTThost*/
	public static String MQTT_HOST;
}
