/*
 * Boxed Integer constants 0 to 5; the REFRESH_ and LOAD_ names reuse ONE and TWO, so each alias
 * must stay declared below what it references.
 */
package unnamed;

public class StatusCodes {
    public static final Integer ZERO = 0;
    public static final Integer ONE = 1;
    public static final Integer TWO = 2;
    public static final Integer REFRESH_ONE = ONE;
    public static final Integer REFRESH_TWO = TWO;
    public static final Integer THREE = 3;
    public static final Integer LOAD_ONE = REFRESH_ONE;
    public static final Integer FOUR = 4;
    public static final Integer FIVE = 5;
    public static final Integer LOAD_TWO = REFRESH_TWO;
}
