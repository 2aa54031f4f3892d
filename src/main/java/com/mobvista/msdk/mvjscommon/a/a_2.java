/*
 * Loads a class by name through a given ClassLoader, looks up one of its declared methods by name
 * and parameter types, makes it accessible and invokes it. Every lookup failure is wrapped in
 * b.a_3 and passed to b(), which throws it unless the static handler a accepts it. When the
 * handler accepts a failure, the wrappers c and d can end up holding null.
 */
package com.mobvista.msdk.mvjscommon.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射助手
 */
public class a_2 {

    /**
     * Optional failure handler used by b(); while it is null, every failure is thrown.
     */
    private static a_3 a;

    /**
     * 加载Class
     */
    public static <T> c<T> a(ClassLoader classLoader, String className)
            throws b.a_3 {
        Class<T> clazz = null;
        try {
            clazz = (Class<T>) classLoader.loadClass(className);
        } catch (Exception e) {
            // If the handler swallows the failure, clazz stays null and the returned wrapper holds
            // a null class.
            b(new b.a_3(e));
        }
        return new c<>(clazz);
    }

    /**
     * 错误处理
     */
    private static void b(b.a_3 rfe)
            throws b.a_3 {
        // A failure is suppressed only when a handler is set and its a(...) returns true.
        if (a == null || !a.a(rfe)) {
            throw rfe;
        }
    }

    /**
     * Class包装
     */
    public static class c<C> {
        protected Class<C> a;

        public c(Class<C> clazz) {
            this.a = clazz;
        }

        /**
         * 获取方法
         */
        public d a(String name, Class<?>... params)
                throws b.a_3 {
            // A modifier mask of 0 skips the modifier check in d's constructor.
            return new d(a, name, params, 0);
        }
    }

    /**
     * Method包装
     */
    public static class d {
        protected final Method a;

        /**
         * hasModifiers is a bitmask of java.lang.reflect.Modifier flags, and all of its bits must
         * be present. Example: PUBLIC|STATIC = 1|8 = 9; a method with modifiers 1 gives 1 & 9 = 1,
         * not 9, so it fails.
         */
        d(Class<?> clazz, String methodName, Class<?>[] parameterTypes, int hasModifiers)
                throws b.a_3 {
            Method m = null;
            try {
                if (null == clazz) {
                    m = null;
                } else {
                    m = clazz.getDeclaredMethod(methodName, parameterTypes);
                    if (hasModifiers > 0) {
                        int modifiers = m.getModifiers();
                        if ((modifiers & hasModifiers) != hasModifiers) {
                            b(new b.a_3(m + " does not match modifiers: " + hasModifiers));
                        }
                    }
                    // Lets private or protected methods be invoked later through a(Object,
                    // Object...).
                    m.setAccessible(true);
                }
            } catch (NoSuchMethodException e) {
                b.a_3 throwable = new b.a_3(e);
                throwable.a(clazz);
                throwable.a(methodName);
                b(throwable);
            } finally {
                // When the handler swallows a failure, the field still gets set here: null if no
                // method was found, or the found method if only the modifier check failed.
                a = m;
            }
        }

        public Object a(Object receiver, Object... args) throws IllegalArgumentException, InvocationTargetException {
            Object result = null;
            try {
                // An IllegalAccessException is printed and null is returned; an
                // InvocationTargetException from the target reaches the caller.
                result = a.invoke(receiver, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return result;
        }

        public Method a() {
            return a;
        }
    }

    /**
     * 异常处理接口
     */
    public interface a_3 {
        boolean a(b.a_3 e);
    }

    /**
     * 异常
     */
    public static abstract class b {
        public static class a_3 extends Throwable {
            private Class<?> a;
            private String b;

            public a_3(Exception e) {
                super(e);
            }

            public a_3(String s) {
                super(s);
            }

            public void a(Class<?> clazz) {
                this.a = clazz;
            }

            public void a(String name) {
                this.b = name;
            }

            @Override
            public String toString() {
                // With a cause, the output is this class name, ": " and the cause, e.g.
                // "...$b$a_3: java.lang.NoSuchMethodException: x".
                return this.getCause() != null ? (getClass().getName() + ": " + getCause()) : super.toString();
            }
        }
    }
}
