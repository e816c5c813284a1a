package unnamed;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;

import java.util.Arrays;

/**
 * The multi-byte charset entries of EncodingDetector. Each one hands its charset to ICU4J's
 * CharsetDetector with only that charset enabled, and reports ICU's confidence as its order.
 */
public abstract class Latin1Detectors extends ResultProvider {
    private final String charsetName;

    protected Latin1Detectors(String charsetName) {
        this.charsetName = charsetName;
    }

    @Override
    public ResourceItem buildRequest(EncodingDetector detector) {
        CharsetDetector icu = new CharsetDetector();
        for (String name : CharsetDetector.getAllDetectableCharsets()) {
            icu.setDetectableCharset(name, name.equals(charsetName));
        }
        icu.enableInputFilter(detector.stripTags);
        icu.setText(Arrays.copyOf(detector.input, detector.inputLength));
        CharsetMatch match = icu.detect();
        if (match == null || match.getConfidence() == 0) {
            return null;
        }
        return new ResourceItem(detector, this, match.getConfidence(), match.getName(), match.getLanguage());
    }

    @Override
    public String getName() {
        return charsetName;
    }

    public static class Latin1Detector extends Latin1Detectors {
        public Latin1Detector() {
            super("Shift_JIS");
        }
    }

    public static class Latin1Scorer extends Latin1Detectors {
        public Latin1Scorer() {
            super("GB18030");
        }
    }

    public static class Latin1Classifier extends Latin1Detectors {
        public Latin1Classifier() {
            super("Big5");
        }
    }

    public static class Latin1Models {
        public static class Latin1ModelA extends Latin1Detectors {
            public Latin1ModelA() {
                super("EUC-JP");
            }
        }

        public static class Latin1ModelB extends Latin1Detectors {
            public Latin1ModelB() {
                super("EUC-KR");
            }
        }
    }
}
