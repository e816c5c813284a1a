/*
 * Placeholder whose private method and constructor each throw IllegalStateException whenever they
 * are reached.
 */
package unnamed;

public class ReflectionStub
{
    private static Object invoke(Object... parameters)
    {
        throw new IllegalStateException("Failed to invoke the method");
    }

    private ReflectionStub(Object... parameters)
    {
        throw new IllegalStateException("Failed to new a instance");
    }
}
