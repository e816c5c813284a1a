package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;

/**
 * Reads a primitive int leniently: a number, a numeric string or a boolean gives its value; null,
 * an empty string or text that is no number gives 0 instead of failing the whole parse.
 */
public class IntDeserializer implements ObjectDeserializer {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object value = parser.parse(fieldName);
        Integer result;
        try {
            result = TypeUtils.castToInt(value);
        } catch (RuntimeException e) {
            result = null;
        }
        return (T) Integer.valueOf(result == null ? 0 : result);
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_INT;
    }
}
