package com.mobvista.msdk.mvjscommon.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class a_2Test {

    static class Target {
        private String greet(String name) {
            return "hi " + name;
        }
    }

    static class Child extends Target {
    }

    @Test
    public void loadsAClassAndInvokesItsPrivateMethod() throws Throwable {
        a_2.c<Object> cls = a_2.a(getClass().getClassLoader(), Target.class.getName());
        a_2.d method = cls.a("greet", String.class);

        assertEquals("hi you", method.a(new Target(), "you"));
    }

    @Test
    public void errorsAreThrownToTheCallerWithTheirCause() {
        try {
            a_2.a(getClass().getClassLoader(), "no.such.Clazz");
            fail();
        } catch (a_2.b.a_3 e) {
            assertTrue(e.getCause() instanceof ClassNotFoundException);
            assertTrue(e.toString().contains("no.such.Clazz"));
        }
        // only methods declared on the class itself are found
        try {
            a_2.a(getClass().getClassLoader(), Child.class.getName()).a("greet", String.class);
            fail();
        } catch (a_2.b.a_3 e) {
            assertTrue(e.getCause() instanceof NoSuchMethodException);
        }
    }
}
