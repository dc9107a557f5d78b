/*
 * Holds rows as plain Object, so each row must be converted before typed use; total is a boxed
 * Long.
 */
package com.norvetro.entity.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 架构组--订单检索分页, 列表按 ManagerQueryListVO 读取
 */
@Data
public class FrameworkOrderListPageVO implements Serializable {

    private List<Object> list;

    private Long total;
}
