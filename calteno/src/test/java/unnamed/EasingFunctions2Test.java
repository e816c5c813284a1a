package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An "in" curve starts slowly and an "out" curve ends slowly, so at half time the first is behind and the second ahead. */
@RunWith(RobolectricTestRunner.class)
public class EasingFunctions2Test {

    @Test
    public void inCurvesLagAndOutCurvesLeadAtHalfTime() {
        assertEquals(0.2929f, EasingFunctions2.SINE_IN.getInterpolation(0.5f), 1e-4f);
        assertEquals(0.7071f, EasingFunctions2.SINE_OUT.getInterpolation(0.5f), 1e-4f);
        assertEquals(0.96875f, EasingFunctions2.EXPO_OUT.getInterpolation(0.5f), 1e-4f);
    }
}
