package com.yy.ent.commons.base.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Bean注解, 用于注解一个bean类, 使该bean类可以被依赖注入
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Bean {
    /**
     * @return 返回该bean类的别名id, 供被依赖注入属性查找使用
     */
    String id() default "";
}
