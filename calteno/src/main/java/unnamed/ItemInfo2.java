/*
 * Mutable holder of five public fields; numeric ones start at -1, strings at null.
 */
package unnamed;

public final class ItemInfo2 {

    public long timeMillis = -1;
    public int index = -1;
    public int position = -1;
    public String url;
    public String title;

}
