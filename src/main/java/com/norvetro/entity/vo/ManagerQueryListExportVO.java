/*
 * Holds one order-list row for a spreadsheet export. Every field is a String, so numbers, status
 * codes and times must be formatted as text before they are set. Each field's ExcelColumn gives a
 * col number, 1 to 10 with no gaps, and the header text for its column. Lombok @Data supplies the
 * accessors.
 */
package com.norvetro.entity.vo;

import com.norvetro.util.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("订单列表分页列表导出")
public class ManagerQueryListExportVO {

    @ApiModelProperty("订单编号")
    @ExcelColumn(col = 1, value = "订单编号")
    private String orderNo;

    /**
     * Holds text rather than the numeric code listed in the description, so the code must be
     * turned into a string before export.
     */
    @ApiModelProperty("订单状态  0：待付款，1：待发货， 2：待收货， 3：已完成， 4：已取消，10：待确认")
    @ExcelColumn(col = 2, value = "订单状态")
    private String orderStatusStr;

    @ApiModelProperty("商品名称")
    @ExcelColumn(col = 3, value = "商品名称")
    private String goodTitle;

    @ApiModelProperty("商品价格")
    @ExcelColumn(col = 4, value = "商品价格")
    private String goodPrice;

    @ApiModelProperty("创建时间")
    @ExcelColumn(col = 5, value = "创建时间")
    private String createTime;

    @ApiModelProperty("下单时间")
    @ExcelColumn(col = 6, value = "下单时间")
    private String orderTime;

    /**
     * The ordering account is stored under the name mobile.
     */
    @ApiModelProperty("下单账户")
    @ExcelColumn(col = 7, value = "下单账户")
    private String mobile;

    /**
     * 收货人
     */
    @ApiModelProperty("收货人")
    @ExcelColumn(col = 8, value = "收货人")
    private String addressName;

    /**
     * 收货人电话
     */
    @ApiModelProperty("收货人电话")
    @ExcelColumn(col = 9, value = "收货人电话")
    private String addressMobile;

    /**
     * 详细地址
     */
    @ApiModelProperty("收货地址")
    @ExcelColumn(col = 10, value = "收货地址")
    private String address;
}
