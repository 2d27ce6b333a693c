package utils;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name; failures are swallowed (null / nothing written).
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** The static field's value, or null when the class or field is not there. */
    public static Object getStaticField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Sets the named field, declared on target's class or a superclass; false when none is. */
    public static boolean setField(Object target, String fieldName, Object value) {
        for (Class<?> type = target == null ? null : target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
