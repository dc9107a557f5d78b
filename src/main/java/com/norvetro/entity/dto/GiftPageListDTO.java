/*
 * Paging parameters for the gift list query. The defaults apply whenever the JSON omits a field.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 *
 * 礼品列表查询
 *
 */
@Data
@ApiModel(value = "礼品列表查询")
public class GiftPageListDTO implements Serializable {
    @ApiModelProperty(value = "页码")
    private int pageNum = 1;

    /**
     * The default of 999 means a request without paging fields returns up to 999 gifts on page 1.
     */
    @ApiModelProperty(value = "每页数量")
    private int pageSize = 999;

}
