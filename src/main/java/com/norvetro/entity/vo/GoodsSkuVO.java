/*
 * Carries one SKU's identity, business type, prices, purchase limits, stock counts, status, sort
 * order and image for API responses. Lombok @Data generates getters, setters, equals, hashCode and
 * toString. @Accessors(chain = true) makes each setter return this, so setters can be chained in
 * one expression. It implements Serializable so instances can be serialized.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel(value = "sku")
public class GoodsSkuVO implements Serializable {

    @ApiModelProperty(value = "skuId")
    private Long skuId;

    @ApiModelProperty("业务类型（1-普通商品；2-秒杀商品；3-新人专属；4-团长专属）")
    private Integer type;

    @ApiModelProperty(value = "sku名称")
    private String name;

    @ApiModelProperty("商品属性表ID，多个以逗号分隔")
    private String specJoinId;

    /**
     * All four prices use primitive double, so an unset price reads as 0.0, while the Integer
     * fields read as null.
     */
    @ApiModelProperty(value = "原价")
    private double originalPrice;

    @ApiModelProperty(value = "销售价")
    private double price;

    @ApiModelProperty(value = "成本价")
    private double costPrice;

    /**
     * Has no ApiModelProperty, so unlike the other fields it gets no Swagger description.
     */
    private Long goodsShowEndTime;

    @ApiModelProperty(value = "最低起购数量")
    private Integer buyMinNumber;

    @ApiModelProperty(value = "最大购买数量（等于0则不限）")
    private Integer buyMaxNumber;

    @ApiModelProperty("每人的限购数量（0为不限）")
    private Integer restrictQty;

    @ApiModelProperty("是否可以取消订单（0-不可以；1-可以）")
    private Integer isCancel;

    @ApiModelProperty(value = "可用库存")
    private Integer usableQty;

    @ApiModelProperty(value = "现货库存")
    private Integer currentQty;

    @ApiModelProperty(value = "总库存")
    private Integer totalQty;

    @ApiModelProperty("商品状态：0-待审核；1-上架；2-预上架；-1-下架；-2-冻结")
    private Integer status;

    @ApiModelProperty("sku排序")
    private Integer sort;

    @ApiModelProperty(value = "sku图片")
    private String image;

    @ApiModelProperty(value = "推广费")
    private double groupPrice;

}
