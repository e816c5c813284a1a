/*
 * Scores how likely a byte buffer is to be UTF-32 or UTF-16 text in either byte order. Each
 * detector returns a ResourceItem holding itself and a confidence, or null when the confidence is
 * zero. The two UTF-32 detectors share one scan in Utf32Detector and differ only in how
 * readCodePoint assembles four bytes. The two UTF-16 detectors step through byte pairs, accept a
 * leading byte-order mark at once, and otherwise move their score with adjustConfidence.
 */
package unnamed;

public abstract class TextEncodingDetector extends ResultProvider {

    /**
     * Raises the confidence for a printable or newline character, lowers it for a NUL
     * character, and keeps the result within 0..100.
     */
    public static int adjustConfidence(int codingState, int confidence) {
        // Example: starting at 10, a pair of 0x0041 gives 20 and a pair of 0x0000 gives 0; control
        // values other than 0x000a, and values above 0x00FF, leave the score as it is.
        if (codingState == 0x0000) {
            confidence -= 10;
        } else if (codingState >= 0x0020 && codingState <= 0x00FF || codingState == 0x000a) {
            confidence += 10;
        }

        if (confidence < 0) {
            confidence = 0;
        } else if (confidence > 100) {
            confidence = 100;
        }
        return confidence;
    }

    /**
     * Helper to assemble 16-bit values from bytes with less typecasting.
     */
    public static int combineBytes(byte hi, byte lo) {
        // Masking stops sign extension: hi (byte)0x12 and lo (byte)0x80 give 0x1280 rather than a
        // negative number.
        return ((hi & 0xff) << 8) | (lo & 0xff);
    }

    /**
     * UTF-32LE
     */
    public static class Utf32LeDetector extends Utf32Detector {
        @Override
        public int readCodePoint(byte[] input, int offset) {
            // Little-endian: the byte at offset is least significant; the caller must keep offset
            // + 3 inside the array, which the rounded limit in buildRequest does.
            return ((input[offset + 3] & 0xFF) << 24) | ((input[offset + 2] & 0xFF) << 16) | ((input[offset + 1] & 0xFF) << 8)
                    | (input[offset + 0] & 0xFF);
        }

        @Override
        public String getName() {
            return "UTF-32LE";
        }
    }

    /**
     * UTF-32BE
     */
    public static class Utf32BeDetector extends Utf32Detector {
        @Override
        public int readCodePoint(byte[] input, int offset) {
            // Big-endian: the byte at offset is most significant; otherwise identical to the
            // little-endian reader.
            return ((input[offset + 0] & 0xFF) << 24) | ((input[offset + 1] & 0xFF) << 16) | ((input[offset + 2] & 0xFF) << 8)
                    | (input[offset + 3] & 0xFF);
        }

        @Override
        public String getName() {
            return "UTF-32BE";
        }
    }

    /*UTF-32编码,文本由一个以上的32位码点组成*/
    public static abstract class Utf32Detector extends TextEncodingDetector {
        /**
         * 读取码
         */
        public abstract int readCodePoint(byte[] input, int offset);

        @Override
        public ResourceItem buildRequest(EncodingDetector detector) {
            byte[] input = detector.input;
            int limit = detector.inputLength;
            // Rounds down to whole 4-byte units, so 10 bytes are read as 8 and fewer than 4 bytes
            // give null.
            limit = (limit / 4) * 4;
            if (limit == 0) {
                return null;
            }

            int confidence = 0;

            // Only the first unit is checked for a byte-order mark; limit is at least 4 here, so
            // the read stays in bounds.
            boolean hasBOM = readCodePoint(input, 0) == 0x0000FEFF;
            int numValid = 0;
            int numInvalid = 0;
            for (int i = 0; i < limit; i += 4) {
                int codePoint = readCodePoint(input, i);
                // Values with the top byte's high bit set read as negative, and these, values of
                // 0x10FFFF or more and the surrogate range all count as invalid.
                if (codePoint < 0 || codePoint >= 0x10FFFF || (codePoint >= 0xD800 && codePoint <= 0xDFFF)) {
                    numInvalid += 1;
                } else {
                    numValid += 1;
                }
            }

            // Examples without a mark: 5 valid and 0 invalid give 100, 2 and 0 give 80, 21 and 2
            // give 25 because 21 > 20, and 20 and 2 give 0, so null is returned.
            if (hasBOM && numInvalid == 0) {
                confidence = 100;
            } else if (hasBOM && numValid > numInvalid * 10) {
                confidence = 80;
            } else if (numValid > 3 && numInvalid == 0) {
                confidence = 100;
            } else if (numValid > 0 && numInvalid == 0) {
                confidence = 80;
            } else if (numValid > numInvalid * 10) {
                confidence = 25;
            }

            if (confidence > 0) {
                return new ResourceItem(detector, this, confidence);
            } else {
                return null;
            }
        }
    }

    /**
     * UTF-16LE编码
     *
     */
    public static class Utf16LeDetector extends TextEncodingDetector {

        @Override
        public ResourceItem buildRequest(EncodingDetector detector) {
            byte[] input = detector.input;
            // Only the first 30 bytes are examined, so at most 15 pairs are scored.
            int limit = Math.min(input.length, 30);
            int confidence = 10;

            for (int i = 0; i < limit - 1; i += 2) {
                // Little-endian pair: the second byte is the high one.
                int codingState = combineBytes(input[i + 1], input[i]);
                // A mark counts only in the first pair and sets full confidence without scoring
                // further.
                if (i == 0 && codingState == 0xFEFF) {
                    confidence = 100;
                    break;
                }

                confidence = adjustConfidence(codingState, confidence);
                // Scanning stops as soon as the score is clamped to either bound.
                if (confidence == 0 || confidence == 100) {
                    break;
                }
            }

            // 文本太短，直接返回最小确认度
            if (limit < 4 && confidence < 100) {
                confidence = 0;
            }

            if (confidence > 0) {
                return new ResourceItem(detector, this, confidence);
            } else {
                return null;
            }
        }

        @Override
        public String getName() {
            return "UTF-16LE";
        }
    }

    /**
     * UTF-16BE编码
     *
     */
    public static class Utf16BeDetector extends TextEncodingDetector {

        @Override
        public ResourceItem buildRequest(EncodingDetector detector) {
            byte[] input = detector.input;
            int limit = Math.min(input.length, 30);

            int confidence = 10;
            for (int i = 0; i < limit - 1; i += 2) {
                // Big-endian pair: the first byte is the high one; the rest of the scan matches
                // the little-endian detector.
                int codingState = combineBytes(input[i], input[i + 1]);
                if (i == 0 && codingState == 0xFeFF) {
                    confidence = 100;
                    break;
                }

                confidence = adjustConfidence(codingState, confidence);
                if (confidence == 0 || confidence == 100) {
                    break;
                }
            }

            // Fewer than 4 bytes give at most one pair, too little evidence, so any score short of
            // a mark becomes 0 and null is returned.
            if (limit < 4 && confidence < 100) {
                confidence = 0;
            }

            if (confidence > 0) {
                return new ResourceItem(detector, this, confidence);
            } else {
                return null;
            }
        }

        @Override
        public String getName() {
            return "UTF-16BE";
        }
    }
}
