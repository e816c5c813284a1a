package unnamed;

import android.content.Context;
import android.util.Log;

import com.calteno.open.launcher.safety.simulator.CheckResult;

import java.util.Locale;

/**
 * Checks the ro.product.board property: 2 when it is missing, 1 when it names the Android emulator's boards
 * ("goldfish", "ranchu"), otherwise 0.
 */
public final class BoardChecker extends BaseChecker {
    public int resultCode;

    public BoardChecker() {
        super("Board");
    }

    @Override
    public CheckResult check(Context context) {
        String board = null;
        try {
            board = getSystemProperty("ro.product.board");
            if (board == null) {
                resultCode = 1;
                return new CheckResult(2, null, resultCode);
            }
            String lowerBoard = board.toLowerCase(Locale.getDefault());
            boolean emulatorBoard = lowerBoard.contains("goldfish") || lowerBoard.contains("ranchu");
            return new CheckResult(emulatorBoard ? 1 : 0, board, resultCode);
        } catch (Exception e) {
            TrackerLogger2.error("SimulatorChecker", getCheckerName()).message(Log.getStackTraceString(e)).commit();
            return new CheckResult(0, board, resultCode);
        }
    }
}
