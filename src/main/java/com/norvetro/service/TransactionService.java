package com.norvetro.service;

import com.norvetro.entity.Pager;
import com.norvetro.entity.dto.GetPaymentInfoDTO;
import com.norvetro.entity.dto.HandConfirmPaidDTO;
import com.norvetro.entity.dto.OrderIdDTO;
import com.norvetro.entity.dto.QueryByPageListDTO;
import com.norvetro.entity.dto.QueryListDTO;
import com.norvetro.entity.dto.QueryManagerListDTO;
import com.norvetro.entity.dto.UpdateTradeMsgDTO;
import com.norvetro.entity.vo.CommissionListVO;
import com.norvetro.entity.vo.FrameworkOrderDetailPageMainVO;
import com.norvetro.entity.vo.GetPaymentInfoVO;
import com.norvetro.entity.vo.ManagerQueryListExportVO;
import com.norvetro.entity.vo.ManagerQueryListVO;
import com.norvetro.entity.vo.QueryListVO;
import com.norvetro.result.JsonResult;

import java.util.List;

/**
 * The leading String is named orderNumber in most methods, but queryList names it userNumber.
 * orderCancel returns a JsonResult with no type argument.
 */
public interface TransactionService {
    /**
     * 查询订单
     * @param queryListDTO
     * @return
     */
    JsonResult<Pager<QueryListVO>>queryList(String userNumber, QueryListDTO queryListDTO);

    /**
     * 获取支付信息
     * @param orderNumber
     * @return
     */
    JsonResult<GetPaymentInfoVO>getPaymentInfo(String orderNumber, GetPaymentInfoDTO getPaymentInfoDTO);

    /**
     * 订单取消
     * @param orderIdDTO
     * @param orderNumber
     * @return
     */
    JsonResult orderCancel(OrderIdDTO orderIdDTO, String orderNumber);

    /**
     * 查询详情
     * @param token
     * @param orderIdDTO
     * @return
     */
    JsonResult<FrameworkOrderDetailPageMainVO> getOrderDetail(String token, OrderIdDTO orderIdDTO);

    /**
     * 收货信息
     * @param orderNumber
     * @param updateTradeMsgDTO
     * @return
     */
    JsonResult<String> updateTradeMsg(String orderNumber, UpdateTradeMsgDTO updateTradeMsgDTO);

    JsonResult<String> handConfirmPaid(String orderNumber, HandConfirmPaidDTO handConfirmPaidDTO);

    /**
     * Takes no arguments, unlike every other method here.
     */
    JsonResult<String> getPayCodeImg();

    JsonResult<Pager<ManagerQueryListVO>> queryManagerList(String orderNumber, QueryManagerListDTO queryManagerListDTO);

    /**
     * Takes a paging DTO but returns an unpaged list, not a Pager.
     */
    JsonResult<List<CommissionListVO>> commissionListQuery(String orderNumber, QueryByPageListDTO queryByPageListDTO);

    /**
     * Returns a plain list, not a JsonResult, and takes the same DTO type as queryManagerList.
     */
    List<ManagerQueryListExportVO> queryListExport(String orderNumber, QueryManagerListDTO queryManagerListDTO);
}
