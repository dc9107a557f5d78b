/*
 * Describes one gift with its IDs, image, two titles and three prices; Lombok builds the
 * accessors, and setters return this.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class GiftVO implements Serializable {
    @ApiModelProperty("礼品ID")
    private String giftId;
    @ApiModelProperty("skuId")
    private String skuId;
    @ApiModelProperty("图片地址")
    private String imgUrl;
    @ApiModelProperty("商品长标题")
    private String title;
    @ApiModelProperty("商品短标题")
    private String shortTitle;
    /**
     * Primitive double, so an unset price reads 0.0 rather than null.
     */
    @ApiModelProperty("原价")
    private double originalPrice;
    @ApiModelProperty("销售价")
    private double price;
    @ApiModelProperty("成本价")
    private double costPrice;

}
