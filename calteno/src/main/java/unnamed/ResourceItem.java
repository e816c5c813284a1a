/*
 * Holds one resource taken from an EncodingDetector: either its stream, or its byte array and
 * length when it has no stream, plus a name, a MIME type and an order used for sorting.
 */
package unnamed;

import java.io.InputStream;

public class ResourceItem implements Comparable<ResourceItem>{
    public String mimeType;
    public int order;
    public byte[] data = null;
    public InputStream stream = null;
    public int length;
    public String name;

    /**
     * Name and MIME type come from resultProvider here; the constructor below takes them as
     * explicit arguments instead.
     */
    public ResourceItem(EncodingDetector detector, ResultProvider resultProvider, int order) {
        this.order = order;
        stream = detector.stream;
        // When a stream is present, data stays null and length stays 0.
        if(stream == null) {
            data = detector.input;
            length = detector.inputLength;
        }

        name = resultProvider.getName();
        mimeType = resultProvider.getTag();
    }
    public ResourceItem(EncodingDetector detector, ResultProvider resultProvider, int order, String name, String mime) {
        this.order = order;
        stream = detector.stream;
        if(stream == null) {
            data = detector.input;
            length = detector.inputLength;
        }

        this.name = name;
        mimeType = mime;

    }

    @Override
    public int compareTo( ResourceItem o) {
        // Explicit comparisons rather than subtraction, so orders with large opposite signs cannot
        // overflow.
        if (this.order > o.order) {
            return 1;
        } else if (this.order  < o.order) {
            return -1;
        } else {
            return 0;
        }
    }

    public String getName(){
        return name;
    }
}
