package unnamed;

import com.meizu.i0.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Second level of warp the custom event to schema/data format
 * {"sa":"","dt":{"":""}}
 */
public class SchemaEvent implements a_2 {

    public final String TAG = SchemaEvent.class.getSimpleName();

    public final HashMap<String, Object> data = new HashMap<>();

    /**
     * Creates an event with the given schema and payload.
     */
    public SchemaEvent(String schema, Object payload) {
        setSchema(schema);
        addData(payload);
    }

    @Override
    public long a() {
        return MapUtils.byteSize(toString());
    }

    @Override
    @Deprecated
    public void a(String key, String value) {
        Logger3.log(TAG, "Payload: add(String, String) method called - Doing nothing.");
    }

    /**
     * @return the backing map of this event
     */
    @Override
    public Map<String, Object> b() {
        return data;
    }

    /**
     * 设置参数，null 时忽略
     */
    public SchemaEvent addData(Object payload) {
        if (payload == null) {
            return this;
        }

        data.put("dt", payload);
        return this;
    }

    /**
     * Sets the schema of this event.
     *
     * @param schema the schema, must not be null or empty
     */
    public SchemaEvent setSchema(String schema) {
        Preconditions4.checkNotNull(schema, "schema cannot be null");
        Preconditions4.checkArgument(!schema.isEmpty(), "schema cannot be empty.");
        this.data.put("sa", schema);
        return this;
    }

    /**
     * @return the event, stringified
     */
    @Override
    public String toString() {
        return MapUtils.toJson(data).toString();
    }

}
