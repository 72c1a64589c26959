/*
 * Assigns a named field on an object by reflection, including non-public fields declared in
 * superclasses. setFieldValue resolves the field from the target's runtime class upward through
 * findFieldOf and findField. It opens access only when the field or its class is non-public, then
 * stores the value. A missing name raises IllegalArgumentException, while an
 * IllegalAccessException during the set is swallowed.
 */
package com.brireno.drfun.ui2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectionUtil {
    // Walks up the class hierarchy until the field is found or Object is reached.
    protected static Field findField(Class clazz, String name) {
        while (clazz != Object.class) {
            try {
                // The first class that declares the name wins, so a subclass field hides a
                // same-named superclass field.
                return clazz.getDeclaredField(name);
            }
            catch (NoSuchFieldException ex) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    protected static Field findFieldOf(Object target, String name) {
        return findField(target.getClass(), name);
    }

    protected static void makeAccessible(Field field) {
        if(!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers()))
            field.setAccessible(true);
    }
    @SuppressWarnings("rawtypes")
	public static void setFieldValue(Object target, String name, Object value) {
        Field field = findFieldOf(target, name);
        if(field == null) {
            throw new IllegalArgumentException((new StringBuilder()).append("Could not find field [").append(name).append("] on target [").append(target).append("]").toString());
        } else {
            makeAccessible(field);
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
            }
            
            return;
        }
    }

}
