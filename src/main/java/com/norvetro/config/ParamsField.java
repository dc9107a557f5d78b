/*
 * Runtime annotation for methods or fields that marks them as query parameters. It carries the
 * match type, the persistent field name, a comparison sign and whether null values still count as
 * query conditions.
 */
package com.norvetro.config;

import com.norvetro.entity.enums.ParamsFieldEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 查询参数注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface ParamsField {
    ParamsFieldEnum type() default ParamsFieldEnum.SEARCH_ORDINARY_FIELD;

    String field() default ""; //持久化对象字段名

    boolean isAddParam() default true;//null值参数是否当做查询条件

    String sign() default "eq";
}
