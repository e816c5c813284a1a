/*
 * Builds an RxJava ObservableTransformer that maps each upstream emission one-to-one into a list
 * produced by MqttChannelMessage.fromMessage. It then writes the transformer's receiveType onto
 * every element of that list. receiveType is a public mutable field read at mapping time, not
 * captured when apply runs. Reassigning it therefore changes the stamp on later emissions of
 * streams that were already composed.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;


import io.reactivex.rxjava3.core.Observable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.mqtt.message.MqttChannelMessage;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

/**
 * Parses each upstream pair (String in a, MqttMessage in b) into messages and stamps them all
 * with the receiveType given at construction.
 */
public class MessageReceiveTypeTransformer
        implements ObservableTransformer<Value2<String, MqttMessage>, List<MqttChannelMessage>> {
    private static transient IpChange $ipChange;

    /**
     * Read on every emission, so a change is visible to subsequent lists but never retroactively
     * to ones already emitted.
     */
    public int receiveType;

    public MessageReceiveTypeTransformer(int i) {
        this.receiveType = i;
    }

    /**
     * Any Throwable from fromMessage propagates out of the map function, and RxJava turns it into
     * onError, ending the stream.
     */
    private List toMessages(Value2<String, MqttMessage> value2) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14598")) {
            return (List) ipChange.ipc$dispatch("14598", new Object[]{this, value2});
        }
        List<MqttChannelMessage> fromMessage = MqttChannelMessage
                .fromMessage((String) value2.a, (MqttMessage) value2.b);
        // Modifies the returned messages in place. An empty list is emitted unchanged.
        for (MqttChannelMessage message : fromMessage) {
            message.setReceiveType(this.receiveType);
        }
        return fromMessage;
    }

    @Override
    @NonNull
    public ObservableSource<List<MqttChannelMessage>> apply(@NonNull Observable<Value2<String, MqttMessage>> observable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14491")) {
            return (ObservableSource) ipChange.ipc$dispatch("14491", new Object[]{this, observable});
        }
        // Uses map rather than flatMap, so each pair becomes exactly one List emission, even when
        // the list is empty.
        return observable.map(value2 -> toMessages(value2));
    }
}
