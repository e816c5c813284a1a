/*
 * Plain mutable holder for a flag, a long load-url value and six string fields that start as "0".
 * toString prints all eight fields, with the string values in quotes.
 */
package unnamed;

public class WvwpData {
    public boolean ucBkpg;

    public long timeLoadUrl;

    public String t2 = "0";

    public String realRenderType = "0";

    public String realGpuType = "0";

    public String initRenderType = "0";

    public String initGpuType = "0";

    public String progress = "0";

    @Override
    public String toString() {
        return "WVWPData{"+"ucBkpg="+ucBkpg+", timeLoadurl="+timeLoadUrl+", t2="+"'"+t2+"'"+", realRenderType="+"'"+realRenderType+"'"+", realGpuType="+"'"+realGpuType+"'"+", initRenderType="+"'"+initRenderType+"'"+", initGpuType="+"'"+initGpuType+"'"+", progress="+"'"+progress+"'"+""+'}';
    }
}
