/*
 * A field-only marker that is kept at runtime and carries no values, so only its presence on a
 * field can be read.
 */
package com.hb.qjy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/**
 * 自定义树形数据id字段注解
 */
/**
 * Id节点 注解
 */
public @interface TreeNodeId {
}
