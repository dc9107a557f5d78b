package com.norvetro.service;

import com.norvetro.entity.dto.SubmitOrderDTO;
import com.norvetro.entity.vo.OrderVO;
import com.norvetro.result.JsonResult;

/**
 * Callers pass the order number first, then userNumber, then the DTO.
 */
public interface CheckoutService {
    /**
     * 提交订单
     * @param orderNumber
     * @return
     */
    JsonResult<OrderVO> submit(String orderNumber, String userNumber, SubmitOrderDTO submitOrderDTO);

}
