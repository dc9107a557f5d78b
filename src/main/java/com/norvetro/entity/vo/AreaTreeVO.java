/*
 * One area node made of an id and a name; new AreaTreeVO(id, name) sets both, and the no-args
 * constructor allows filling through setters.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("省市区信息")
public class AreaTreeVO implements Serializable {

    @ApiModelProperty("区域ID")
    private Long id;

    @ApiModelProperty("区域名称")
    private String name;
}
