/*
 * Direct-upload grant for the browser, holding the access key id, the encoded policy and its
 * signature, the target directory, the upload host and the expiry, all as strings.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("OSS浏览器直传TOKEN")
public class WebAppOSSTokenVO implements Serializable {

    @ApiModelProperty("AccessKeyId")
    private String accessid;

    @ApiModelProperty("Base64编码的上传策略")
    private String policy;

    @ApiModelProperty("策略签名")
    private String signature;

    @ApiModelProperty("上传目录")
    private String dir;

    @ApiModelProperty("上传地址")
    private String host;

    /**
     * Seconds held as a string, so a caller must parse it before comparing it with a clock.
     */
    @ApiModelProperty("过期时间, 秒")
    private String expire;
}
