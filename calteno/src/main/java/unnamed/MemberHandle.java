/*
 * Final holder for a reflective Member and a MethodHandleData, both fixed at null.
 */
package unnamed;

import java.lang.reflect.Member;

public final class MemberHandle {

    private final Member member = null;
    private final MethodHandleData handle = null;

}
