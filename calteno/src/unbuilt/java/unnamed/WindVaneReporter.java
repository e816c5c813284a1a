/*
 * Records one URL-load point: it opens an ApmReporter named "WindVane.UCT2", adds the url, records
 * stage "T2" with the given time, and ends the point.
 */
package unnamed;

public class WindVaneReporter {

    public static void reportUrlLoad(String url, long startTimeFromNavStart) {
        ApmReporter apmPoint = new ApmReporter("WindVane.UCT2");
        apmPoint.startNext();
        apmPoint.addProperty("url", url);
        apmPoint.recordStage("T2", startTimeFromNavStart);
        apmPoint.end();
    }


}
