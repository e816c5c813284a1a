/*
 * Source-only annotation whose String constants label MQTT operation stages, such as connect,
 * subscribe, message parsing, client id generation and the AK_DECRYPT step.
 */
package com.calteno.open.mqtt.stat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MqttScene {

	String UNKNOWN = "0";

	String CONNECT = "1";

	String DISCONNECT = "2";

	String SUBSCRIBE_TOPIC = "3";

	String UNSUBSCRIBE_TOPIC = "4";

	String PARSE_MESSAGE = "5";

	String GENERATE_CLIENT_ID = "6";

	String AK_DECRYPT = "7";
}
