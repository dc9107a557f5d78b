/*
 * Request naming one stored file by its object name, which is carried in the field called html.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("获取oss内容")
public class GetOssDTO implements Serializable {

    @ApiModelProperty("oss文件名")
    private String html;
}
