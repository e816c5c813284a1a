package unnamed;

/** The base of a list's row data (the city picker's {@link CityHolder}); it holds nothing itself. */
public class BaseHolder {
}
