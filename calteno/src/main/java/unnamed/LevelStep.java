/*
 * Models a ladder of levels 0 to 10 in which odd levels and the extra LEVEL_10_HALF are half
 * steps. VALUES holds LEVEL_i at position i, with LEVEL_10_HALF last at 11. next and previous move
 * along the ladder by looking up VALUES, and accepts compares two steps by index and half flag.
 */
package unnamed;

public class LevelStep {
    public final static LevelStep LEVEL_0 = new LevelStep(0, false);
    public final static LevelStep LEVEL_1 = new LevelStep(1, true);
    public final static LevelStep LEVEL_2 = new LevelStep(2, false);
    public final static LevelStep LEVEL_3 = new LevelStep(3, true);
    public final static LevelStep LEVEL_4 = new LevelStep(4, false);
    public final static LevelStep LEVEL_5 = new LevelStep(5, true);
    public final static LevelStep LEVEL_6 = new LevelStep(6, false);
    public final static LevelStep LEVEL_7 = new LevelStep(7, true);
    public final static LevelStep LEVEL_8 = new LevelStep(8, false);
    public final static LevelStep LEVEL_9 = new LevelStep(9, true);
    public final static LevelStep LEVEL_10 = new LevelStep(10, false);
    public final static LevelStep LEVEL_10_HALF = new LevelStep(10, true);

    public final static LevelStep[] VALUES = new LevelStep[]{
        LEVEL_0,
        LEVEL_1,
        LEVEL_2,
        LEVEL_3,
        LEVEL_4,
        LEVEL_5,
        LEVEL_6,
        LEVEL_7,
        LEVEL_8,
        LEVEL_9,
        LEVEL_10,
        LEVEL_10_HALF
    };

    public final int index;
    public final boolean isHalf;
    public LevelStep(int index, boolean isHalf) {
        this.index = index;
        this.isHalf = isHalf;
    }

    /** 当前等级低于给定等级，或与之同级且不是半级（LEVEL_9 除外）时返回 true */
    public boolean accepts(LevelStep levelStep) {
        boolean ret;
        // The LEVEL_9 exemption compares by reference, so only that constant is exempt.
        // LEVEL_3.accepts(LEVEL_3) is false, LEVEL_4.accepts(LEVEL_4) and LEVEL_9.accepts(LEVEL_9)
        // are true, and LEVEL_5.accepts(LEVEL_2) is false.
        if ((this.index > levelStep.index) || (
            (this.index == levelStep.index) &&
            (this.isHalf && this != LEVEL_9)
        )) {
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }

    public LevelStep next() {
        if (!this.isHalf) {
            // A full step advances to the next array entry: LEVEL_4 gives LEVEL_5 and LEVEL_10
            // gives LEVEL_10_HALF. A half step, including LEVEL_10_HALF, returns itself.
            return VALUES[this.index + 1];
        }
        return this;
    }

    public LevelStep previous() {
        // Only half steps move back one entry, and only onto a full step. LEVEL_3 gives LEVEL_2,
        // but LEVEL_10_HALF finds LEVEL_9, itself a half step, and so falls to LEVEL_0. Full steps
        // return themselves.
        if (this.isHalf) {
            LevelStep ret = VALUES[this.index - 1];
            if (!ret.isHalf) {
                return ret;
            } else {
                return LEVEL_0;
            }
        }
        return this;
    }
}
