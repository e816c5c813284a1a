package unnamed;

import com.calteno.open.theme.model.ResultType;

import java.util.List;

/** The outcome of one skin load: its type, the themes it loaded and the error, if any. */
public final class ThemeLoadResult {

    private final ResultType resultType;
    private final List<ThemeConfig> themeList;
    private final Throwable error;

    public ThemeLoadResult(ResultType resultType, List<ThemeConfig> themeList, Throwable error) {
        this.resultType = resultType;
        this.themeList = themeList;
        this.error = error;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public List<ThemeConfig> getThemeList() {
        return themeList;
    }

    public Throwable getError() {
        return error;
    }
}
