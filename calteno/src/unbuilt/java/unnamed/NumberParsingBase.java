package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NumberParsingBase extends NumberParsingSupport {

    /**
     * Returns a [Double] value if string can be parsed as a valid Double representation, otherwise returns null.
     */
    @SinceKotlin(version = "1.1")
    @Nullable
    public static final Double toDoubleOrNull(@NotNull String $receiver) {
        NullChecks.checkParameterNotNull($receiver, "$this$toDoubleOrNull");
        try {
            if (FloatingPointFormat.regex.matches($receiver))
                return Double.parseDouble($receiver);
            else
                return null;
        }
        catch (NumberFormatException e) {
            return null;
        }
    }
}
