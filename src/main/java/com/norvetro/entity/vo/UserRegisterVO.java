/*
 * Empty Lombok data class documented as the registration response; it carries no fields.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(value = "用户注册返回")
public class UserRegisterVO {

}
