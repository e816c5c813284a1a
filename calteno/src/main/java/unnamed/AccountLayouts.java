package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class AccountLayouts {
    public static final int activity_aliauth_login = R.layout.activity_aliauth_login;
}
