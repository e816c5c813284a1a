package unnamed;

/**
 * Where a skin comes from: its locate (file name or path), the strategy type of the loader that
 * reads it, the scope it themes ("full" for the whole app) and its sign.
 */
public final class SkinDesc {

    private final String locate;
    private final int strategyType;
    private final String scope;
    private final String sign;

    public SkinDesc(String locate, int strategyType, String scope, String sign) {
        this.locate = locate;
        this.strategyType = strategyType;
        this.scope = scope;
        this.sign = sign;
    }

    public String getLocate() {
        return locate;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public String getScope() {
        return scope;
    }

    public String getSign() {
        return sign;
    }
}
