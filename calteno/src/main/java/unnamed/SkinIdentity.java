package unnamed;

import android.text.TextUtils;

/**
 * Which skin a theme load asked for: its sign and the scope it themes. Two are the same skin when
 * both match, whatever the package path.
 */
public class SkinIdentity {
    public final String sourceSign;
    public final String scope;

    public SkinIdentity(String sourceSign, String scope) {
        this.sourceSign = sourceSign;
        this.scope = scope;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SkinIdentity)) {
            return false;
        }
        SkinIdentity other = (SkinIdentity) o;
        return TextUtils.equals(sourceSign, other.sourceSign) && TextUtils.equals(scope, other.scope);
    }

    @Override
    public int hashCode() {
        return (sourceSign == null ? 0 : sourceSign.hashCode()) * 31 + (scope == null ? 0 : scope.hashCode());
    }
}
