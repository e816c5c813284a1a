package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutRes4 {
    public static final int activity_aliauth_login = R.layout.activity_aliauth_login;
    public static final int layout_login_methods = R.layout.layout_login_methods;
}
