package com.yy.ent.commons.base.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Exclude注解, 用于注解一个bean类, 使该bean类不被依赖注入
 */


@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Exclude {
    /**
     * @return 返回该bean类的别名id
     */
    String id() default "";
}
