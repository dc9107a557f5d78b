/*
 * Serves as the fallback for TransactionProtoFeign. Each of its four methods logs the request at
 * error level and returns a protobuf response with code "503" and a short failure message. Unlike
 * the user-relation fallback, these replies carry an explicit failure code, so callers can tell
 * them apart from success by checking getCode.
 */
package com.norvetro.feign;

import com.hs.transaction.proto.OrderPaymentProto;
import com.hs.transaction.proto.OrderQueryProto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Must be a Spring bean for Feign to use it as the fallback.
 */
@Component
public class TransactionProtoFeignHystrix implements TransactionProtoFeign {

    private static final Logger log = LoggerFactory.getLogger(TransactionProtoFeignHystrix.class);

    @Override
    public OrderPaymentProto.UpdateTradeMsgResponse updateTradeMsg(OrderPaymentProto.UpdateTradeMsgRequest request) {
        // All four log lines share the same prefix. Only the method name after it identifies which
        // call failed.
        log.error("[订单]超时或异常, order contribute data stat failed. updateTradeMsg:{}", request);
        // Only code and msg are set, and every other field keeps its protobuf default.
        return OrderPaymentProto.UpdateTradeMsgResponse.newBuilder().setCode("503").setMsg("更新交易信息失败").build();
    }

    @Override
    public OrderPaymentProto.GetPayCodeImgResponse getPayCodeImg(@RequestBody OrderPaymentProto.GetPayCodeImgRequest request) {
        log.error("[订单]超时或异常, order contribute data stat failed. getPayCodeImg:{}", request);
        return OrderPaymentProto.GetPayCodeImgResponse.newBuilder().setCode("503").setMsg("查询收款码失败").build();
    }

    @Override
    public OrderPaymentProto.HandConfirmPaidResponse handConfirmPaid(@RequestBody OrderPaymentProto.HandConfirmPaidRequest request) {
        log.error("[订单]超时或异常, order contribute data stat failed. handConfirmPaid:{}", request);
        return OrderPaymentProto.HandConfirmPaidResponse.newBuilder().setCode("503").setMsg("确认支付失败").build();
    }

    @Override
    public OrderQueryProto.OrderEsSearchResponse searchBuyerCommissionOrder(@RequestBody OrderQueryProto.GetBuyerCommissionOrderRequest request) {
        log.error("[订单]超时或异常, order contribute data stat failed. searchBuyerCommissionOrder:{}", request);
        // A commission search that falls back carries code "503" and no orders, since its result
        // fields stay at their defaults.
        return OrderQueryProto.OrderEsSearchResponse.newBuilder().setCode("503").setMsg("查询佣金失败").build();
    }

}
