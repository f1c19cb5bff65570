/*
 * Marks a field or method as a one-to-many relation, kept at runtime for reflection.
 */
package com.dratavia.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD, ElementType.FIELD})
public @interface OneToMany
{
	// An annotation element cannot default to null, so void.class stands for no target given.
	Class targetEntity() default void.class;
	
	String mappedBy() default "";
}
