/*
 * Request body naming a single product by its id.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@ApiModel(value = "获取商品详情")
public class GetGoodsDetailDTO implements Serializable{

    /**
     * Held as a String, unlike the Long goodsId in the cart DTO.
     */
    @ApiModelProperty(value = "商品Id")
    private String goodId;
}
