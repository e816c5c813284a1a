/*
 * Serves NumberFormat instances from a LocaleService: createInstance fetches a format for the
 * locale and style, copies it, sets a currency for currency styles and records the locale the
 * service matched. The service starts with one factory backed by NumberFormat.createInstance and
 * is marked default; in that state, available locales come from LocaleBundle. User factories are
 * wrapped in DelegatingFactory when registered, and unregister expects the object that
 * registerFactory returned.
 */
package unnamed;

import com.ibm.icu.impl.ICUService;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.Currency;
import com.ibm.icu.util.ULocale;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * NumberFormat shim that creates and registers formats through a locale service.
 */
public class NumberFormatFactory extends NumberFormat.NumberFormatShim {
    public static LocaleService SERVICE = new NumberFormatService();

    @Override
    public NumberFormat createInstance(ULocale locale, int choice) {
        // One-element out parameter that SERVICE.get fills with the locale it actually matched.
        ULocale[] actualLoc = new ULocale[1];

        NumberFormat fmt = (NumberFormat)(SERVICE.get(locale, choice, actualLoc));
        if (fmt == null)
            throw new MissingResourceException(
                "Unable to construct NumberFormat", "", "");
        // The format is cloned so that the currency and locale set below change the copy, not the
        // object returned by the service.
        fmt = (NumberFormat) fmt.clone();
        if (choice == NumberFormat.CURRENCYSTYLE
                || choice == NumberFormat.ISOCURRENCYSTYLE
                || choice == NumberFormat.PLURALCURRENCYSTYLE) {
            // The currency follows the requested locale, while the format's locale set below is
            // the matched one.
            fmt.setCurrency(Currency.getInstance(locale));
        }
        fmt.setLocale(actualLoc[0], actualLoc[0]);
        return fmt;
    }

    @Override
    public ULocale[] getAvailableULocales() {
        if (SERVICE.isDefault()) {
            return LocaleBundle.getAvailableULocales();
        }

        return SERVICE.getAvailableULocales();
    }

    @Override
    public Locale[] getAvailableLocales() {
        if (SERVICE.isDefault()) {
            return LocaleBundle.getAvailableLocales();
        }

        return SERVICE.getAvailableLocales();
    }

    @Override
    public Object registerFactory(NumberFormat.NumberFormatFactory f) {
        return SERVICE.registerFactory(new DelegatingFactory(f));
    }

    @Override
    public boolean unregister(Object key) {
        // The cast throws ClassCastException for a key that is not an ICUService.Factory, such as
        // one that did not come from registerFactory.
        return SERVICE.unregisterFactory((ICUService.Factory)key);
    }

    public static class NumberFormatService extends LocaleService {
        public NumberFormatService() {
            super("NumberFormat");
            class InstanceFactory extends LocaleService.BundleFactory {
                @Override
                public Object handleCreate(ULocale loc, int kind, ICUService service) {
                    return NumberFormat.createInstance(loc, kind);
                }
            }

            registerFactory(new InstanceFactory());
            markDefault();
        }
    }

    public static final class DelegatingFactory
        extends LocaleService.LocaleKeyFactory {
        public NumberFormat.NumberFormatFactory delegate;

        public DelegatingFactory(NumberFormat.NumberFormatFactory delegate) {
            super(delegate.visible());
            this.delegate = delegate;
        }

        @Override
        public Set<String> getSupportedIds() {
            return delegate.getSupportedLocaleNames();
        }

        @Override
        public Object create(ICUService.Key key, ICUService service) {
            // Only LocaleKey keys whose IDs this factory handles are served; any other key gets
            // null.
            if (handlesKey(key) && key instanceof LocaleService.LocaleKey) {
                LocaleService.LocaleKey k = (LocaleService.LocaleKey)key;
                // Lookup uses the key's requested (canonical) locale and the requested style kind.
                Object result = delegate.createFormat(new ULocale(k.canonicalID()), k.kind());
                if (result != null) {
                    return result;
                }
                // When the delegate returns null, the lookup goes back to the service with this
                // factory passed in, so later factories can answer.
                result = service.getKey(key, null, this);
                return result;
            }
            return null;
        }
    }
}
