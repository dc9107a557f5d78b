/*
 * Carries one page of rows with its page number, page size and the overall row count.
 */
package com.norvetro.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果
 */
@Data
@ApiModel("分页结果")
public class Pager<T> implements Serializable {

    @ApiModelProperty("当前页")
    private Integer currentPage;

    @ApiModelProperty("每页条数")
    private Integer pageSize;

    /**
     * A primitive int, so an unset total reads as 0, while the boxed paging fields read as null.
     */
    @ApiModelProperty("总条数")
    private int total;

    @ApiModelProperty("当前页数据")
    private List<T> content;
}
