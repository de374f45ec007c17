/*
 * Marks a field for injection and is kept at run time so reflection can read it; id and instance
 * default to empty and Object, isSingle to true.
 */
package com.yy.ent.commons.base.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Inject注解, 用于注解一个bean类的属性, 被注解的bean属性会被依赖注入对应的Bean
 */


@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {

    String id() default "";

    boolean isSingle() default true;

    Class<?> instance() default Object.class;

}
