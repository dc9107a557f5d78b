/*
 * One row of a paged order list, with identifiers, amounts, status, buyer display data, payment
 * reference and item details; Lombok generates the accessors.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description: 订单列表分页列表
 */
@ApiModel("订单列表分页列表")
@Data
public class QueryListVO  {
    @ApiModelProperty("订单ID")
    private String id;
    @ApiModelProperty("买家ID")
    private String buyerId;
    @ApiModelProperty("订单编号")
    private String orderNo;
    @ApiModelProperty("交易编号")
    private String tradeNo;
    @ApiModelProperty("订单总金额")
    private Double orderAmount;
    @ApiModelProperty("实付款金额")
    private Double actualAmount;
    /**
     * Code 5 applies only to direct mail, where orders move from awaiting shipment to picking to
     * shipped.
     */
    @ApiModelProperty("订单状态  0：待付款，1：待发货， 2：待收货， 3：已完成， 4：已取消，5：拣货中(直邮: 待发货->拣货中->已发货)，10：待确认")
    private Integer orderStatus;
    /**
     * Text form of the status; its label lists no code 5.
     */
    @ApiModelProperty("订单状态  0：待付款，1：待发货， 2：待收货， 3：已完成， 4：已取消，10：待确认")
    private String orderStatusStr;
    @ApiModelProperty("下单时间")
    private String orderTime;
    @ApiModelProperty("支付状态 0：待支付， 1：已支付")
    private Integer payStatus;
    @ApiModelProperty("买家昵称")
    private String nickname ;
    @ApiModelProperty("买家头像URL")
    private String headimgurl ;
    @ApiModelProperty("第三方商户单号")
    private String payNo ;
    /**
     * The only field without a Swagger label.
     */
    private Integer developerId ;
    @ApiModelProperty("商品明细列表")
    private List<QueryListOrderDetailVO> detailsList ;

}
