/*
 * Returns true for exactly four fixed integer codes, false otherwise.
 */
package unnamed;

public class SpecialCodeChecker {
    public static boolean isTargetCode(int code) {
        return code == 111 || code == 112 || code == 116 || code == 117;
    }
}
