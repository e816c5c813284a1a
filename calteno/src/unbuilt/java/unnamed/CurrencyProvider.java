/*
 * Supplies ICU Currency objects through a shared locale service that accepts registrations. While
 * only the built-in factory is registered, the service counts as default, and lookups and locale
 * lists go straight to Currency.createCurrency or LocaleBundles. Once registerInstance adds an
 * object, they go through the service instead.
 */
package unnamed;

import com.ibm.icu.impl.ICUService;
import com.ibm.icu.util.Currency;
import com.ibm.icu.util.ULocale;

import java.util.Locale;

public final class CurrencyProvider extends Currency.ServiceShim {

    public static final LocaleService service = new CurrencyService();

    public static class CurrencyService extends LocaleService {
        public CurrencyService() {
            super("Currency");
            class CurrencyFactory extends LocaleService.LocaleFactory {

                @Override
                public Object create(ULocale locale, int tag, ICUService service) {
                    return Currency.createCurrency(locale);
                }
            }
            registerFactory(new CurrencyFactory());
            // markDefault records the current factories as the default state, so isDefault turns
            // false after the next registration.
            markDefault();
        }
    }

    @Override
    public Currency createInstance(ULocale locale) {
        return (service.isDefault()) ? Currency.createCurrency(locale)
                : (Currency) service.get(locale);
    }

    @Override
    public Object registerInstance(Currency curr, ULocale locale) {
        return service.registerObject(curr, locale);
    }

    @Override
    public boolean unregister(Object key) {
        // The key must be the object registerInstance returned; any other object fails the cast to
        // ICUService.Factory.
        return service.unregisterFactory((ICUService.Factory) key);
    }


    @Override
    public Locale[] getAvailableLocales() {
        return (service.isDefault()) ? LocaleBundles.getAvailableLocales()
                : service.getAvailableLocales();
    }

    @Override
    public ULocale[] getAvailableULocales() {
        return (service.isDefault()) ? LocaleBundles.getAvailableULocales()
                : service.getAvailableULocales();
    }
}
