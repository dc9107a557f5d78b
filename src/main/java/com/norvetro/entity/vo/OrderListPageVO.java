/*
 * Holds a page of untyped Object rows plus a boxed Long total; each row must be converted before
 * typed use.
 */
package com.norvetro.entity.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 交易服务订单分页, 列表按 QueryListVO 读取
 */
@Data
public class OrderListPageVO implements Serializable {

    private List<Object> list;

    private Long total;
}
