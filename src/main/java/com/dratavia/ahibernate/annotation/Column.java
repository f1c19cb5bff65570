/*
 * Marks a field as mapped to a column, with an optional name and length, kept at runtime for
 * reflection.
 */
package com.dratavia.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.FIELD})
public @interface Column
{
	String name() default "";
	
	/* 用于字符或字符串类型 */
	int length() default 0;
	
}
