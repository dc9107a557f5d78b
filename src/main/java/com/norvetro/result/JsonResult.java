/*
 * Shared reply wrapper of status, message and data; the static builders create it, and ok fills
 * status 200 and message OK from CodeEnums.SUCCESS.
 */
package com.norvetro.result;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 接口统一返回
 */
@Data
@NoArgsConstructor
@ApiModel("接口统一返回")
public class JsonResult<T> {

    @ApiModelProperty("状态码 200:成功")
    private Integer status;

    @ApiModelProperty("提示信息")
    private String msg;

    @ApiModelProperty("数据")
    private T data;

    public JsonResult(Integer status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Leaves data null; the services here pass 503 for each refused request.
     */
    public static JsonResult build(Integer status, String msg) {
        return new JsonResult<>(status, msg, null);
    }

    public static JsonResult build(Integer status, String msg, Object data) {
        return new JsonResult<>(status, msg, data);
    }

    /**
     * Delegates to ok(null), so a success without a payload carries null data.
     */
    public static JsonResult ok() {
        return ok(null);
    }

    public static JsonResult ok(Object data) {
        return new JsonResult<>(CodeEnums.SUCCESS.getCode(), CodeEnums.SUCCESS.getMsg(), data);
    }
}
