package unnamed;

/**
 * Where a channel's answer came from, as the list shows it: the tip put before its refresh message.
 */
public class SourceInfo {

    public String tip;

    public String getTip() {
        return tip;
    }
}
