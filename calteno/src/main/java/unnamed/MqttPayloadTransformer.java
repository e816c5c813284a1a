/*
 * Turns each incoming MQTT message into the list of channel messages parsed from its payload and
 * marks every item with receive type 1 before passing the list on. As an ObservableTransformer it
 * plugs into Observable.compose.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;


import io.reactivex.rxjava3.core.Observable;
import com.calteno.open.mqtt.message.MqttChannelMessage;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class MqttPayloadTransformer implements ObservableTransformer<MqttMessage, List<MqttChannelMessage>> {
    public MqttPayloadTransformer() {
    }

    @Override
    @NonNull
    public ObservableSource<List<MqttChannelMessage>> apply(@NonNull Observable<MqttMessage> upstream) {
        // map emits exactly one list per message; an exception thrown by fromData ends the stream
        // with onError.
        return upstream.map((interceptor) -> {
            List<MqttChannelMessage> list = MqttChannelMessage.fromData(interceptor.getPayload());
            for (MqttChannelMessage item : list) {
                item.setReceiveType(1);
            }

            return list;
        });
    }
}
