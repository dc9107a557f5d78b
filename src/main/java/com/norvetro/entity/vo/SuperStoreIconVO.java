/*
 * A shortcut icon with a name, an image address and a target link; only the all-args constructor
 * exists, so callers pass all three in that order.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.io.Serializable;

@Data
@AllArgsConstructor
@ApiModel("超级店铺图标")
public class SuperStoreIconVO implements Serializable {

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("图标地址")
    private String iconUrl;

    @ApiModelProperty("跳转地址")
    private String linkUrl;
}
