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
 * The String each method takes is the caller's user id. orderCancel returns a JsonResult with no
 * type argument.
 */
public interface TransactionService {
    /**
     * 查询订单
     * @param queryListDTO
     * @return
     */
    JsonResult<Pager<QueryListVO>>queryList(String userId, QueryListDTO queryListDTO);

    /**
     * 获取支付信息
     * @param userId
     * @return
     */
    JsonResult<GetPaymentInfoVO>getPaymentInfo(String userId, GetPaymentInfoDTO getPaymentInfoDTO);

    /**
     * 订单取消
     * @param orderIdDTO
     * @param userId
     * @return
     */
    JsonResult orderCancel(OrderIdDTO orderIdDTO, String userId);

    /**
     * 查询详情
     * @param userId
     * @param orderIdDTO
     * @return
     */
    JsonResult<FrameworkOrderDetailPageMainVO> getOrderDetail(String userId, OrderIdDTO orderIdDTO);

    /**
     * 收货信息
     * @param userId
     * @param updateTradeMsgDTO
     * @return
     */
    JsonResult<String> updateTradeMsg(String userId, UpdateTradeMsgDTO updateTradeMsgDTO);

    JsonResult<String> handConfirmPaid(String userId, HandConfirmPaidDTO handConfirmPaidDTO);

    /**
     * Takes no arguments, unlike every other method here.
     */
    JsonResult<String> getPayCodeImg();

    JsonResult<Pager<ManagerQueryListVO>> queryManagerList(String userId, QueryManagerListDTO queryManagerListDTO);

    /**
     * Takes a paging DTO but returns an unpaged list, not a Pager.
     */
    JsonResult<List<CommissionListVO>> commissionListQuery(String userId, QueryByPageListDTO queryByPageListDTO);

    /**
     * Returns a plain list, not a JsonResult, and takes the same DTO type as queryManagerList.
     */
    List<ManagerQueryListExportVO> queryListExport(String userId, QueryManagerListDTO queryManagerListDTO);
}
