/*
 * Marks a field or method as the identifier, with an optional name and an auto-generation flag,
 * kept at runtime.
 */
package com.dratavia.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD, ElementType.FIELD})
public @interface Id
{
	//id名
	String name() default "";
	
	//是否自动生成
	boolean autoGenerate() default false;
}
