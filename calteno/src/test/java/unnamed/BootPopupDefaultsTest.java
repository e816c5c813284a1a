package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** With the pop layer off, the boot popup step the splash waits for shows nothing. */
public class BootPopupDefaultsTest {

    @Test
    public void theDefaultBootPopupAnswersTheSplashAtOnceThatItOpenedNoPage() {
        List<Boolean> answers = new ArrayList<>();
        // The splash combines this answer with its page service's; without one it waits for its timeout.
        BootPopupDefaults.showWithCallback(null, answers::add, null);
        assertEquals(List.of(false), answers);
    }
}
