/* Stand-in for the cloud channel's type-name helpers. */
package com.alibaba.cchannel.utils;

public class TypeNames {
	public static boolean isSimpleValueType(Class<?> clazz) {
		return clazz.isPrimitive() || clazz == String.class || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class;
	}

	public static boolean isStringTypeName(String name) {
		return "java.lang.String".equals(name) || "String".equals(name);
	}

	public static boolean isBooleanTypeName(String name) {
		return "boolean".equals(name) || "java.lang.Boolean".equals(name);
	}

	public static boolean isIntTypeName(String name) {
		return "int".equals(name) || "java.lang.Integer".equals(name);
	}

	public static boolean isLongTypeName(String name) {
		return "long".equals(name) || "java.lang.Long".equals(name);
	}

	public static boolean isFloatTypeName(String name) {
		return "float".equals(name) || "java.lang.Float".equals(name);
	}
}
