/*
 * Validates a one-item order request, looks up the buyer in the user-base service, builds a
 * checkout protobuf request and maps the checkout reply to an OrderVO. Control runs in a fixed
 * sequence: DTO field checks, then the user lookup (which supplies the share id and rejects
 * unknown users), then order and address assembly using values from ConfigCenterClient, then a
 * single checkout call. Each checked failure returns a JsonResult with status 503 instead of
 * throwing. The injected clients are the only fields, so no order state is kept between calls.
 */
package com.norvetro.service.impl;

import com.alibaba.fastjson.JSON;
import com.norvetro.entity.dto.SubmitOrderDTO;
import com.norvetro.entity.enums.PlatformStatusCodeEnum;
import com.norvetro.entity.vo.OrderDetailVO;
import com.norvetro.entity.vo.OrderVO;
import com.norvetro.feign.CheckoutServiceFeign;
import com.norvetro.feign.PlatformUserBaseFeignClient;
import com.norvetro.result.JsonResult;
import com.norvetro.service.OrderSubmitService;
import com.norvetro.util.ConfigCenterClient;
import com.norvetro.util.MoneyUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hs.checkout.proto.CheckoutProto;
import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderSubmitServiceImpl implements OrderSubmitService {

    private static final Logger log = LoggerFactory.getLogger(OrderSubmitServiceImpl.class);

    @Autowired
    ConfigCenterClient configCenterClient;

    @Autowired
    CheckoutServiceFeign checkoutServiceFeign;

    @Autowired
    PlatformUserBaseFeignClient userBaseFeignClient;

    @Override
    public JsonResult<OrderVO> orderSubmit(String userId, SubmitOrderDTO submitOrderDTO) {
        log.info("SubmitOrderRequest:{}, userId:{} appType:{}", JSON.toJSONString(submitOrderDTO), userId);
        // Checks run in a fixed order and the first failure returns, so a request with both a
        // blank userId and a zero amount reports only the userId.
        if (StringUtils.isBlank(userId)) {
            return JsonResult.build(503, "用户Id不能为空." + userId);
        }

        // Both amounts must be positive here because they are converted and sent as given, and the
        // checkout reply is not compared against them.
        if ((submitOrderDTO.getOrderAmount() == null) || (submitOrderDTO.getOrderAmount() <= 0)) {
            return JsonResult.build(503, "订单总金额无效.");
        }

        if ((submitOrderDTO.getActualAmount() == null) || (submitOrderDTO.getActualAmount() <= 0)) {
            return JsonResult.build(503, "订单实付金额无效." + submitOrderDTO.getActualAmount());
        }

        if ((submitOrderDTO.getNumber() == null) || (submitOrderDTO.getNumber() <= 0)) {
            return JsonResult.build(503, "商品数量." + submitOrderDTO.getNumber());
        }

        if (StringUtils.isBlank(submitOrderDTO.getSkuId())) {
            return JsonResult.build(503, "skuId未设置." + submitOrderDTO.getSkuId());
        }

        if (StringUtils.isBlank(submitOrderDTO.getName())) {
            return JsonResult.build(503, "收货人姓名未设置." + submitOrderDTO.getName());
        }

        if (StringUtils.isBlank(submitOrderDTO.getMobile())) {
            return JsonResult.build(503, "收货人电话未设置." + submitOrderDTO.getMobile());
        }

        if (StringUtils.isBlank(submitOrderDTO.getProvince())) {
            return JsonResult.build(503, "省未设置." + submitOrderDTO.getProvince());
        }

        if (StringUtils.isBlank(submitOrderDTO.getCity())) {
            return JsonResult.build(503, "市未设置." + submitOrderDTO.getCity());
        }

        if (StringUtils.isBlank(submitOrderDTO.getDistrict())) {
            return JsonResult.build(503, "区未设置." + submitOrderDTO.getDistrict());
        }

        if (StringUtils.isBlank(submitOrderDTO.getAddress())) {
            return JsonResult.build(503, "详细地址未设置." + submitOrderDTO.getAddress());
        }


        CheckoutProto.Order.Builder order = CheckoutProto.Order.newBuilder();

        UserBaseServiceProto.UserInfoRequest.Builder userRequest = UserBaseServiceProto.UserInfoRequest.newBuilder();
        userRequest.setChannelId(4L).setChannelUserId(userId);
        ResultResponse.ResultSet resultSet = userBaseFeignClient.getUserBaseInfo(userRequest.build());
        // A result code of 0 is the only accepted answer; any other code rejects the user before
        // any order field is filled from the request.
        if (resultSet.getCodeValue() == 0) {
            try {
                UserBaseServiceProto.UserBaseInfo response = resultSet.getData().unpack(UserBaseServiceProto.UserBaseInfo.class);
                order.setShareId(response.getRegisterRecommendUserId());
            } catch (InvalidProtocolBufferException e) {
                // unreadable user info: the order goes on without a share id
            }
        } else {
            return JsonResult.build(503, "用户无效." + userId);
        }
        // App id, source and developer id come from ConfigCenterClient on every call, so a changed
        // configuration applies to the next order.
        order.setAppId(configCenterClient.getAppId());
        order.setBuyerId(userId);
        order.setOrderType(6);
        order.setSource(configCenterClient.getParcelSourcePrograms());
        order.setDeveloperId(configCenterClient.getParcelDeveloperId()); //配送开发者
        order.setChannelId(4);
        order.setAnonymousFlag(0);

        CheckoutProto.DeliveryAddress.Builder deliveryAddress = CheckoutProto.DeliveryAddress.newBuilder();
        deliveryAddress.setName(submitOrderDTO.getName());
        deliveryAddress.setMobile(submitOrderDTO.getMobile());
        deliveryAddress.setProvince(submitOrderDTO.getProvince());
        deliveryAddress.setCity(submitOrderDTO.getCity());
        deliveryAddress.setDistrict(submitOrderDTO.getDistrict());
        deliveryAddress.setStreet("");
        deliveryAddress.setAddress(submitOrderDTO.getAddress());

        CheckoutProto.OrderDetail.Builder orderDetail = CheckoutProto.OrderDetail.newBuilder();
        // The same skuId fills both commodityId and skuId and must be numeric, since Long.valueOf
        // throws NumberFormatException for text such as "A12" and that exception is not caught
        // here.
        orderDetail.setCommodityId(Long.valueOf(submitOrderDTO.getSkuId()));
        orderDetail.setQuantity(submitOrderDTO.getNumber());
        orderDetail.setSkuId(Long.valueOf(submitOrderDTO.getSkuId()));
        order.addDetailList(orderDetail.build());

        // Each amount is turned into a double and passed to BigDecimal.valueOf, which uses the
        // double's shortest string form: 12.5 becomes BigDecimal 12.5 rather than a long binary
        // expansion, before MoneyUtils.yuanToCent produces the value the order carries.
        order.setActualAmount(MoneyUtils.yuanToCent(BigDecimal.valueOf(submitOrderDTO.getActualAmount().doubleValue())));
        order.setOrderAmount(MoneyUtils.yuanToCent(BigDecimal.valueOf(submitOrderDTO.getOrderAmount().doubleValue())));

        CheckoutProto.SubmitRequest.Builder submitRequest = CheckoutProto.SubmitRequest.newBuilder();
        submitRequest.addOrderList(order);
        submitRequest.setDeliveryAddress(deliveryAddress);
        log.info("submitRequest:{}", submitRequest);

        // This is the only remote write. Any error before this line leaves the checkout service
        // untouched.
        CheckoutProto.SubmitResponse submitResponse = checkoutServiceFeign.checkout(submitRequest.build());
        if (null == submitResponse) {
            return JsonResult.build(503, "结算失败【101】");
        }
        log.info("submitResponse:{}", submitResponse);

        // If the code is not the success code, a non-blank return message from checkout is passed
        // to the caller as is; otherwise a generic text with the raw code is returned.
        if (!PlatformStatusCodeEnum.SUCCESS.getCode().equals(submitResponse.getCode())) {
            if (StringUtils.isNotBlank(submitResponse.getReturnMessage())) {
                log.error("submitResponse message:{}", submitResponse.getReturnMessage());
                return JsonResult.build(503, submitResponse.getReturnMessage());
            }
            return JsonResult.build(503, "结算失败. code:" + submitResponse.getCode());
        }

        CheckoutProto.Data responseData = submitResponse.getData();
        if (null == responseData) {
            return JsonResult.build(503, "结算失败, 响应Data为空.");
        }

        // A reply with success status but no order results is still treated as a failure, so
        // callers never get an OrderVO with an empty order list.
        if (responseData.getOrderListList().isEmpty()) {
            return JsonResult.build(503, "结算失败, 响应OrderDetailVO为空.");
        }

        // tradeNo and actualAmount are copied from the reply as checkout reports them, with no
        // conversion back from the submitted form.
        OrderVO orderVO = new OrderVO();
        orderVO.setTradeNo(responseData.getTradeNo());
        orderVO.setActualAmount(responseData.getActualAmount());

        List<OrderDetailVO> orderDetailVOList = new ArrayList<>();
        // Each order result becomes one OrderDetailVO, kept in reply order.
        for (CheckoutProto.OrderResult orderResult : responseData.getOrderListList()) {
            OrderDetailVO detailVO = new OrderDetailVO();
            detailVO.setId(orderResult.getId());
            detailVO.setSellerId(orderResult.getSellerId());
            detailVO.setActualAmount(orderResult.getActualAmount());
            detailVO.setOrderNo(orderResult.getOrderNo());
            orderDetailVOList.add(detailVO);
        }
        orderVO.setOrderList(orderDetailVOList);

        return JsonResult.ok(orderVO);
    }
}
