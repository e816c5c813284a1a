/*
 * Base for requests that collect parameters in a mutable map. It fixes body type 0, log protocol 1
 * and a null file path, so subclasses only supply the URL.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseParamRequest extends BaseLogProtocol{

    public HashMap<String, Object> params = new HashMap<>();

    public BaseParamRequest(String url) {
        super(url);
    }

    /**
     * Putting an existing key replaces its earlier value.
     */
    public void putParam(String key, Object value){
        params.put(key,value);
    }
    public void putAllParams(Map<String,Object> maps){
        params.putAll(maps);
    }

    @Override
    public int getBodyType() {
        return 0;
    }

    @Override
    public byte getLogProtocol() {
        return 1;
    }

    @Override
    public String getFilePath() {
        return null;
    }
}
