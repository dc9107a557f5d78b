/*
 * Login request body; both fields are plain strings, and blank checks happen in
 * BackstageServiceImpl, not here.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("后台用户登陆")
public class BackstageLoginDTO implements Serializable {

    @ApiModelProperty("账号")
    private String account;

    @ApiModelProperty("密码")
    private String password;
}
