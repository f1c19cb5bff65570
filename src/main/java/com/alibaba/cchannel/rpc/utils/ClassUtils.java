/*
 * Sorts Java types, identified by class name, into String, primitives and their boxed wrappers.
 * Each isX predicate compares a name against the cached Class.getName() of a primitive (such as
 * "int") and its wrapper ("java.lang.Integer"). isPrimitiveType combines these checks for a Class,
 * and isSimpleObject applies them to an object's runtime class.
 */
package com.alibaba.cchannel.rpc.utils;

public class ClassUtils {
	/**
	 * Names are computed once at class load, so each predicate is just one or two string
	 * comparisons.
	 */
	static final String stringClassName          = String.class.getName();
    static final String byteClassName            = byte.class.getName();
    static final String byteWrapperClassName     = Byte.class.getName();
    static final String shortClassName           = short.class.getName();
    static final String shortWrapperClassName    = Short.class.getName();
    static final String intClassName             = int.class.getName();
    static final String integerClassName         = Integer.class.getName();
    static final String longClassName            = long.class.getName();
    static final String longWrapperClassName     = Long.class.getName();
    static final String charClassName            = char.class.getName();
    static final String characterClassName       = Character.class.getName();
    static final String floatClassName           = float.class.getName();
    static final String floatWrapperClassName    = Float.class.getName();
    static final String doubleClassName          = double.class.getName();
    static final String doubleWrapperClassName   = Double.class.getName();
    static final String booleanClassName         = boolean.class.getName();
    static final String booleanWrapperClassName  = Boolean.class.getName();
	
	/**
	 * Every predicate calls equals on its argument, so a null name throws NullPointerException.
	 */
	public static boolean isBoolean(String className) {
	    return className.equals(booleanClassName) || className.equals(booleanWrapperClassName);
	}

	public static boolean isByte(String className) {
	    return className.equals(byteClassName) || className.equals(byteWrapperClassName);
	}

	public static boolean isChar(String className) {
	    return className.equals(charClassName) || className.equals(characterClassName);
	}

	public static boolean isDouble(String className) {
	    return className.equals(doubleClassName) || className.equals(doubleWrapperClassName);
	}

	public static boolean isFloat(String className) {
	    return className.equals(floatClassName) || className.equals(floatWrapperClassName);
	}

	public static boolean isInteger(String className) {
	    return className.equals(intClassName) || className.equals(integerClassName);
	}

	public static boolean isLong(String className) {
	    return className.equals(longClassName) || className.equals(longWrapperClassName);
	}

	/**
	 * True for String, every primitive class including void, and the eight wrappers. For example,
	 * Integer.class yields "java.lang.Integer", which isInteger matches, while Number.class or
	 * int[].class ("[I") yields false.
	 */
	public static boolean isPrimitiveType(Class<?> clazz) {
	    String className = clazz.getName();

	    // The name checks are needed for String and the wrappers, since isPrimitive is true only
	    // for the primitive classes themselves.
	    if (clazz.isPrimitive() || isString(className) || isByte(className) || isShort(className) || isInteger(className) || isLong(className)
	        || isChar(className) || isFloat(className) || isDouble(className) || isBoolean(className)) {
	        return true;
	    }

	    return false;
	}

	public static boolean isShort(String className) {
	    return className.equals(shortClassName) || className.equals(shortWrapperClassName);
	}

	/**
	 * getClass never returns a primitive class, so a boxed value such as Integer 5 matches by
	 * wrapper name. A null instance is rejected with IllegalArgumentException before getClass
	 * could fail.
	 */
	public static final boolean isSimpleObject(Object instance) {
	    if (instance == null) throw new IllegalArgumentException("instance is null.");
	    return isPrimitiveType(instance.getClass());
	}
	
	public static boolean isString(String className) {
	    return className.equals(stringClassName);
	}
}
