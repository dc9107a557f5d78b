package com.norvetro.service;

import com.norvetro.entity.dto.SubmitOrderDTO;
import com.norvetro.entity.vo.SubmitOrderVO;
import com.norvetro.result.JsonResult;

public interface OrderSubmitService {
    /**
     * Takes a token, unlike CheckoutService.submit, which takes order and user numbers.
     */
    JsonResult<SubmitOrderVO> orderSubmit(String token,SubmitOrderDTO submitOrderDTO);
}
