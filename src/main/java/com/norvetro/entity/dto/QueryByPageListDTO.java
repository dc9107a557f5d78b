/*
 * Holds the page number and page size for a paged query; Lombok setters return the object itself,
 * so calls can be chained.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 分页查询请求参数
 *
 */
@Data
@ApiModel("分页查询请求参数")
@Accessors(chain = true)
public class QueryByPageListDTO {

    /**
     * Both fields are primitive ints, so a value the client leaves out reads as 0, not null.
     */
    @ApiModelProperty("当前页数")
    private int pageNo;

    @ApiModelProperty("记录条数")
    private int pageSize;

}
