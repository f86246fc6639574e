/*
 * Reads one field of an object by reflection after lifting access checks, so private fields can be
 * read too. A null class and any error thrown during lookup or reading both turn into a null
 * result. Callers therefore cannot tell a failure from a field whose value is null.
 */
package unnamed;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 反射工具类
 * 提供通过反射获取对象字段值的方法
 */
public class ReflectionUtils {

    /**
     * 获取对象指定字段的值
     * 通过反射获取对象中任意字段的值，包括私有字段
     * 
     * @param obj 目标对象
     * @param clazz 对象的类类型
     * @param fieldName 字段名称
     * @return 字段值，如果获取失败则返回null
     */
    public static Object getFieldValue(Object obj, Class<?> clazz, String fieldName) {
        long startTime = System.currentTimeMillis();
        // 参数有效性检查
        if (clazz == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674299744L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // getDeclaredField only sees fields declared on clazz itself, not inherited ones, so pass
        // the declaring class. A null or unknown fieldName throws and ends as null. The catch
        // takes Throwable, so Errors are swallowed as well as exceptions.
        try {
            // 获取指定字段并设置为可访问
            Field field = clazz.getDeclaredField(fieldName);
            // For a static field obj may be null. For an instance field obj must be an instance of
            // clazz, otherwise get throws and the method returns null.
            field.setAccessible(true);
            // 返回字段的值
            Object returnValue = field.get(obj);
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674299744L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        } catch (Throwable ignored) {
            // 捕获所有异常，包括Error
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1685674299744L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

}
