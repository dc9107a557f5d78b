/*
 * Login reply holding the backstage user id; chained setters let the login service build it in a
 * single expression.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("后台用户登陆返回")
public class BackstageLoginVO implements Serializable {

    @ApiModelProperty("后台用户Id, 后台接口请求头userId")
    private String userId;
}
