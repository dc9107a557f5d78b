/*
 * Takes a token string and a SubmitOrderDTO and returns an OrderVO wrapped in JsonResult.
 */
package com.norvetro.service;

import com.norvetro.entity.dto.SubmitOrderDTO;
import com.norvetro.entity.vo.OrderVO;
import com.norvetro.result.JsonResult;

public interface OrderSubmitService {
    JsonResult<OrderVO> orderSubmit(String token,SubmitOrderDTO submitOrderDTO);
}
