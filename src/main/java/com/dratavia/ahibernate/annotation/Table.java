/*
 * Marks a class with a table name, empty by default, kept at runtime for reflection.
 */
package com.dratavia.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE})
public @interface Table
{
	String name() default "";
}
