package com.norvetro.entity.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 购买记录vo
 */
@Data
public class PurchaseRecordVO implements Serializable {

    /**
     * 商品ID
     */
    private String commodityId;
    /**
     * 商品skuId
     */
    private String skuId;
    /**
     * 商品规格
     */
    private String skuTitle;
    /**
     * 数量
     */
    private Integer quantity;

    /**
     * 买家ID
     */
    private String buyerId;
    /**
     * 微信名
     */
    private String nickname;
    /**
     * 头像
     */
    private String headimgurl;
    /**
     * 订单创建时间
     */
    private String createTime;
    /**
     * 订单金额
     */
    private Double orderAmount;

    /**
     * 匿名标识
     */
    private Integer anonymousFlag;

}
