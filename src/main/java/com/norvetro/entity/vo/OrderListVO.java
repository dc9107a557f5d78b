package com.norvetro.entity.vo;

import java.io.Serializable;

/**
 * 我的订单列表
 */
public class OrderListVO implements Serializable {

}
