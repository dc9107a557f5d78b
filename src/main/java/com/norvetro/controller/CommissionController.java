/*
 * REST endpoints for a user's commission earnings: viewing totals, setting and reading a
 * withdrawal account, listing withdrawals and banks, sending SMS codes and applying for a
 * withdrawal. Each handler passes straight through to CommissionService, and a userId request
 * header identifies the caller. The two SMS endpoints first resolve the client IP through WebUtils
 * and pass it to the service with the user id.
 */
package com.norvetro.controller;

import com.norvetro.entity.dto.QueryByPageListDTO;
import com.norvetro.entity.dto.WithDrawAccountDTO;
import com.norvetro.entity.dto.WithDrawApplyDTO;
import com.norvetro.entity.vo.BankVO;
import com.norvetro.entity.vo.CommissionInfoVO;
import com.norvetro.entity.vo.WithDrawAccountVO;
import com.norvetro.entity.vo.WithdrawListVO;
import com.norvetro.result.JsonResult;
import com.norvetro.service.CommissionService;
import com.norvetro.util.WebUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ddll/Commission")
@Api(tags = "云铺-佣金")
public class CommissionController {

    @Autowired
    private CommissionService commissionService;

    /**
     * 我的佣金(收益)
     */
    @PostMapping("/myCommissionInfo")
    @ApiOperation(value = "我的收益数据", httpMethod = "POST")
    public JsonResult<CommissionInfoVO> myCommissionInfo(@RequestHeader(value = "userId", required = true) String userId) {
        // The header is marked required, so Spring rejects a request without a userId header
        // before this call runs.
        return commissionService.myCommissionInfo(userId);
    }

    /**
     * 设置提现账户
     */
    @PostMapping("/setWithdrawAccount")
    @ApiOperation(value = "设置提现账户", httpMethod = "POST")
    public JsonResult<Boolean> setWithdrawAccount(@RequestHeader String userId, @RequestBody WithDrawAccountDTO dto) {
        return commissionService.setWithdrawAccount(userId, dto);
    }

    /**
     * 获取提现账户
     */
    @PostMapping("/getWithdrawAccount")
    @ApiOperation(value = "获取提现账户", httpMethod = "POST")
    public JsonResult<WithDrawAccountVO> getWithdrawAccount(@RequestHeader(value = "userId", required = true) String userId) {
        return commissionService.getWithdrawAccount(userId);
    }

    /**
     * 提现列表
     */
    @PostMapping("/withdrawListQuery")
    @ApiOperation(value = "提现列表", httpMethod = "POST")
    public JsonResult<WithdrawListVO> withdrawListQuery(@RequestHeader(value = "userId", required = true) String userId, @RequestBody QueryByPageListDTO req) {
        // Paging fields in the body go through unchanged, and the service decides how the header
        // user narrows the list.
        return commissionService.withdrawListQuery(userId, req);
    }

    /**
     * 银行列表
     */
    @PostMapping("/getBankList")
    @ApiOperation(value = "银行列表", httpMethod = "POST")
    public JsonResult<List<BankVO>> getBankList() {
        // No user id or body is passed, so the service gets nothing that would let it tailor the
        // bank list to the caller.
        return commissionService.getBankList();
    }

    /**
     * 绑卡发送短信
     */
    @PostMapping("/sendMobileCodeByBingCard")
    @ApiOperation(value = "绑卡发送短信", httpMethod = "POST")
    public JsonResult<String> sendMobileCodeByBingCard(@RequestHeader(value = "userId", required = true) String userId, HttpServletRequest request) {
        // Resolves the client IP here from the servlet request because the service method takes
        // only strings, not the request itself.
        String ipAddr = WebUtils.getIpAddr(request);
        return commissionService.sendMobileCodeByBingCard(userId, ipAddr);
    }

    /**
     * 提现发送短信
     */
    @PostMapping("/sendMobileCodeByCashWithdrawal")
    @ApiOperation(value = "提现发送短信", httpMethod = "POST")
    public JsonResult<String> sendMobileCodeByCashWithdrawal(@RequestHeader(value = "userId", required = true) String userId, HttpServletRequest request) {
        // Uses the same IP lookup as the bind-card SMS endpoint. Only the service method differs,
        // which keeps the two SMS purposes apart.
        String ipAddr = WebUtils.getIpAddr(request);
        return commissionService.sendMobileCodeByCashWithdrawal(userId, ipAddr);
    }

    /**
     * 业务员提现申请
     */
    @PostMapping("/withdraw")
    @ApiOperation(value = "提现申请", httpMethod = "POST")
    public JsonResult<String> withdraw(@RequestHeader(value = "userId", required = true) String userId, @RequestBody WithDrawApplyDTO withDrawApplyDTO) {
        // The endpoint is named withdraw, but it calls withdrawApply. The body carries the
        // application details and the header names the applicant.
        return commissionService.withdrawApply(userId, withDrawApplyDTO);
    }


}
