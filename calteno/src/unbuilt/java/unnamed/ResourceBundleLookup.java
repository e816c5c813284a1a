/*
 * Looks up a display string for a key in a named table of an ICU resource bundle, following the
 * bundle's Fallback chain one locale at a time until a value turns up. Each round tries the key in
 * the table or its sub-table; for Countries and Languages it then tries the key as mapped by
 * LocaleIdMapper, and after that it loads the bundle named by the table's Fallback entry, where an
 * empty value means root. The key itself comes back when nothing is found, when the chain ends or
 * when a lookup throws.
 */
package unnamed;

import com.ibm.icu.util.ULocale;

public class ResourceBundleLookup {
    public static ResourceTable getSubBundle(ResourceTable bundle, String key) {
        return ResourceTable.findResourceWithFallback(key, bundle, null);
    }

    public static String getStringFromLocale(String path, ULocale locale, String tableName, String key) {
        return findWithFallback((ResourceTable) ResourceArray.getBundleInstance(path, locale.getBaseName()), tableName, null, key);
    }

    public static String findWithFallback(ResourceTable bundle, String tableName, String subTableName, String key) {
        String result;
        while (true) {
            result = null;
            try {
                if ("currency".equals(subTableName)) {
                    // Currency names skip the fallback loop: the string at index 1 of the key's
                    // Currencies entry is returned, and any exception yields the key.
                    return bundle.getWithFallback("Currencies").getWithFallback(key).getStringAt(1);
                }
                ResourceTable table = getSubBundle(bundle, tableName);
                if (table == null) {
                    return key;
                }
                ResourceTable subBundle;
                if (subTableName != null) {
                    subBundle = getSubBundle(table, subTableName);
                } else {
                    subBundle = table;
                }
                if (subBundle != null) {
                    ResourceArray resourceArray = getSubBundle(subBundle, key);
                    if (resourceArray != null) {
                        result = resourceArray.getString();
                        break;
                    }
                }
                if (subTableName == null) {
                    // Try the mapped key for country and language tables
                    String mappedKey = tableName.equals("Countries") ? LocaleIdMapper.getCurrentCountryId(key)
                            : tableName.equals("Languages") ? LocaleIdMapper.getCurrentLanguageId(key) : null;
                    ResourceArray resourceArray = getSubBundle(table, mappedKey);
                    if (resourceArray != null) {
                        result = resourceArray.getString();
                        break;
                    }
                }
                ResourceArray fallback = getSubBundle(table, "Fallback");
                if (fallback == null) {
                    return key;
                }
                String fallbackLocale = fallback.getString();
                if (fallbackLocale.length() == 0) {
                    fallbackLocale = "root";
                }
                // Stops when Fallback names the table's own locale, which would otherwise reload
                // the same bundle forever.
                if (fallbackLocale.equals(table.getULocale().getName())) {
                    return key;
                }
                bundle = (ResourceTable) ResourceArray.getBundleInstance(bundle.getBaseName(), fallbackLocale);
            } catch (Exception ignored) {
                break;
            }
        }
        // A string that is found but empty counts as missing, so the key comes back.
        if (result == null || result.length() <= 0) {
            return key;
        }
        return result;
    }
}
