package unnamed;

/**
 * Names a config file: an asset (alias), tried first, or a file path (name).
 */
public class ValidatedName {
    public String alias;
    public String name;

    public ValidatedName setName(String name) {
        this.name = name;
        return this;
    }
}
