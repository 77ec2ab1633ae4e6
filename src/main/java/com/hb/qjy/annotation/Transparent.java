package com.hb.qjy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义树形数据透明字段注解
 */


@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)

public @interface Transparent {

}
