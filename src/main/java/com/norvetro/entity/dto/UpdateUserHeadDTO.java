/*
 * Carries the new image URL for a change of user avatar.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 修改用户头像
 */
@Data
@ApiModel("修改用户头像请求实体")
public class UpdateUserHeadDTO implements Serializable {

    @ApiModelProperty("头像地址")
    private String headImageUrl;

}
