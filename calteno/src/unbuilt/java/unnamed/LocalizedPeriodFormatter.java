/*
 * Turns a period, given as per-unit counts, into localized text through a PeriodRulesWriter.
 * Stored counts are the value plus one, so 0 means unset and 1 means zero. formatPeriod builds a
 * mask of the set units and drops zero units if the rules forbid zero. Depending on the half mode
 * it may fold milliseconds into seconds. It then writes a prefix, each unit with separators and
 * half markers, and a suffix. withLocale returns a formatter that shares the data provider and
 * settings.
 */
package unnamed;

import com.ibm.icu.impl.duration.PeriodFormatter;

public class LocalizedPeriodFormatter
  implements PeriodFormatter
{
  public String locale;
  public PeriodRulesWriter ruleSet;
  public PeriodFormatterDataProvider formatterData;
  public PeriodFormatterDataProvider.PeriodFormatterSettings settings;
  
  public LocalizedPeriodFormatter(PeriodFormatterDataProvider ds, String locale, PeriodRulesWriter rs, PeriodFormatterDataProvider.PeriodFormatterSettings settings)
  {
    this.formatterData = ds;
    this.locale = locale;
    this.ruleSet = rs;
    this.settings = settings;
  }
  
  public final String formatPeriod(int td, boolean pastOrFuture, int[] counts)
  {
    // bit i of unitMask is set when counts[i] holds a value
    int unitMask = 0;
    for (int i = 0; i < counts.length; i++) {
      if (counts[i] > 0) {
        unitMask |= 1 << i;
      }
    }
    // When zero is not allowed, units stored as 1 (value zero) are removed; if none remain, null
    // is returned instead of text.
    if (!this.ruleSet.allowsZero())
    {
      int m = 1;
      for (int i = 0; i < counts.length; i++)
      {
        if (((unitMask & m) != 0) && (counts[i] == 1)) {
          // XOR with 0xFFFFFFFF inverts m, so this clears only bit i.
          unitMask &= (m ^ 0xFFFFFFFF);
        }
        m <<= 1;
      }
      if (unitMask == 0) {
        return null;
      }
    }
    int halfMode = this.ruleSet.halfMode();
    int halfUnit = -1;
    // milliseconds get folded into seconds
    if ((halfMode != 0) && ((unitMask & 1 << TimeUnit2.millisecond.ordinal) != 0))
    {
      int p = TimeUnit2.second.ordinal;
      int p2 = 1 << p;
      int k2 = TimeUnit2.millisecond.ordinal;
      int k2m = 1 << k2;
      switch (this.ruleSet.halfMode())
      {
      case 0: 
        break;
      case 1: 
        if ((unitMask & p2) == 0)
        {
          // Mode 1 brings in seconds at value zero if absent. For example, a stored 2501 (2500 ms)
          // with seconds stored 4 (3 s) becomes seconds stored 6 (5 s); the remaining 500 ms are
          // dropped with the millisecond bit.
          unitMask |= p2;
          counts[p] = 1;
        }
        counts[p] += (counts[k2] - 1) / 1000;
        unitMask &= (k2m ^ 0xFFFFFFFF);
        halfUnit = p;
        break;
      case 2: 
        // Mode 2 folds only when seconds are already set; otherwise milliseconds stay as they are.
        if ((unitMask & p2) != 0)
        {
          halfUnit = p;
          counts[p] += (counts[k2] - 1) / 1000;
          unitMask &= (k2m ^ 0xFFFFFFFF);
        }
        break;
      }
    }
    int firstUnitIndex = 0;
    int endUnitIndex = counts.length - 1;
    // If the mask is empty, firstUnitIndex ends at counts.length and no unit is written, only the
    // prefix and suffix.
    while ((firstUnitIndex < counts.length) && ((unitMask & 1 << firstUnitIndex) == 0)) {
      firstUnitIndex++;
    }
    while ((endUnitIndex > firstUnitIndex) && ((unitMask & 1 << endUnitIndex) == 0)) {
      endUnitIndex--;
    }
    boolean isZeroOrOne = true;
    for (int i = firstUnitIndex; i <= endUnitIndex; i++)
    {
      // Any set unit with a value of at least one makes isZeroOrOne false; it stays true only when
      // every set unit is zero.
      if (((unitMask & 1 << i) != 0) && (counts[i] > 1))
      {
        isZeroOrOne = false;
        break;
      }
    }
    StringBuffer result = new StringBuffer();
    if ((!this.settings.signEnabled) || (isZeroOrOne)) {
      td = 0;
    }
    // 0 means no direction, 2 past (pastOrFuture true) and 1 future; both the sign and direction
    // are dropped when all set units are zero.
    int dirStyle = (this.settings.directionEnabled) && (!isZeroOrOne) ? pastOrFuture ? 2 : 1 : 0;
    
    boolean doneWritingField = this.ruleSet.writePrefix(td, dirStyle, result);
    boolean useDigitPrefix = firstUnitIndex != endUnitIndex;
    boolean hasSeparator = this.settings.separatorMode != 0;
    
    // set when units were skipped between the current and the next written unit
    boolean withinSep = false;
    int nextUnit = firstUnitIndex;
    int unit;
    for (boolean afterFirst = true; nextUnit <= endUnitIndex; afterFirst = false)
    {
      // A separator goes before a unit when the previous unit was written or set units were
      // skipped; with set units 1 and 4 as the end, unit 1 is written, indexes 2 and 3 are
      // skipped, then the separator and unit 4 follow.
      if (withinSep)
      {
        this.ruleSet.writeSeparator(result);
        withinSep = false;
        unit = nextUnit;
        afterFirst = true;
      }
      else
      {
        unit = nextUnit;
      }
      for (;;)
      {
        nextUnit++;
        // Stops at the next set unit or at endUnitIndex, which is always a set unit when the mask
        // isn't empty.
        if ((nextUnit >= endUnitIndex) || ((unitMask & 1 << nextUnit) != 0)) {
          break;
        }
        withinSep = true;
      }
      TimeUnit2 timeUnit = TimeUnit2.units[unit];
      int count = counts[unit] - 1;
      byte beanCount = this.settings.defaultMode;
      // Only the last unit uses the settings' default mode, or 5 once milliseconds were folded;
      // earlier units pass 0.
      if (unit == endUnitIndex)
      {
        beanCount = halfUnit != -1 ? 5 : beanCount;
      }
      else {
        beanCount = 0;
      }
      boolean noUnitsFollow = unit == endUnitIndex;
      boolean wroteUnit = this.ruleSet.writeUnit(timeUnit, count, beanCount, this.settings.abbreviated, hasSeparator, doneWritingField, useDigitPrefix, noUnitsFollow, afterFirst, result);
      
      withinSep |= wroteUnit;
      // Half markers are written between units only when separatorMode is nonzero, reversed in
      // mode 2. Their result becomes doneWritingField for the next unit.
      if ((this.settings.separatorMode != 0) && (nextUnit <= endUnitIndex))
      {
        boolean useWithout = unit == firstUnitIndex;
        boolean isLastHalfField = nextUnit == endUnitIndex;
        boolean doReverse = this.settings.separatorMode == 2;
        doneWritingField = this.ruleSet.writeHalf(timeUnit, doReverse, useWithout, isLastHalfField, result);
      }
      else
      {
        doneWritingField = false;
      }
    }
    this.ruleSet.writeSuffix(td, dirStyle, result);
    return result.toString();
  }
  
  @Override
  public String format(PeriodValue duration)
  {
    // An unset period is rejected before any of its counts are read.
    if (!duration.isSet()) {
      throw new IllegalArgumentException("period is not set");
    }
    return formatPeriod(duration.tense, duration.inPast, duration.counts);
  }
  
  @Override
  public PeriodFormatter withLocale(String locstr)
  {
    // The same locale returns this formatter; any other locale gets rules from the shared data
    // provider.
    if (!this.locale.equals(locstr))
    {
      PeriodRulesWriter rs = this.formatterData.rulesFor(locstr);
      return new LocalizedPeriodFormatter(this.formatterData, locstr, rs, this.settings);
    }
    return this;
  }
}
