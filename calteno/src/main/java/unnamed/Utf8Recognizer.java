package unnamed;

/**
 * Recognizes UTF-8 by counting valid and invalid multi-byte sequences.  A
 * broken sequence (ex 0xc2 0x64) implies that the data is unlikely to be UTF-8,
 * while a well-formed one (ex 0xc2 0x80) tends to imply otherwise.
 */

public class Utf8Recognizer extends ResultProvider {

    /**
     * The checks below run in order and the first match wins, so with a BOM, 20 valid and 1
     * invalid sequence give 80, while without a BOM, 11 valid and 1 invalid give 25.
     */
    @Override
    public ResourceItem buildRequest(EncodingDetector encodingDetector) {
        int confidence = 0;

        byte[] buf = encodingDetector.input;
        int len = encodingDetector.inputLength;

        boolean containBOM = false;
        // The length check keeps the three index reads in range for inputs shorter than a BOM.
        if (len >= 3 && (buf[0] & 0xFF) == 0xEF && (buf[1] & 0xFF) == 0xBB
                && (buf[2] & 0xFF) == 0xBF) {
            containBOM = true;
        }

        int numValid = 0;
        int numInvalid = 0;

        for (int i = 0; i < encodingDetector.inputLength; i++) {
            byte b = buf[i];

            int expect = 0;
            if ((b & 0x80) == 0)
                continue;
            if ((b & 0xE0) == 0xC0) { // 110xxxxx
                expect = 1;
            } else if ((b & 0xF0) == 0xE0) { // 1110xxxx
                expect = 2;
            } else if ((b & 0xF8) == 0xF0) { // 11110xxx
                expect = 3;
            } else {
                numInvalid++;
                continue;
            }

            // This loop advances the shared index. After it breaks, the outer i++ moves past the
            // last byte read, so a rejected continuation byte is not examined again as a lead
            // byte.
            for (i++; i < encodingDetector.inputLength; i++) {
                b = buf[i];
                if ((b & 0xC0) != 0x80) { // 10xxxxxx
                    numInvalid++;
                    break;
                }
                expect--;
                if (expect == 0) {
                    numValid++;
                    break; // Valid
                }
            }
        }

        if (containBOM && numInvalid == 0) {
            // If BOM (0xEF,0xBB,0xBF) are present, we should consider it as UTF-8.
            confidence = 100;
        } else if (containBOM && numValid > numInvalid * 10) {
            // If BOM is present and the number of valid sequences is larger than
            // 10 * invalid, we consider it as UTF-8.
            confidence = 80;
        } else if (numValid > 3 && numInvalid == 0) {
            // Multi-byte sequence and no invalid;
            confidence = 100;
        } else if (numValid > 0 && numInvalid == 0) {
            // Multi-byte sequence and no invalid;
            confidence = 80;
        } else if (numValid == 0 && numInvalid == 0) {
            // Basic ascii and no multibyte sequence
            confidence = 15;
        } else if (numValid > numInvalid * 10) {
            // Mostly valid sequences with a few invalid ones
            confidence = 25;
        }

        // Zero means no branch matched, such as mostly invalid sequences, and this recognizer then
        // reports nothing.
        if (confidence == 0) {
            return null;
        }
        return new ResourceItem(encodingDetector, this, confidence);
    }

    @Override
    public String getName() {
        return "UTF-8";
    }

}
