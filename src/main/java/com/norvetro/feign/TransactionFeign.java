/*
 * Declares a Spring Cloud OpenFeign client for order lookup, listing, payment start, purchase
 * records, cancellation and search on the transaction service. Most methods send their arguments
 * as query parameters on a POST. The exception is orderSearchList, which also sends a JSON body.
 * Every method carries appId. Replies are wrapped in OrderJsonResult, and on timeout or error
 * Feign calls TransactionFeignHystrix instead, which returns a result with code "503" and no data.
 */
package com.norvetro.feign;

import com.norvetro.entity.OrderJsonResult;
import com.norvetro.entity.dto.FrameworkOrderSearchDTO;
import com.norvetro.entity.vo.FrameworkOrderDetailPageMainVO;
import com.norvetro.entity.vo.FrameworkOrderListPageVO;
import com.norvetro.entity.vo.OrderListPageVO;
import com.norvetro.entity.vo.PurchaseRecordVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The base URL property is the same one TransactionProtoFeign uses, so both clients reach one
 * host. The fallback class must be a Spring bean for Feign to use it.
 */
@FeignClient(name = "onlineApi", url = "${third.transaction.service}", fallback = TransactionFeignHystrix.class)
public interface TransactionFeign {

    /**
     * Both orderId and appId are required, so the call always sends both query parameters.
     */
    @PostMapping("/order/get")
    OrderJsonResult<FrameworkOrderDetailPageMainVO> orderGet(
            @RequestParam("orderId") String orderId,
            @RequestParam("appId") String appId);

    /**
     * Apart from appId, every filter is optional, and a null argument leaves that parameter out of
     * the request. A call that passes only appId therefore asks the service for an unfiltered
     * page. The time bounds are plain strings, passed through unchanged, so their format is
     * whatever the service expects. Adding a filter here also means adding it, in the same
     * position, to the fallback's signature and log line.
     */
    @PostMapping("/order/queryList")
    OrderJsonResult<OrderListPageVO> orderQueryList(
            @RequestParam(value = "pageNum", required = false) Integer pageNum,
            @RequestParam(value = "pageSize", required = false) Integer pageSize,
            @RequestParam(value = "buyerId", required = false) String buyerId,
            @RequestParam(value = "orderNo", required = false) String orderNo,
            @RequestParam(value = "mobile", required = false) String mobile,
            @RequestParam(value = "orderId", required = false) String orderId,
            @RequestParam(value = "sellerId", required = false) String sellerId,
            @RequestParam(value = "leaderId", required = false) String leaderId,
            @RequestParam(value = "orderStatus", required = false) String orderStatus,
            @RequestParam(value = "payStatus", required = false) Integer payStatus,
            @RequestParam(value = "beginTime", required = false) String beginTime,
            @RequestParam(value = "endTime", required = false) String endTime,
            @RequestParam(value = "payBeginTime", required = false) String payBeginTime,
            @RequestParam(value = "payEndTime", required = false) String payEndTime,
            @RequestParam(value = "deliveryBeginTime", required = false) String deliveryBeginTime,
            @RequestParam(value = "deliveryEndTime", required = false) String deliveryEndTime,
            @RequestParam(value = "finishedBeginTime", required = false) String finishedBeginTime,
            @RequestParam(value = "finishedEndTime", required = false) String finishedEndTime,
            @RequestParam(value = "payNo", required = false) String payNo,
            @RequestParam(value = "retiredStatus", required = false) String retiredStatus,
            @RequestParam(value = "extraInfoFlag", required = false) Integer extraInfoFlag,
            @RequestParam(value = "orderType", required = false) String orderType,
            @RequestParam("appId") String appId);

    /**
     * 获取交易码
     */
    @PostMapping("/order/InitiatePayment")
    OrderJsonResult initiatePayment(
            @RequestParam("tradeNo") String tradeNo,
            @RequestParam("tradeType") String tradeType,
            @RequestParam("openid") String openid,
            @RequestParam("developerId") String developerId,
            @RequestParam("title") String title,
            @RequestParam("attach") String attach,
            @RequestParam("returnUrl") String returnUrl,
            @RequestParam("appId") String appId);

    /**
     * Unlike orderQueryList, none of these parameters is marked optional. Callers should supply
     * the paging values and both integer flags.
     */
    @PostMapping("/orderDetails/getPurchaseRecord")
    OrderJsonResult<List<PurchaseRecordVO>> getPurchaseRecord (
            @RequestParam("commodityId") String commodityId,
            @RequestParam("appId") String appId,
            @RequestParam("pageNum") Integer pageNum,
            @RequestParam("pageSize") Integer pageSize,
            @RequestParam("filterAnonymous") Integer filterAnonymous,
            @RequestParam("payStatus") Integer payStatus
            );

    /**
     * cancelType is sent as an integer query parameter alongside the order and app ids. The
     * fallback returns the raw OrderJsonResult, so callers check its code rather than read typed
     * data.
     */
    @PostMapping("/order/cancel")
    OrderJsonResult orderCancel(
            @RequestParam("orderId") String orderId,
            @RequestParam("cancelType") Integer cancelType,
            @RequestParam("appId") String appId);


    /**
     * 检索订单列表
     */
    @PostMapping("/order/search")
    OrderJsonResult<FrameworkOrderListPageVO> orderSearchList(@RequestBody FrameworkOrderSearchDTO searchDto, @RequestParam("appId") String appId);

}
