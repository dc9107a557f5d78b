/*
 * Serializable view of one order line item in a paged order listing, holding product, SKU, price,
 * quantity, refund and supplier data. Lombok's @Data generates most accessors, but three are
 * written by hand and derive values from other fields. The refund status text comes from the
 * numeric code through an enum lookup, and the total cost comes from unit cost times quantity;
 * both are computed on each get. Setting the pickup time string also stores its millisecond
 * timestamp, so those two fields stay in step only when this setter is used.
 */
package com.norvetro.entity.vo;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.norvetro.entity.enums.ThirdFrameworkOrderRetiredStatusEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @description: 架构组--订单--商品
 **/
@Data
@ApiModel("架构组--订单--商品")
public class FrameworkOrderListPageChildVO implements Serializable {

    @ApiModelProperty("订单明细ID")
    private String id;

    @ApiModelProperty("商品ID")
    private String commodityId;

    @ApiModelProperty("商品原价")
    private Double originalPrice;

    @ApiModelProperty("单价")
    private Double price;

    @ApiModelProperty("实付款金额")
    private Double actualAmount;

    @ApiModelProperty("数量")
    private Integer quantity;

    @ApiModelProperty("商品标题")
    private String title;

    @ApiModelProperty("商品主图")
    private String picUrl;

    @ApiModelProperty("SKUID")
    private String skuId;

    @ApiModelProperty("SKU标题")
    private String skuTitle;

    @ApiModelProperty("退货退款状态 0：未退，1：全退， 2：部分退")
    private Integer retiredStatus;

    @ApiModelProperty("售后状态 0：未售后，1：售后中，2：售后完成，3：售后拒绝")
    private Integer refundStatus;

    @ApiModelProperty("供应商")
    private String supplierId;

    @ApiModelProperty("成本价")
    private Double costPrice;

    @ApiModelProperty("总成本价")
    private Double costTotal;

    @ApiModelProperty("1-普通商品；2-秒杀商品；3-新人专属；4-团长专属；5-预售  枚举GoodTypeEnum")
    private Integer skuType;

    @ApiModelProperty("预计提货时间")
    private String estimatePickupTime;

    @ApiModelProperty("产品线类型  枚举ThirdFrameworkOrderBusinessTypeEnum")
    private Integer businessType;

    @ApiModelProperty("父级商品ID")
    private String parentCommodityId;

    @ApiModelProperty("集团成本价")
    private Double corpOriginalPrice;

    @ApiModelProperty("退货退款状态 0：未退，1：全退， 2：部分退")
    private String retiredStatusStr;

    @ApiModelProperty("预计提货时间")
    private Long pickUpTime;

    /**
     * The field of the same name is never read here, so a value passed to the generated setter
     * does not change what callers get back.
     */
    public String getRetiredStatusStr() {
        return ThirdFrameworkOrderRetiredStatusEnum.getMsgByCode(retiredStatus);
    }

    /**
     * Also fills pickUpTime with the parsed timestamp in milliseconds, or null when there is no time.
     */
    public void setEstimatePickupTime(String estimatePickupTime) {
        // Blank covers null, empty and whitespace-only text. Any other text must match the
        // year-month-day hour:minute:second pattern for the parse to succeed.
        Long time = StrUtil.isBlank(estimatePickupTime) ? null : DateUtil.parse(estimatePickupTime, "yyyy-MM-dd HH:mm:ss").getTime();
        this.pickUpTime = time;
        this.estimatePickupTime = estimatePickupTime;
    }

    public Double getCostTotal() {
        // Always recomputed from costPrice times quantity, so a stored costTotal is ignored. For
        // example, 12.5 and 3 give 37.5. If either field is null, so is the total.
        return this.costPrice == null || this.quantity == null ? null : this.costPrice * this.quantity;
    }
}
