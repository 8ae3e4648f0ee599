/*
 * Field annotation kept at runtime. It gives a required column name, an optional type that
 * defaults to empty, and an optional length that defaults to 0.
 */
package com.torsarex.framework.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    public String name();

    public String type() default "";

    public int length() default 0;

}
