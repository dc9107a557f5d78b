package com.norvetro.entity.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so a new
 * field joins equality and the printed form.
 */
@Data
public class FrameworkOrderDetailPageMainVO implements Serializable {

  private String id; //订单Id

  private String sellerId; //卖家Id

  private String buyerId; //买家Id

  private String leaderId; //团长Id

  private String orderNo; //订单编号

  private String tradeNo; //交易流水号

  private Double orderAmount; //订单金额

  private Double actualAmount; //实付

  /**
   * Boxed types mean status fields stay null when unset instead of defaulting to zero.
   */
  private Integer orderStatus; //订单状态

  private String orderStatusStr; //订单状态描述

  private String nickname; //昵称

  private String headimgurl; //头像

  private String mobile; //电话

  private String orderTime; //下单时间

  private String pickTime; //提货时间

  private Integer payStatus; //支付状态

  private String payWay; //支付方式

  private String payTime; //支付时间

  private String payNo; //支付单号

  private Double freight; //运费

  private String remark; //买家留言

  private String expressNumber; //物流编号

  private String expressCompany; //物流公司

  private String expressNote; //物流备注

  private String deliveryTime; //发货(提货)时间

  private String finishedTime; //交易完成时间

  private Integer retiredStatus; //公益状态

  private Integer refundStatus; //退款状态

  private Integer stockOutEventType; //临时调度状态

  private Integer orderType; //订单类型

  private List<OrderListPageChildVO> detailsList; //订单详情集合

  private Integer cancelType; //用户取消订单类型

  private String developerId; //开发人ID

  private Long currentTime; // 当前系统时间戳

  /**
   * Held as a Long like currentTime, unlike the other times, which are strings.
   */
  private Long closeTime; // 订单关闭时间

}
