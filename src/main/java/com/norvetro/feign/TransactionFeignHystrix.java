/*
 * Serves as the fallback for TransactionFeign when a call times out or fails. Each method writes
 * its arguments to the error log and returns OrderJsonResult.build with code "503" and a short
 * message, carrying no data. A caller can tell a fallback result from a real one only by checking
 * that code. The method signatures must match TransactionFeign exactly, so a parameter added there
 * has to be added here, in the same place.
 */
package com.norvetro.feign;

import com.alibaba.fastjson.JSON;
import com.norvetro.entity.OrderJsonResult;
import com.norvetro.entity.dto.FrameworkOrderSearchDTO;
import com.norvetro.entity.vo.FrameworkOrderDetailPageMainVO;
import com.norvetro.entity.vo.FrameworkOrderListPageVO;
import com.norvetro.entity.vo.OrderListPageVO;
import com.norvetro.entity.vo.PurchaseRecordVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Registered as a bean so that Feign can find it through the fallback attribute of
 * TransactionFeign.
 */
@Component
public class TransactionFeignHystrix implements TransactionFeign {

    /**
     * This is a single static logger shared by every fallback method.
     */
    private static final Logger log = LoggerFactory.getLogger(TransactionFeignHystrix.class);

    @Override
    public OrderJsonResult<FrameworkOrderDetailPageMainVO> orderGet(String orderId, String appId) {
        log.error("[订单]超时或异常, order orderGet failed. orderId:{}, appId:{}", orderId, appId);
        // The "503" code is a string, so callers that compare codes must compare strings. The
        // generic type is inferred from the return type.
        return OrderJsonResult.build("503", "查询订单详情失败");
    }

    @Override
    public OrderJsonResult<OrderListPageVO> orderQueryList(Integer pageNum, Integer pageSize, String buyerId, String orderNo, String mobile, String orderId, String sellerId, String leaderId, String orderStatus, Integer payStatus, String beginTime, String endTime, String payBeginTime, String payEndTime, String deliveryBeginTime, String deliveryEndTime, String finishedBeginTime, String finishedEndTime, String payNo, String retiredStatus, Integer extraInfoFlag, String orderType, String appId) {
        // All 23 parameters are logged in declaration order. The number and order of placeholders
        // must stay aligned with the argument list, or values will be logged under the wrong
        // names.
        log.error("[订单]超时或异常, order list failed. pageNum:{}  pageSize:{} buyerId:{} orderNo:{} mobile:{} orderId:{} sellerId:{} leaderId:{} orderStatus:{} payStatus:{} beginTime:{} endTime:{} payBeginTime:{} payEndTime:{} deliveryBeginTime:{} deliveryEndTime:{} finishedBeginTime:{} finishedEndTime:{} payNo:{} retiredStatus:{} extraInfoFlag:{} orderType:{} appId:{}", pageNum, pageSize, buyerId, orderNo, mobile, orderId,
                sellerId, leaderId, orderStatus, payStatus, beginTime, endTime, payBeginTime, payEndTime, deliveryBeginTime, deliveryEndTime, finishedBeginTime, finishedEndTime, payNo, retiredStatus, extraInfoFlag, orderType, appId);
        return OrderJsonResult.build("503", "查询订单列表失败");
    }

    @Override
    public OrderJsonResult initiatePayment(String tradeNo, String tradeType, String openid, String developerId, String title, String attach, String returnUrl, String appId) {
        log.error("[订单]超时或异常, order initiatePayment failed. tradeNo:{} tradeType:{} openid:{} developerId:{} title:{} attach:{} returnUrl:{} appId:{}", tradeNo, tradeType, openid, developerId, title, attach, returnUrl, appId);
        // openid, title and attach are logged as given, together with the trade identifiers.
        return OrderJsonResult.build("503", "获取支付凭证失败");
    }

    @Override
    public OrderJsonResult<List<PurchaseRecordVO>> getPurchaseRecord(String commodityId, String appId, Integer pageNum, Integer pageSize, Integer filterAnonymous, Integer payStatus) {
        log.error("[订单]超时或异常, order getPurchaseRecord failed. commodityId:{} appId:{} pageNum:{} pageSize:{} filterAnonymous:{} payStatus:{}", commodityId, appId, pageNum, pageSize, filterAnonymous, payStatus);
        // This returns the same message text as orderGet, so the message alone does not show which
        // call fell back.
        return OrderJsonResult.build("503", "查询订单详情失败");
    }

    @Override
    public OrderJsonResult orderCancel(@RequestParam("orderId") String orderId, @RequestParam("cancelType") Integer cancelType, @RequestParam("appId") String appId) {
        log.error("[订单]超时或异常, order orderCancel failed. orderId:{} cancelType:{} appId:{}", orderId, cancelType, appId);
        return OrderJsonResult.build("503", "取消订单失败");
    }

    /**
     * 检索订单列表
     */
    @Override
    public OrderJsonResult<FrameworkOrderListPageVO> orderSearchList(@RequestBody FrameworkOrderSearchDTO searchDto, @RequestParam("appId") String appId) {
        // Serializes the whole search DTO to JSON with fastjson and appends it to the message
        // instead of using a placeholder. appId is not written to this log line.
        log.error("[订单]超时或异常, order orderSearchList failed. " + JSON.toJSONString(searchDto));
        return OrderJsonResult.build("503", "订单搜索失败");
    }
}
