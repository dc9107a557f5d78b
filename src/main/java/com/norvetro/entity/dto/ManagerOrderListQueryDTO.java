/*
 * Backstage order filter whose fields carry @ParamsField marks that name a target field and, where
 * given, a comparison sign for that field.
 */
package com.norvetro.entity.dto;

import com.norvetro.config.ParamsField;
import com.norvetro.entity.enums.ParamsFieldEnum;

import lombok.Data;

/**
 * 后台订单检索条件, 由 paramConversion 按注解转换
 */
@Data
public class ManagerOrderListQueryDTO {

    private Integer pageNum;

    private Integer pageSize;

    /**
     * beginTime and endTime both target orderTime, one with gte and one with lte, so together they
     * bound a closed time range.
     */
    @ParamsField(type = ParamsFieldEnum.SEARCH_DATE_FIELD, field = "orderTime", sign = "gte")
    private Long beginTime;

    @ParamsField(type = ParamsFieldEnum.SEARCH_DATE_FIELD, field = "orderTime", sign = "lte")
    private Long endTime;

    @ParamsField(field = "developerId")
    private Integer developerId;

    @ParamsField(field = "orderStatus")
    private Integer orderStatus;

    @ParamsField(field = "payStatus")
    private Integer payStatus;

    /**
     * Targets developerId like the field above but with sign ne, so it excludes one developer
     * instead of matching one.
     */
    @ParamsField(field = "developerId", sign = "ne")
    private Integer noPayDeveloperId;
}
