package unnamed;

/** Kotlin's marker for the synthetic default-argument constructors; always passed as null. */
public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
