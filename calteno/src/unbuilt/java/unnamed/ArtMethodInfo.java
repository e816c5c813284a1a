package unnamed;

// Field layout holder for a runtime method object; the fields are not read in code.
public final class ArtMethodInfo extends OverrideFlag {
    private long artMethod;

    // 当前方法所在类
    private ClassInfo declaringClass;

    // 访问标识
    private int accessFlags;

    private Object[] parameters;

    private ClassInfo declaringClassOfOverriddenMethod;

}
