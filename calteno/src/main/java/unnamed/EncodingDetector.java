/*
 * Ranks candidate text encodings for a byte sample. setInput stores the bytes, and detectAll then
 * calls prepare. prepare copies at most 8000 of the bytes into buffer, optionally with markup tags
 * removed, counts each byte value in histogram and flags any byte in 0x80 to 0x9F. Each enabled
 * entry of the shared detectors list then reads this state through buildRequest, and the non-null
 * results are returned from highest to lowest. The buffer, histogram and flag are rewritten on
 * every detectAll call.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EncodingDetector {
    /**
     * Entry positions line up with enabledFlags indices, so inserting or reordering entries shifts
     * which flag applies; the last four entries are off unless enabledFlags turns them on.
     */
    public static final List<DetectorEntry> detectors = Collections.unmodifiableList(
            new ArrayList<DetectorEntry>() {{
                add(new DetectorEntry(new Utf8Recognizer(), true));
                add(new DetectorEntry(new TextEncodingDetector.Utf16BeDetector(), true));
                add(new DetectorEntry(new TextEncodingDetector.Utf16LeDetector(), true));
                add(new DetectorEntry(new TextEncodingDetector.Utf32BeDetector(), true));
                add(new DetectorEntry(new TextEncodingDetector.Utf32LeDetector(), true));
                add(new DetectorEntry(new Latin1Detectors.Latin1Detector(), true));
                add(new DetectorEntry(new Iso2022Prober.Iso2022JpProber(), true));
                add(new DetectorEntry(new Iso2022Prober.Iso2022CnProber(), true));
                add(new DetectorEntry(new Iso2022Prober.Iso2022KrProber(), true));
                add(new DetectorEntry(new Latin1Detectors.Latin1Scorer(), true));
                add(new DetectorEntry(new Latin1Detectors.Latin1Models.Latin1ModelA(), true));
                add(new DetectorEntry(new Latin1Detectors.Latin1Models.Latin1ModelB(), true));
                add(new DetectorEntry(new Latin1Detectors.Latin1Classifier(), true));
                add(new DetectorEntry(new EscProbes.EscProbeA(), true));
                add(new DetectorEntry(new EscProbes.EscProbeB(), true));
                add(new DetectorEntry(new EscProbes.EscProbeD(), true));
                add(new DetectorEntry(new EscProbes.EscProbeF(), true));
                add(new DetectorEntry(new EscProbes.EscProbeH(), true));
                add(new DetectorEntry(new EscProbes.EscProbeJ(), true));
                add(new DetectorEntry(new EscProbes.EscProbeK(), true));
                add(new DetectorEntry(new EscProbes.EscProbeU(), true));
                add(new DetectorEntry(new EscProbes.EscProbeV(), true));
                add(new DetectorEntry(new EscProbes.EscProbeT(), true));
                add(new DetectorEntry(new EscProbes.EscProbeM(), true));
                add(new DetectorEntry(new EscProbes.EscProbeS(), false));
                add(new DetectorEntry(new EscProbes.EscProbeR(), false));
                add(new DetectorEntry(new EscProbes.EscProbeP(), false));
                add(new DetectorEntry(new EscProbes.EscProbeO(), false));
            }}
    );
    /**
     * Caps the sample at 8000 bytes, which also keeps each histogram count within a short.
     */
    public byte[] buffer = new byte[8000];
    public InputStream stream;
    public int bufferLength;
    public byte[] input;
    public int inputLength;
    public short[] histogram = new short[256];
    public boolean hasC1Controls = false;
    /**
     * When non-null, it overrides every entry's default enabled flag by index, and it needs at
     * least as many elements as detectors.
     */
    public boolean[] enabledFlags;
    /**
     * Only when this is set does prepare try to drop markup tags before counting.
     */
    public boolean stripTags = false;

    public final void prepare() {
        // tagState is 0 outside a tag and '<' inside one; nestedTagCount counts each '<' seen
        // while already inside a tag.
        int tagState = 0, tagCount = 0, nestedTagCount = 0;

        if (stripTags) {
            bufferLength = 0;
            for (int i = 0; i < inputLength && bufferLength < buffer.length; ++i) {
                byte ch = input[i];
                if (ch == '<') {
                    if (tagState != 0)
                        ++nestedTagCount;
                    ++tagCount;
                    tagState = '<';
                }

                // A '<' is never copied, since tagState is set before this check, and the closing
                // '>' is skipped too, since the reset comes after it. Example: a<b>c yields ac
                // with tagCount 1.
                if (tagState == 0) {
                    buffer[bufferLength++] = ch;
                }

                if (ch == '>') {
                    tagState = 0;
                }
            }
        }

        // Falls back to the raw bytes when there are fewer than 5 tags, when nested tags exceed a
        // fifth of all tags, or when stripping left under 100 bytes of an input over 600. With
        // stripTags off, tagCount stays 0, so this always runs. Example: 20 tags with 5 nested
        // gives 20/5 = 4 < 5, so the raw bytes are used.
        if (tagCount < 5 || (tagCount / 5 < nestedTagCount) ||
                (bufferLength < 100 && inputLength > 600)) {

            int max = inputLength > buffer.length ? buffer.length : inputLength;
            int i;
            for (i = 0; i < max; ++i) {
                buffer[i] = input[i];
            }
            bufferLength = i;
        }

        // The histogram is reused across calls, so it is zeroed first.
        Arrays.fill(histogram, (short) 0);

        for (int i = 0; i < bufferLength; ++i) {
            int ch = buffer[i] & 0xFF;
            ++histogram[ch];
        }

        hasC1Controls = false;
        for (int i = 0x80; i <= 0x9F; ++i) {
            if (histogram[i] != 0) {
                hasC1Controls = true;
                break;
            }
        }
    }

    /**
     * Returns the top-ranked result, or null when no detector produced one.
     */
    public ResourceItem detectFirst() {
        ResourceItem[] result = detectAll();
        if (result == null || result.length == 0)
            return null;
        return result[0];
    }

    public ResourceItem[] detectAll() {
        ArrayList<ResourceItem> requests = new ArrayList<ResourceItem>();
        prepare();
        for (int i = 0; i < detectors.size(); ++i) {
            DetectorEntry entry = detectors.get(i);

            // enabledFlags, when present, wins over the entry's default.
            boolean enabled = enabledFlags != null ? enabledFlags[i] : entry.enabled;
            if (!enabled)
                continue;

            ResourceItem request = entry.detector.buildRequest(this);
            if (request != null) {
                requests.add(request);
            }
        }

        // Collections.sort is stable, so after the reverse, equal-ranked results appear in reverse
        // detector order.
        Collections.sort(requests);
        Collections.reverse(requests);
        return requests.toArray(new ResourceItem[requests.size()]);
    }

    /**
     * Keeps a reference to the array rather than a copy; a null array throws on the length read.
     */
    public EncodingDetector setInput(byte[] input) {
        this.input = input;
        inputLength = input.length;
        return this;
    }

    public static class DetectorEntry {
        public ResultProvider detector;
        public boolean enabled;

        public DetectorEntry(ResultProvider detector, boolean enabled) {
            this.detector = detector;
            this.enabled = enabled;
        }
    }
}
