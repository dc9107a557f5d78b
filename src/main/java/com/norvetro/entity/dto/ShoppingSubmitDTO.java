/*
 * Carries an order submission: total and paid amounts, the list of goods, the pickup person,
 * receipt address ID, group type, and leader, mobile and sharer details. Lombok generates
 * accessors for the public and private fields alike.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

@Data
@ApiModel("提交订单DTO")
public class ShoppingSubmitDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("订单总金额")
    @NotNull(message = "订单总金额不能为空")
    public Double orderAmount;
    @ApiModelProperty("订单实付金额")
    @NotNull(message = "实付金额金额不能为空")
    public Double actualAmount;
    /**
     * Starts as an empty string, so it is not null unless a caller sets it to null.
     */
    @ApiModelProperty("备注")
    private String remark = "";
    @ApiModelProperty("类型（1-社区团购；2-直邮；3=课代表）")
    private Integer goodGroup;
    @ApiModelProperty("提货人")
    public TakeGoodsPeopleDTO takeGoodsPeople;
    @ApiModelProperty("收货地址ID")
    private String receiptId;
    @ApiModelProperty("商品集合")
    private List<BaseShoppingCarBasisInfoDTO> shoppingList;
    @ApiModelProperty("团长ID")
    private String leaderId;
    @ApiModelProperty("注册手机号码")
    private String mobile;
    @ApiModelProperty("分享人id")
    private String shareId;
}
