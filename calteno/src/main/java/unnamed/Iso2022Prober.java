package unnamed;

public abstract class Iso2022Prober extends ResultProvider {
  /**
   * Scores an input buffer for a proposed encoding based on the number of escape sequences it
   * contains that match one of the given sequences and the number of escape bytes that match none
   * of them. Shift-out and shift-in bytes add to the evidence.
   *
   * @param buf A buffer to check for escape sequences
   * @param len Number of valid bytes in the buffer
   * @param escapeSequences The escape sequences to check for
   * @return A score for the proposed encoding to be correct, 0 if none was found
   */
  public int scoreEscapeSequences(byte[] buf, int len, byte[][] escapeSequences) {
    int score;
    int i, j, k;
    int e = 0;
    int ue = 0;
    int sf = 0;
    // The result runs from 0 to 100. It starts as matched minus unmatched escapes over all
    // escapes, then loses 10 points for each piece of evidence short of 5.
    for (i = 0; i < len; i++) {
      if (buf[i] == 0x1b) {
        // Byte 0 of a sequence is never compared, so every sequence must begin with 0x1b.
        for (k = 0; k < escapeSequences.length; k++) {
          // Skip any sequence longer than the bytes left, so buf is never read past len.
          if (len - i < escapeSequences[k].length) {
            continue;
          }
          for (j = 1; j < escapeSequences[k].length; j++) {
            if (escapeSequences[k][j] != buf[i + j]) {
              break;
            }
          }
          if (j == escapeSequences[k].length) {
            e++;
            // Jump to the last byte of the sequence; the loop increment then moves past it.
            i += escapeSequences[k].length - 1;
            break;
          }
        }
        // No sequence matched this escape, so it counts against the encoding.
        if (k == escapeSequences.length) {
          ue++;
        }
      }
      if (buf[i] == 0x0e || buf[i] == 0x0f) {
        sf++;
      }
    }
    if (e == 0) {
      score = 0;
    } else {
      // Example: 3 matched and 1 unmatched escape give (300 - 100) / 4 = 50. With no shift bytes,
      // k = 3, so 20 is subtracted, leaving 30.
      score = (100 * e - 100 * ue) / (ue + e);
      k = e + sf;
      if (k < 5) {
        score -= (5 - k) * 10;
      }
      if (score < 0) {
        score = 0;
      }
    }
    return score;
  }

  public static class Iso2022CnProber extends Iso2022Prober {
    public byte[][] escapeSequences = {
        {0x1b, 0x24, 0x29, 0x41},
        {0x1b, 0x24, 0x29, 0x47},
        {0x1b, 0x24, 0x2a, 0x48},
        {0x1b, 0x24, 0x29, 0x45},
        {0x1b, 0x24, 0x2b, 0x49},
        {0x1b, 0x24, 0x2b, 0x4a},
        {0x1b, 0x24, 0x2b, 0x4b},
        {0x1b, 0x24, 0x2b, 0x4c},
        {0x1b, 0x24, 0x2b, 0x4d},
        {0x1b, 0x4e},
        {0x1b, 0x4f}
    };

    @Override
    public ResourceItem buildRequest(EncodingDetector encodingDetector) {
      int score = scoreEscapeSequences(
          encodingDetector.buffer,
          encodingDetector.bufferLength,
          escapeSequences);
      // A score of 0 means no escape sequence matched, so no candidate is offered.
      return (score == 0) ? null : new ResourceItem(encodingDetector, this, score);
    }

    @Override
    public String getName() {
      return "ISO-2022-CN";
    }
  }

  public static class Iso2022KrProber extends Iso2022Prober {
    public byte[][] escapeSequences = {
        {0x1b, 0x24, 0x29, 0x43}
    };

    @Override
    public ResourceItem buildRequest(EncodingDetector encodingDetector) {
      int score = scoreEscapeSequences(
          encodingDetector.buffer,
          encodingDetector.bufferLength,
          escapeSequences);
      return (score == 0) ? null : new ResourceItem(encodingDetector, this, score);
    }

    @Override
    public String getName() {
      return "ISO-2022-KR";
    }
  }

  public static class Iso2022JpProber extends Iso2022Prober {
    public byte[][] escapeSequences = {
        {0x1b, 0x24, 0x28, 0x43},       // KS X 1001:1992            (ISO-IR-149)
        {0x1b, 0x24, 0x28, 0x44},       // JIS X 212-1990            (ISO-IR-159)
        {0x1b, 0x24, 0x40},             // JIS C 6226-1978           (ISO-IR-42)
        {0x1b, 0x24, 0x41},             // GB 2312-80                (ISO-IR-58)
        {0x1b, 0x24, 0x42},             // JIS X 208-1983            (ISO-IR-87)
        {0x1b, 0x26, 0x40},             // JIS X 208 1990, 1997      (ISO-IR-87)
        {0x1b, 0x28, 0x42},             // ASCII
        {0x1b, 0x28, 0x48},             // JIS-Roman
        {0x1b, 0x28, 0x49},             // Half-width Katakana
        {0x1b, 0x28, 0x4a}, // JIS-Roman
        {0x1b, 0x2e, 0x41},             // ISO 8859-1                (ISO-IR-100)
        {0x1b, 0x2e, 0x46}              // ISO 8859-7                (ISO-IR-126)
    };

    @Override
    public ResourceItem buildRequest(EncodingDetector encodingDetector) {
      int score = scoreEscapeSequences(
          encodingDetector.buffer,
          encodingDetector.bufferLength,
          escapeSequences);
      return (score == 0) ? null : new ResourceItem(encodingDetector, this, score);
    }

    @Override
    public String getName() {
      return "ISO-2022-JP";
    }
  }
}
