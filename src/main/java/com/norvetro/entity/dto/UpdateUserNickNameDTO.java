/*
 * Request body holding only the new nickname; no length or blank check happens here.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("修改用户昵称请求实体")
public class UpdateUserNickNameDTO implements Serializable {

    @ApiModelProperty("昵称")
    private String nickName;
}
