package com.norvetro.entity.dto;

import java.io.Serializable;

/**
 * 我的订单查询
 */
public class OrderListQueryDTO implements Serializable {

}
