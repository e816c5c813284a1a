package unnamed;

/**
 * The signed-in matrix user's token, which MaterialRequester sends with a material list request. No file of the program
 * sets it, so the request goes without one.
 */
public class MatrixSession {
    public static String userToken;
}
