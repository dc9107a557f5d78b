/*
 * Request holding the parent area id whose children are wanted; the id is a string, while
 * AreaTreeVO ids are Long.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("获取省市区信息")
public class GetAreaByParentDTO implements Serializable {

    @ApiModelProperty("父节点ID, 0 为省级")
    private String parentId;
}
