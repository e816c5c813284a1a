/*
 * Public, non-final static keys used to name login values.
 */
package unnamed;

public class LoginKeys {
    public static String nickNameKey="nickName";
    public static String avatarUrlKey="avatarUrl";
    public static String codeKey="code";
}
