package unnamed;

/** The JSON helper {@link JsonUtils}, under the name some callers use. */
public class JsonUtil extends JsonUtils {
}
