package unnamed;

/** The resource ids these callers name, as aapt numbers them in R. */
public final class LayerIds {
    public static final int extend_decor_layer_id = R.id.extend_decor_layer_id;
    public static final int extend_layer_id = R.id.extend_layer_id;
    public static final int extend_layer_injected = R.id.extend_layer_injected;
}
