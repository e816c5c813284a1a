/*
 * Holds replacement values for a Definition's key and backup URL and copies them in only when
 * every non-empty field has a non-empty replacement.
 */
package unnamed;

import android.text.TextUtils;

public  class PendingFieldsItem extends Definition {
    public String primaryValue;
    public String secondaryValue;

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    /**
     * Example: key "x", primaryValue "y", empty backup URL: nothing is pending, so the key becomes
     * "y" and the URL is left as it is.
     */
    public void applyPendingValues() {
        if (!hasPendingValues()) {
            if (!TextUtils.isEmpty(getKey())) {
                setKey(primaryValue);
            }
            if (!TextUtils.isEmpty(getBackupUrl())) {
                setBackupUrl(secondaryValue);
            }
        }
    }

    /**
     * A field is pending when it is set but its replacement is still empty.
     */
    public boolean hasPendingValues() {
        return (!TextUtils.isEmpty(getKey()) && TextUtils.isEmpty(primaryValue)) ||
                (!TextUtils.isEmpty(getBackupUrl()) && TextUtils.isEmpty(secondaryValue));
    }
}
