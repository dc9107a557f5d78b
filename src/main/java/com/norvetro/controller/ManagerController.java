/*
 * Back-office endpoints for orders and withdrawals: the finance team's manual payment
 * confirmation, a paged order list, an Excel export of that same order query and a paged
 * withdrawal list. The /ddll/order prefix is shared with OrderController, so paths in the two
 * controllers must stay distinct. Order operations go to TransactionService and withdrawals go to
 * CommissionService, each receiving the operator's userId header.
 */
package com.norvetro.controller;

import com.norvetro.entity.Pager;
import com.norvetro.entity.dto.HandConfirmPaidDTO;
import com.norvetro.entity.dto.QueryManagerListDTO;
import com.norvetro.entity.dto.QueryWithdrawListDTO;
import com.norvetro.entity.vo.ManagerQueryListExportVO;
import com.norvetro.entity.vo.ManagerQueryListVO;
import com.norvetro.entity.vo.ManagerWithdrawListVO;
import com.norvetro.result.JsonResult;
import com.norvetro.service.CommissionService;
import com.norvetro.service.TransactionService;
import com.norvetro.util.ExcelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/ddll/order")
@Api(tags = "云铺-后台订单")
public class ManagerController {

    @Autowired
    private TransactionService transactionService;

    @Autowired
    private CommissionService commissionService;



    /**
     * 财务手动支付审核
     */
    @ApiOperation(value = "财务支付审核", httpMethod = "POST")
    @PostMapping(value = "/handConfirmPaid")
    public JsonResult<String> handConfirmPaid(@RequestHeader(value = "userId", required = true) String userId, @RequestBody HandConfirmPaidDTO handConfirmPaidDTO) {
        // The acting user comes only from the header and is forwarded together with the
        // confirmation body.
        return  transactionService.handConfirmPaid(userId,handConfirmPaidDTO);
    }


    /**
     * 后台订单列表
     */
    @ApiOperation(value = "订单列表", httpMethod = "POST")
    @PostMapping(value = "/queryManagerList")
    public JsonResult<Pager<ManagerQueryListVO>> queryManagerList(@RequestHeader(value = "userId", required = true) String userId, @RequestBody QueryManagerListDTO queryManagerListDTO) {
        return  transactionService.queryManagerList(userId,queryManagerListDTO);
    }

    /**
     * 后台订单列表 导出
     */
    @ApiOperation(value = "订单列表导出",notes = "订单列表导出")
    @PostMapping(value = "/queryManagerList/export")
    public JsonResult orderListQueryExport( @RequestHeader(value = "userId", required = true)String userId, @RequestBody QueryManagerListDTO queryManagerListDTO, HttpServletResponse response) {
        // Takes the same QueryManagerListDTO as the paged list but fetches export rows. A null
        // list and an empty list both fall through to the 503 result, so no empty spreadsheet is
        // produced.
        List<ManagerQueryListExportVO> list = transactionService.queryListExport(userId,queryManagerListDTO);
        if (list != null && !list.isEmpty()) {
            // The order-list label goes into both name arguments, and
            // ManagerQueryListExportVO.class tells ExcelUtils which row type to lay out as
            // columns.
            ExcelUtils.downloadExcel(response,"订单列表","订单列表", list, ManagerQueryListExportVO.class);
            return JsonResult.ok();
        }
        // The 503 is a code set inside JsonResult through build, together with a message saying
        // there is no data to export.
        return JsonResult.build(503, "没有相关数据可导出");
    }

    /**
     * 后台提现列表
     */
    @ApiOperation(value = "提现列表", httpMethod = "POST")
    @PostMapping(value = "/queryWithdrawList")
    public JsonResult<Pager<ManagerWithdrawListVO>> queryWithdrawList(@RequestHeader(value = "userId", required = true) String userId, @RequestBody QueryWithdrawListDTO queryWithdrawListDTO) {
        // Withdrawals go to CommissionService rather than TransactionService, even though the path
        // sits under the order prefix.
        return  commissionService.queryWithdrawList(userId,queryWithdrawListDTO);
    }

}
