package com.norvetro.entity.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 架构组--订单检索条件
 */
@Data
public class FrameworkOrderSearchConditionDTO implements Serializable {

    private String type; //nested: 明细列表字段

    private String field; //字段名

    private String condition; //eq, ne, gt, gte, lt, lte

    private Object value;
}
