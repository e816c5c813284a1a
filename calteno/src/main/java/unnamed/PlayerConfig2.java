/*
 * Plain mutable settings holder: the nested Defaults class carries preset flags, limits, a ratio
 * and a scale, while the outer fields start empty, disabled and at zero until a caller assigns
 * them.
 */
package unnamed;

public class PlayerConfig2 {

    public static class Defaults {
        public boolean flagOne = true;
        public boolean flagTwo = true;
        public int limitOne = 100;
        public int limitTwo = 30;
        public int limitThree = 10;
        public int limitFour = 1;
        public int limitFive = 100;
        public double ratio = 0.01d;
        public int limitSix = 100;
        public int limitSeven = 100;
        public float scale = 1.0f;
        public int limitEight = 20;
        public int limitNine = 100;
        public int limitTen = 100;
        public int limitEleven = 50;
    }

    public String tag = "";
    public String key = "";
    public boolean enabled = false;
    public int priority = 0;
    public int retryCount = 0;

}
