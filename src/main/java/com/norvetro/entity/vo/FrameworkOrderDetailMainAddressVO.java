/*
 * An order's delivery address as recipient, phone and one full address string, not split into
 * province, city and district.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("订单收货地址")
public class FrameworkOrderDetailMainAddressVO implements Serializable {

    @ApiModelProperty("收货人")
    private String name;

    @ApiModelProperty("收货人电话")
    private String mobile;

    @ApiModelProperty("详细地址")
    private String address;
}
