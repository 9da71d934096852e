/*
 * invokeMethod finds a declared method on the target's exact class, opens access, calls it and
 * casts the result; any failure becomes an IllegalStateException that carries the method name.
 */
package play.core.internal;

import java.lang.reflect.Method;

/** Calls methods that are not public API, by name. */
public final class ReflectionUtils {

  /**
   * Invokes the method that the target's class declares under this name and these three parameter
   * types, and returns its result as the given type.
   */
  public static <T> T invokeMethod(Object target, String name, Class<T> returnType,
      Class<?> type1, Object arg1, Class<?> type2, Object arg2, Class<?> type3, Object arg3) {
    try {
      // getDeclaredMethod looks only at the target's own class, not at its superclasses.
      Method method = target.getClass().getDeclaredMethod(name, type1, type2, type3);
      method.setAccessible(true);
      return returnType.cast(method.invoke(target, arg1, arg2, arg3));
    } catch (Exception e) {
      throw new IllegalStateException("Failed to invoke " + name, e);
    }
  }
}
