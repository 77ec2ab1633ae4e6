/*
 * Marks fields or methods with a name and a default value, both of which reflection can read at
 * runtime.
 */
package com.hb.qjy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解
 * @Target 说明了Annotation所修饰的对象范围：方法和类的字段
 * @Retention 定义了该Annotation的生命周期：运行时
 *           VM将在RUNTIME期间保留注释，因此可以反射性地读取。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD,ElementType.FIELD})
public @interface TAField {
    // Both elements may be omitted where the annotation is applied.
    String name() default "";
    String defaultValue() default "";
}
