package com.norvetro.service;

import com.norvetro.entity.Pager;
import com.norvetro.entity.dto.QueryByPageListDTO;
import com.norvetro.entity.dto.QueryWithdrawListDTO;
import com.norvetro.entity.dto.WithDrawAccountDTO;
import com.norvetro.entity.dto.WithDrawApplyDTO;
import com.norvetro.entity.vo.BankVO;
import com.norvetro.entity.vo.CommissionInfoVO;
import com.norvetro.entity.vo.ManagerWithdrawListVO;
import com.norvetro.entity.vo.WithDrawAccountVO;
import com.norvetro.entity.vo.WithdrawListVO;
import com.norvetro.result.JsonResult;

import java.util.List;

/**
 * Every method here except getBankList takes the caller's token first, so getBankList is the only
 * token-free call. Card binding and withdrawal each have their own code sender. queryWithdrawList
 * returns a Pager, while withdrawListQuery returns a single list view object.
 */
public interface CommissionService {
    /**
     * 我的佣金;
     * @param token
     * @return
     */
    JsonResult<CommissionInfoVO> myCommissionInfo(String token);

    /**
     * 设置提现账户;
     * @param token
     * @param withDrawAccountDTO
     * @return
     */
    JsonResult<Boolean> setWithdrawAccount(String token, WithDrawAccountDTO withDrawAccountDTO);

    /**
     * 获取提现账户;
     * @param token
     * @return
     */
    JsonResult<WithDrawAccountVO> getWithdrawAccount(String token);

    /**
     * 提现记录查询;
     * @param token
     * @param queryByPageListDTO
     * @return
     */
    JsonResult<WithdrawListVO> withdrawListQuery(String token, QueryByPageListDTO queryByPageListDTO);

    /**
     * 获取银行列表;
     * @return
     */
    JsonResult<List<BankVO>> getBankList();

    /**
     * 银行卡发送验证码;
     * @param token
     * @param ipAddr
     * @return
     */
    JsonResult<String> sendMobileCodeByBingCard(String token, String ipAddr);

    /***
     *   提现发送验证码;
     * */
    JsonResult<String> sendMobileCodeByCashWithdrawal(String token, String ipAddr);

    /**
     * 提现申请;
     * @param token
     * @param withDrawApplyDTO
     * @return
     */
    JsonResult<String> withdrawApply(String token, WithDrawApplyDTO withDrawApplyDTO);

    /**
     * 佣金结算审核查询;
     * @param token
     * @param queryWithdrawListDTO
     * @return
     */
    JsonResult<Pager<ManagerWithdrawListVO>> queryWithdrawList(String token, QueryWithdrawListDTO queryWithdrawListDTO);
}
