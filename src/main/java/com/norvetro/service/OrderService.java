package com.norvetro.service;

import com.norvetro.entity.dto.GetPaymentInfoDTO;
import com.norvetro.entity.dto.OrderListQueryDTO;
import com.norvetro.entity.dto.ShoppingSubmitDTO;
import com.norvetro.entity.vo.GetPaymentInfoVO;
import com.norvetro.entity.vo.OrderDetailVO;
import com.norvetro.entity.vo.OrderListVO;
import com.norvetro.entity.vo.OrderVO;
import com.norvetro.result.JsonResult;

/**
 * Every method takes the caller's token first. orderDetailVO identifies the order by a plain
 * String id, while the other three take DTOs. getPaymentInfo shares its DTO and VO types with
 * TransactionService.getPaymentInfo, so a change to either type affects both.
 */
public interface OrderService {
    /**
     * 下单提交;
     * @param token
     * @param shoppingSubmitDTO
     * @return
     */
    JsonResult<OrderVO> orderSubmit(String token, ShoppingSubmitDTO shoppingSubmitDTO);

    /**
     * 我的订单;
     * @param token
     * @param orderListQueryDTO
     * @return
     */
    JsonResult<OrderListVO> orderListQuery(String token, OrderListQueryDTO orderListQueryDTO);

    /**
     * 订单详情;
     * @param token
     * @param orderId
     * @return
     */
    JsonResult<OrderDetailVO> orderDetailVO(String token, String orderId);

    /**
     * 获取支付信息;
     * @param token
     * @param getPaymentInfoDTO
     * @return
     */
    JsonResult<GetPaymentInfoVO> getPaymentInfo(String token, GetPaymentInfoDTO getPaymentInfoDTO);
}
