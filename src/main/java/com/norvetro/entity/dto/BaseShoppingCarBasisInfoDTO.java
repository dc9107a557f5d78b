/*
 * Describes one shopping cart line: product, quantity, optional SKU, stock flag and store. Its
 * toString builds the key that identifies the line.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 *
 * 购物车商品基本信息
 *
 */
@Data
@ApiModel(value = "购物车商品基本信息")
public class BaseShoppingCarBasisInfoDTO implements Serializable {

    /**
     * 无规格类商品约定的key
     */
    public static final String SKU_GOODS = "goodSsku";

    @ApiModelProperty(value = "商品ID")
    @NotNull(message = "商品ID不能为空")
    public Long goodsId;

    @NotNull(message = "商品数量不能为空")
    @ApiModelProperty(value = "商品数量")
    public Integer number;

    @ApiModelProperty(value = "skuid")
    public Long skuId;

    /**
     * Defaults to true, so a line counts as in stock unless the field is set false.
     */
    @ApiModelProperty(value = "true:有库存,false:库存紧张")
    public boolean stock = true;

    @ApiModelProperty(value = "店铺ID")
    public String storeId;

    /**
     * 商品ID和规格ID拼接
     *
     */
    @Override
    public String toString() {
        // With goodsId 12 and skuId 34 the key is "12:34". With a null skuId it is "12:goodSsku",
        // so unspecified lines of one product share a key.
        return goodsId + ":" + (skuId == null ? SKU_GOODS : skuId);
    }
}
