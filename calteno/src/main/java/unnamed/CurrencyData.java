package unnamed;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Supplies currency data.
 *
 * <p> Uses ICU's implementation when it can be loaded, otherwise this default one.
 */
public class CurrencyData {

  /**
   * Stores the default fractional digit and rounding information for a currency.
   */
  public static final class CurrencyDigits {

    /**
     * The number of fraction digits used with this currency.
     */
    public final int fractionDigits;

    /**
     * The rounding increment used with this currency.
     */
    public final int roundingIncrement;

    public CurrencyDigits(int fractionDigits, int roundingIncrement) {
      this.fractionDigits = fractionDigits;
      this.roundingIncrement = roundingIncrement;
    }

    @Override
    public String toString() {
      return describe(this);
    }
  }

  /**
   * Stores information so the caller can choose a subset of currency data.
   */
  public static final class CurrencyFilter {

    public final String region;

    public final String currency;

    /**
     * Epoch milliseconds. Long.MIN_VALUE and Long.MAX_VALUE mark open bounds.
     */
    public final long from;

    public final long to;

    @Deprecated
    public final boolean tender;

    /**
     * The 'All' filter, which matches every currency.
     */
    public static final CurrencyFilter ALL =
        new CurrencyFilter(null, null, Long.MIN_VALUE, Long.MAX_VALUE, false);

    /**
     * Return the 'ALL' filter.
     */
    public static CurrencyFilter getAll() {
      return ALL;
    }

    /**
     * Return the filter for 'now'.
     */
    public static CurrencyFilter forNow() {
      // Both bounds become the current instant, so the filter covers a single moment.
      return ALL.withDate(new Date());
    }

    /**
     * Return the filter for 'date'
     */
    public static CurrencyFilter forDate(Date date) {
      return ALL.withDate(date);
    }

    /**
     * Return the currency filter for date range 'from' to 'to'.
     */
    public static CurrencyFilter forDateRange(Date from, Date to) {
      return ALL.withDateRange(from, to);
    }

    /**
     * Return the currency filter for this region.
     */
    public static CurrencyFilter forRegion(String region) {
      return ALL.withRegion(region);
    }

    public CurrencyFilter(
        String region, String currency, long from, long to, boolean tender) {
      this.region = region;
      this.currency = currency;
      this.from = from;
      this.to = to;
      this.tender = tender;
    }

    public boolean matches(CurrencyFilter other) {
      // Every field must match. A null region or currency matches only null.
      return this == other || other != null
          && equalsNullable(region, other.region)
          && equalsNullable(currency, other.currency)
          && from == other.from
          && to == other.to
          && tender == other.tender;
    }

    @Override
    public boolean equals(Object other) {
      return other instanceof CurrencyFilter && matches((CurrencyFilter) other);
    }

    public CurrencyFilter withRegion(String region) {
      return new CurrencyFilter(region, currency, from, to, tender);
    }

    public CurrencyFilter withDate(Date date) {
        // Sets from and to to the same instant. date must not be null.
        return new CurrencyFilter(region, currency, date.getTime(), date.getTime(), tender);
    }

    public CurrencyFilter withDateRange(Date from, Date to) {
        // A null bound becomes open.
        long f = from == null ? Long.MIN_VALUE : from.getTime();
        long t = to == null ? Long.MAX_VALUE : to.getTime();
        return new CurrencyFilter(region, currency, f, t, tender);
    }

    public CurrencyFilter withCurrency(String currency) {
      return new CurrencyFilter(region, currency, from, to, tender);
    }

    public CurrencyFilter withTender() {
      return new CurrencyFilter(region, currency, from, to, true);
    }

    @Override
    public int hashCode() {
      int result = region == null ? 0 : region.hashCode();
      if (currency != null) {
        result = result * 31 + currency.hashCode();
      }
      // Matches equals. Each long is folded in as low then high 32 bits; for example, from = 1L <<
      // 32 adds 0 and then 1. A null currency adds nothing, while a null region starts the result
      // at 0.
      result = result * 31 + (int)from;
      result = result * 31 + (int)(from >>> 32);
      result = result * 31 + (int)to;
      result = result * 31 + (int)(to >>> 32);
      result = result * 31 + (tender ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return describe(this);
    }

    /**
     * Same as {@code a == null ? b == null : a.equals(b)}
     */
    public static boolean equalsNullable(String a, String b) {
      return a == b || (a != null && a.equals(b));
    }
  }

  /**
   * Return the currency data instance
   */
  public static CurrencyData getInstance() {
    return instance;
  }
  public static final CurrencyData instance;

  /**
   * True if the ICU implementation could be loaded.
   */
  public static final boolean icuAvailable;

  /**
   * Returns the currencies matching the filter; none by default.
   */
  public List<String> getAvailableCurrencies(CurrencyData.CurrencyFilter filter) {
    return Collections.emptyList();
  }

  public CurrencyDigits getDigits(String isoCurrency) {
    // Every currency gets 2 fraction digits and a rounding increment of 0.
    return defaultDigits;
  }

  /**
   * Standard result for currencies without additional data.
   */
  @Deprecated
  public static final CurrencyDigits defaultDigits = new CurrencyDigits(2, 0);

  @Deprecated
  public CurrencyData() {}

  /**
   * Return string with description.
   */
  public static String describe(Object o) {
    return reflectToString(o);
  }

  /**
   * Convert a millisecond timestamp to a GMT date string; null for the open range bounds.
   */
  public static String formatDate(long date) {
    // Open bounds give null, and reflectToString then leaves that field out.
    if (date == Long.MAX_VALUE || date == Long.MIN_VALUE) {
      return null;
    }
    Calendar c = new GregorianCalendar();
    c.setTimeZone(TimeZone.getTimeZone("GMT"));
    c.setTimeInMillis(date);
    // MONTH is zero-based, hence the + 1. There is no zero padding, so single-digit months and
    // days print as one digit.
    return "" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
        + "-" + c.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Introspect the public fields of an object into a string.
   */
  public static String reflectToString(Object o) {
    StringBuilder sb = new StringBuilder();
    // Any reflection failure is swallowed, and the fields gathered so far are kept.
    try {
      // getFields returns public fields only, including inherited ones, in no guaranteed order.
      for (Field f : o.getClass().getFields()) {
        if (Modifier.isStatic(f.getModifiers())) {
          continue;
        }
        Object v = f.get(o);
        if (v != null) {
          String valueString;
          if (v instanceof Date) {
            valueString = formatDate(((Date)v).getTime());
          } else if (v instanceof Long) {
            // Every Long field is formatted as a date, so from and to print as dates. A value of
            // null from formatDate drops the field.
            valueString = formatDate((Long)v);
          } else {
            valueString = String.valueOf(v);
          }
          if (valueString != null) {
            if (sb.length() > 0) {
              sb.append(",");
            }
            sb.append(f.getName()).append("='").append(valueString).append("'");
          }
        }
      }
    } catch (Throwable ex) {
      // ignore
    }
    // The class name prefix is added last, so the comma check above sees only field text. The
    // result looks like CurrencyDigits(fractionDigits='2',roundingIncrement='0').
    sb.insert(0, o.getClass().getSimpleName() + "(");
    sb.append(")");
    return sb.toString();
  }

  static {
    boolean found;
    CurrencyData temp;
    try {
      // Loaded by name. Any Throwable, including a missing class or a failed cast, selects the
      // default instance and sets icuAvailable to false.
      temp = (CurrencyData) Class.forName("com.ibm.icu.impl.ICUCurrencyMetaInfo").newInstance();
      found = true;
    } catch (final Throwable e) {
      temp  = new CurrencyData();
      found = false;
    }
    // Both finals are assigned once, after the try, so each is definitely assigned on either path.
    instance = temp;
    icuAvailable = found;
  }
}
