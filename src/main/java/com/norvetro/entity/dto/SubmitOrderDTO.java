/*
 * Order submission holding amounts in yuan as Double, a quantity, the SKU, and the delivery name,
 * phone and address split into province, city and district.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("订单提交")
public class SubmitOrderDTO implements Serializable {

    /**
     * The total and paid amounts are sent as separate values; this class neither relates nor
     * checks them.
     */
    @ApiModelProperty("订单总金额(元)")
    private Double orderAmount;

    @ApiModelProperty("订单实付金额(元)")
    private Double actualAmount;

    @ApiModelProperty("商品数量")
    private Integer number;

    @ApiModelProperty("skuId")
    private String skuId;

    @ApiModelProperty("收货人姓名")
    private String name;

    @ApiModelProperty("收货人电话")
    private String mobile;

    @ApiModelProperty("省")
    private String province;

    @ApiModelProperty("市")
    private String city;

    @ApiModelProperty("区")
    private String district;

    @ApiModelProperty("详细地址")
    private String address;
}
