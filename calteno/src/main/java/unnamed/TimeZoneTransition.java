package unnamed;

import com.ibm.icu.util.TimeZoneRule;

/**
 * <code>TimeZoneTransition</code> represents time of transition and rules
 * before/after the transition.
 *
 */
public class TimeZoneTransition {
    /**
     * from is the rule in effect before time, and to is the rule after. Both are held by reference
     * as given.
     */
    public final TimeZoneRule from;
    public final TimeZoneRule to;
    public final long time;

    public TimeZoneTransition(long time, TimeZoneRule from, TimeZoneRule to) {
        this.time = time;
        this.from = from;
        this.to = to;
    }

    public TimeZoneRule getFrom() {
        return from;
    }

    public long getTime() {
        return time;
    }

    public TimeZoneRule getTo() {
        return to;
    }

    /**
     * Returns a string representation of the object
     * @return A string representation of the object
     */
    @Override
    public String toString() {
        // Produces, for example, "time=0, from={...}, to={...}", using each rule's toString, or
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(time);
        sb.append(", from={").append(from).append("}");
        sb.append(", to={").append(to).append("}");
        return sb.toString();
    }
}
