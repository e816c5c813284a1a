/*
 * Scores how a masked QR grid breaks the mask-selection rules: long runs of one colour, 2×2 blocks
 * of one colour, finder-like 1:1:3:1:1 sequences and imbalance between dark and light. It also
 * tells, for each of eight mask patterns, which cells to invert. Cells equal to 1 count as dark.
 * totalPenalty combines only the run rule across rows and columns; a caller wanting all four
 * scores adds the block, finder and balance penalties itself.
 */
package unnamed;

/**
 * Penalty scoring for QR mask patterns.
 */
public final class QrMaskEvaluator {
    private QrMaskEvaluator() {}

    /**
     * Run penalty summed over rows and columns.
     */
    public static int totalPenalty(ByteMatrix matrix) {
        return calcRunPenalty(matrix, true) + calcRunPenalty(matrix, false);
    }

    /**
     * Scores runs of same colour of length five or more.
     */
    public static int calcRunPenalty(ByteMatrix matrix, boolean horizontal) {
        byte expectedColor;
        int penalty;
        int runLength;
        byte pixel;
        byte[][] pixels = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Horizontal scans walk each of the height rows across its width; vertical scans swap the
        // roles.
        int varCount = horizontal ? height : width;
        int oppCount = horizontal ? width : height;
        penalty = 0;
        for (int i = 0; i < varCount; ++i) {
            // The value -1 starts each line with no current colour, so the first cell opens a run
            // of 1.
            expectedColor = -1;
            runLength = 0;
            for (int j = 0; j < oppCount; ++j) {
                pixel = horizontal ? pixels[i][j] : pixels[j][i];
                if (pixel == expectedColor) {
                    ++runLength;
                    continue;
                }
                // A run of length n ≥ 5 scores 3 + (n − 5); for example, seven same-coloured cells
                // score 5.
                if (runLength >= 5) {
                    penalty += (3 + (runLength -= 5));
                }
                expectedColor = pixel;
                runLength = 1;
            }
            // The run still open at the end of the line is scored here, since no colour change
            // closes it.
            if (runLength < 5) continue;
            penalty += (3 + (runLength - 5));
        }
        return penalty;
    }

    /**
     * Scores 2×2 identical-color blocks.
     */
    public static int calcBlockPenalty(ByteMatrix matrix) {
        byte[][] pixels = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int y = 0; y < height - 1; ++y) {
            for (int x = 0; x < width - 1; ++x) {
                byte value = pixels[y][x];
                // Overlapping windows each count, so a 3×3 block of one colour contains four
                // windows and scores 12.
                if (value == pixels[y][x + 1] && value == pixels[y + 1][x] && value == pixels[y + 1][x + 1]) {
                    ++penalty;
                }
            }
        }
        return 3 * penalty;
    }

    /**
     * Scores finder-like patterns in both directions.
     */
    public static int calcFinderPenalty(ByteMatrix matrix) {
        byte[][] pixels = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                byte[] row = pixels[y];
                // Looks for dark, light, dark, dark, dark, light, dark with four clear cells on
                // either side. Cells past the edge count as clear because the range check clamps
                // to the row.
                if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1 && (QrMaskEvaluator.isRowRangeClear(row, x - 4, x) || QrMaskEvaluator.isRowRangeClear(row, x + 7, x + 11))) {
                    ++penalty;
                }
                // Runs the same test down the column: it skips unless the seven-cell pattern fits
                // below y and the four cells above or below are clear.
                if (y + 6 >= height || pixels[y][x] != 1 || pixels[y + 1][x] != 0 || pixels[y + 2][x] != 1 || pixels[y + 3][x] != 1 || pixels[y + 4][x] != 1 || pixels[y + 5][x] != 0 || pixels[y + 6][x] != 1 || !QrMaskEvaluator.isColumnRangeClear(pixels, x, y - 4, y) && !QrMaskEvaluator.isColumnRangeClear(pixels, x, y + 7, y + 11)) continue;
                ++penalty;
            }
        }
        // Each horizontal or vertical match is worth 40.
        return penalty * 40;
    }

    /**
     * Scores overall balance.
     */
    public static int calcBalancePenalty(ByteMatrix matrix) {
        int dark;
        byte[][] pixels = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int dark2 = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // dark holds each cell here and is reused below for the total cell count.
                dark = pixels[y][x];
                if (dark != 1) continue;
                ++dark2;
            }
        }
        dark = matrix.getHeight() * matrix.getWidth();
        // |2·dark − total| is twice the distance, in cells, from a grid that is exactly half dark.
        int balance = Math.abs((dark2 << 1) - dark);
        // Integer division counts whole 5% steps away from 50% dark and scores 10 per step. For
        // example, 250 dark of 441 cells gives |500 − 441| = 59 and 590 / 441 = 1, so the score is
        // 10. A grid with no cells makes the division throw ArithmeticException.
        return balance * 10 / dark * 10;
    }

    /**
     * True if the mask pattern's bit is set at the given position.
     *
     * @throws IllegalArgumentException for undefined pattern
     */
    public static boolean shouldFlipBit(int ix, int y, int x) {
        int bits;
        switch (ix) {
            case 0:
                bits = (x + y) & 1;
                break;
            case 1:
                bits = x & 1;
                break;
            case 2:
                bits = y % 3;
                break;
            case 3:
                // For example, pattern 3 at y=1, x=2 gives 3 % 3 = 0, so the bit flips.
                bits = (x + y) % 3;
                break;
            case 4:
                // For example, y=3, x=2 gives 1 + 1 = 2, and 2 & 1 = 0, so the cell flips.
                bits = (x / 2 + y / 3) & 1;
                break;
            case 5: {
                int product = x * y;
                // Unlike pattern 6, the sum is not reduced, so the cell flips only when the
                // product is both even and a multiple of 3, such as 6.
                bits = (product & 1) + product % 3;
                break;
            }
            case 6: {
                int product = x * y;
                bits = ((product & 1) + product % 3) & 1;
                break;
            }
            case 7:
                bits = (x * y % 3 + ((x + y) & 1)) & 1;
                break;
            default:
                // Only indices 0 to 7 are defined.
                throw new IllegalArgumentException("Invalid mask pattern: " + ix);
        }
        // A formula value of zero means the cell is inverted.
        return bits == 0;
    }

    public static boolean isRowRangeClear(byte[] row, int from, int to) {
        // The range is half-open [from, to) and clamped to the row, so parts outside it count as
        // clear and an empty range returns true.
        from = Math.max(from, 0);
        to = Math.min(to, row.length);
        for (int i = from; i < to; ++i) {
            if (row[i] != 1) continue;
            return false;
        }
        return true;
    }

    public static boolean isColumnRangeClear(byte[][] matrix, int column, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, matrix.length);
        for (int i = from; i < to; ++i) {
            // Only the value 1 breaks clearness, and the range is clamped to the row count just as
            // in the row check.
            if (matrix[i][column] != 1) continue;
            return false;
        }
        return true;
    }
}
