/*
 * Order search request with paging, a free-text term, one sort field and direction, and a list of
 * field conditions.
 */
package com.norvetro.entity.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 架构组--订单检索
 */
@Data
public class FrameworkOrderSearchDTO implements Serializable {

    private Integer pageNum;

    private Integer pageSize;

    private String text; //模糊搜索内容

    private String sortField; //排序字段

    private String sortBy; //desc 降序，asc 升序

    private List<FrameworkOrderSearchConditionDTO> searchList; //检索条件
}
