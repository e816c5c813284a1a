/*
 * Holds settings for one log channel; the constructor accepts only protocol values 1 to 3, so 0 or
 * 4 throws IllegalArgumentException.
 */
package unnamed;

/**
 *<b>：</b>日志相关配置
 *<br /><br />
 */
public final class LogConfig {

    public String prefix;

    public byte protocol = 2;

    public int mode = 0;

    public String extra = "none";

    public int limit = 1;

    public long offset = 0L;

    public int level = 1;

    public LogConfig(String name, byte type) {
        prefix = name;
        if (type <= 0 || type > 3) {
            throw new IllegalArgumentException("log protocol flag invalid : " + type);
        }
        protocol = type;
    }
}
