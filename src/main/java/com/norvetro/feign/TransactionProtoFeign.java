/*
 * Declares a Spring Cloud OpenFeign client that exchanges protobuf bodies with the transaction
 * service, covering trade updates, pay-code images, manual payment confirmation and
 * commission-order search. It shares its base URL with TransactionFeign.
 * TransactionProtoFeignHystrix supplies a failure response when a call times out or errors.
 */
package com.norvetro.feign;

import com.hs.transaction.proto.OrderPaymentProto;
import com.hs.transaction.proto.OrderQueryProto;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Its own client name keeps it apart from the onlineApi client, even though both read the URL from
 * third.transaction.service.
 */
@FeignClient(value = "transaction-service-proto", url = "${third.transaction.service}", fallback = TransactionProtoFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf", "Accept: application/x-protobuf"})
public interface TransactionProtoFeign {

    /**
     * 更新交易信息
     */
    @PostMapping("/order/updateTradeMsg")
    OrderPaymentProto.UpdateTradeMsgResponse updateTradeMsg(@RequestBody OrderPaymentProto.UpdateTradeMsgRequest requestParam);

    /**
     * 查询收款码图片
     */
    @PostMapping("/order/getPayCodeImg")
    OrderPaymentProto.GetPayCodeImgResponse getPayCodeImg(@RequestBody OrderPaymentProto.GetPayCodeImgRequest requestParam);

    /**
     * 手动确认支付
     */
    @PostMapping("/order/handConfirmPaid")
    OrderPaymentProto.HandConfirmPaidResponse handConfirmPaid(@RequestBody OrderPaymentProto.HandConfirmPaidRequest requestParam);

    /**
     * 用户查询佣金订单
     */
    @PostMapping("/order/searchBuyerCommissionOrder")
    OrderQueryProto.OrderEsSearchResponse searchBuyerCommissionOrder(@RequestBody OrderQueryProto.GetBuyerCommissionOrderRequest requestParam);
}
