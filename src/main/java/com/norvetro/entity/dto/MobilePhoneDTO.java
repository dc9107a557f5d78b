/*
 * Describes a request for an SMS verification code; bean validation checks all three fields.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@Data
@ApiModel("请求手机短信验证码")
public class MobilePhoneDTO implements Serializable {

    @NotEmpty(message = "手机号码不能为空")
    @ApiModelProperty("手机号码")
    private String mobile;

    /**
     * Only null is rejected; values outside the documented codes 1 to 12 still pass.
     */
    @NotNull(message = "验证码类型不能为空")
    @ApiModelProperty("验证码类型 1:注册 2:登录 3:修改密码 4:忘记密码 5:修改手机号 6:支付宝绑定 7:支付宝授权 8:用户注销 9:信用卡 10:云账户 11:用户免邀请验证 12:发送邀请码")
    private Integer type;

    @NotNull(message = "图片验证码不能为空")
    @ApiModelProperty("图片验证码")
    private String verificationCode;

}
