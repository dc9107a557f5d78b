/*
 * Submits a shopping order to the checkout platform. orderSubmit takes the app id from
 * ConfigCenterClient and hands it to checkout as the app type. checkout validates the user,
 * address, item list, remark length and app type, then builds one protobuf Order with a detail per
 * shopping item and amounts converted from yuan to cents. It sends this as a SubmitRequest with
 * the delivery address and maps the response into an OrderVO with one detail per returned order.
 * Every rejection or platform failure returns a 503 JsonResult with a message, and the
 * configuration values are read on each call.
 */
package com.norvetro.service.impl;

import com.alibaba.fastjson.JSON;
import com.norvetro.entity.dto.BaseShoppingCarBasisInfoDTO;
import com.norvetro.entity.dto.ShoppingSubmitDTO;
import com.norvetro.entity.enums.PlatformStatusCodeEnum;
import com.norvetro.entity.vo.OrderDetailVO;
import com.norvetro.entity.vo.OrderVO;
import com.norvetro.feign.PlatformCheckoutServiceFeignClient;
import com.norvetro.result.JsonResult;
import com.norvetro.util.ConfigCenterClient;
import com.norvetro.util.MoneyUtils;
import com.hs.checkout.proto.CheckoutProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(OrderServiceImpl.class);

    @Autowired
    private PlatformCheckoutServiceFeignClient platformCheckoutServiceFeignClient;

    @Autowired
    private ConfigCenterClient configCenterClient;

    /**
     * 提交订单
     *
     * @param userId 用户id
     * @param dto    下单dto
     */
    public JsonResult<OrderVO> orderSubmit(String userId, ShoppingSubmitDTO dto) {
        // The same configured app id is parsed as the numeric app type and is also set as the
        // order's appId.
        String appId = configCenterClient.getAppId();
        return checkout(userId, appId, dto);
    }

    private JsonResult checkout(String userId, String appType, ShoppingSubmitDTO shoppingSubmitDTO) {
        log.info("ShoppingSubmitDTO:{}, userid:{} appType:{}", JSON.toJSONString(shoppingSubmitDTO), userId, appType);
        // The checks run in order and the first failure returns at once, with the userId appended
        // to the message.
        if (StringUtils.isBlank(userId)) {
            return JsonResult.build(503, "用户Id不能为空" + userId);
        }
        if (StringUtils.isBlank(shoppingSubmitDTO.getReceiptId())) {
            return JsonResult.build(503, "收货人地址信息未填写." + userId);
        }
        // An empty shopping list is rejected, so every submitted order carries at least one
        // detail.
        if (shoppingSubmitDTO == null || shoppingSubmitDTO.getShoppingList() == null || shoppingSubmitDTO.getShoppingList().isEmpty()) {
            return JsonResult.build(503, "商品列表不能为空. " + userId);
        }
        // A blank remark is replaced with "", so the length check and the protobuf setter never
        // receive null.
        if (StringUtils.isBlank(shoppingSubmitDTO.getRemark())) {
            shoppingSubmitDTO.setRemark("");
        }
        // The limit is read from configuration on every call and compared with the UTF-16 length:
        // with a limit of 50, a 51-character remark is rejected.
        if (shoppingSubmitDTO.getRemark().length() > configCenterClient.getParcelRemarkWordLimit()) {
            return JsonResult.build(503, "备注字数不能超过" + configCenterClient.getParcelRemarkWordLimit() + "个字符");
        }
        // A blank app type becomes "-1", which passes the number check and is parsed to -1.
        if (StringUtils.isBlank(appType)) {
            appType = "-1";
        }

        if (!NumberUtils.isNumber(appType)) {
            return JsonResult.build(503, "appType无效" + userId);
        }
        int nAppType = Integer.parseInt(appType);


        CheckoutProto.Order.Builder order = CheckoutProto.Order.newBuilder();
        // 设置订单的信息
        order.setAppId(configCenterClient.getAppId());
        order.setBuyerId(userId);
        order.setRemark(shoppingSubmitDTO.getRemark());
        order.setOrderType(shoppingSubmitDTO.getGoodGroup());
        // The source comes from the configured parcel source programs value and is independent of
        // nAppType.
        order.setSource(getSourceFromAppType());
        order.setDeveloperId(configCenterClient.getParcelDeveloperId());
        order.setChannelId(4);
        order.setAppType(nAppType);
        // 商品
        for (BaseShoppingCarBasisInfoDTO infoDTO : shoppingSubmitDTO.getShoppingList()) {
            CheckoutProto.OrderDetail.Builder orderDetail = CheckoutProto.OrderDetail.newBuilder();
            orderDetail.setCommodityId(infoDTO.getGoodsId());
            orderDetail.setQuantity(infoDTO.getNumber());
            // 默认以GoodsId作为SkuId，有SkuId时覆盖
            orderDetail.setSkuId(infoDTO.getGoodsId());
            if (!Objects.isNull(infoDTO.getSkuId())) {
                orderDetail.setSkuId(infoDTO.getSkuId());
            }
            order.addDetailList(orderDetail.build());
        }
        // Both amounts pass through a double before MoneyUtils.yuanToCent converts them from yuan
        // to cents; a null amount throws here.
        order.setActualAmount(MoneyUtils.yuanToCent(BigDecimal.valueOf(shoppingSubmitDTO.getActualAmount().doubleValue())));
        order.setOrderAmount(MoneyUtils.yuanToCent(BigDecimal.valueOf(shoppingSubmitDTO.getOrderAmount().doubleValue())));

        CheckoutProto.DeliveryAddress.Builder deliveryAddress = CheckoutProto.DeliveryAddress.newBuilder();

        // The receipt id was already required to be non-blank, so the address id is always set at
        // this point.
        if (StringUtils.isNotBlank(shoppingSubmitDTO.getReceiptId())) {
            deliveryAddress.setAddressId(shoppingSubmitDTO.getReceiptId());
        }


        CheckoutProto.SubmitRequest.Builder submitRequest = CheckoutProto.SubmitRequest.newBuilder();
        // Each submit request carries exactly one order.
        submitRequest.addOrderList(order);
        submitRequest.setDeliveryAddress(deliveryAddress);
        log.info("submitRequest:{}", submitRequest);

        CheckoutProto.SubmitResponse submitResponse = platformCheckoutServiceFeignClient.checkout(submitRequest.build());
        // A null response is reported with the fixed marker 101.
        if (null == submitResponse) {
            return JsonResult.build(503, "结算失败【101】");
        }
        log.info("submitResponse:{}", submitResponse);
        // A non-success code returns the platform's return message when it has one, and otherwise
        // a generic message carrying the FAILED code.
        if (!PlatformStatusCodeEnum.SUCCESS.getCode().equals(submitResponse.getCode())) {
            if (StringUtils.isNotBlank(submitResponse.getReturnMessage())) {
                return JsonResult.build(503, submitResponse.getReturnMessage());
            }
            return JsonResult.build(503, "结算失败. code:" + PlatformStatusCodeEnum.FAILED.getCode());
        }
        CheckoutProto.Data responseData = submitResponse.getData();
        if (null == responseData) {
            return JsonResult.build(503, "结算失败, 响应Data为空.");
        }
        // An empty order list in the response counts as a failure, so a successful OrderVO always
        // holds at least one detail.
        if (responseData.getOrderListList().isEmpty()) {
            return JsonResult.build(503, "结算失败, 响应OrderDetailVO为空.");
        }
        // The trade number and total actual amount come from the response data, and each
        // OrderResult becomes one OrderDetailVO in the same order.
        OrderVO orderVO = new OrderVO();
        orderVO.setTradeNo(responseData.getTradeNo());
        orderVO.setActualAmount(responseData.getActualAmount());
        List<OrderDetailVO> orderDetailVOList = new ArrayList<>();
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

    /**
     * Returns the configured parcel source programs value without consulting the app type.
     */
    private int getSourceFromAppType() {
        return configCenterClient.getParcelSourcePrograms();
    }
}
