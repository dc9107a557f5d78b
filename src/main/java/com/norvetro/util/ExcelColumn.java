/*
 * Marks a field as an exported spreadsheet column; runtime retention lets ExcelUtils read it by
 * reflection.
 */
package com.norvetro.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 导出Excel列
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExcelColumn {
    /**
     * ExcelUtils only sorts by this, so gaps collapse: columns 1, 3 and 7 land in cells 0, 1 and
     * 2.
     */
    int col(); //列序号, 从1开始

    String value(); //列标题
}
