/*
 * Carries one item row of an order list page as a serializable value object with no logic of its
 * own; Lombok's @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.norvetro.entity.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class OrderListPageChildVO implements Serializable {
    private String id;
    private String commodityId;
    /**
     * Amounts are boxed Double, so an unset price reads as null rather than zero.
     */
    private Double originalPrice;
    private Double price;
    private Double actualAmount;
    /**
     * Boxed Integer, so an unset quantity is null, not zero.
     */
    private Integer quantity;
    private String title;
    private String picUrl;
    private String skuId;
    private String skuTitle;
    private Integer refundStatus;
    private String supplierId;
    private Double costPrice;
    private Double costTotal;

    /**
     * sku类型
     * 0标准品，1行业品，2对公
     */
    private Integer skuType;

    /**
     * yyyyMMdd
     */
    private String estimatePickupTime;

    /**
     * 业务类型 1线上行业品 2 非线上行业品
     */
    private Integer businessType;

    /**
     * 父商品id
     */
    private String parentCommodityId;

    /**
     * 行业品 对公 原价
     */
    private Double corpOriginalPrice;
    /**
     * 行业品 对公目录退市状态
     */
    private String retiredStatusStr;
}
