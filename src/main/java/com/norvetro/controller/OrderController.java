/*
 * Customer-facing order endpoints under /ddll/order: submitting an order, listing and viewing
 * orders, getting and updating payment information, cancelling, fetching the Alipay payment code
 * image, listing earnings and loading the province-city-district tree. Submission goes to
 * OrderSubmitService, region data to UserAddressService and everything else to TransactionService.
 * The handlers add no logic of their own. The userId header identifies the caller and is required
 * on every endpoint that reads it, except the order list.
 */
package com.norvetro.controller;

import com.norvetro.entity.Pager;
import com.norvetro.entity.dto.GetAreaByParentDTO;
import com.norvetro.entity.dto.GetPaymentInfoDTO;
import com.norvetro.entity.dto.OrderIdDTO;
import com.norvetro.entity.dto.QueryByPageListDTO;
import com.norvetro.entity.dto.QueryListDTO;
import com.norvetro.entity.dto.SubmitOrderDTO;
import com.norvetro.entity.dto.UpdateTradeMsgDTO;
import com.norvetro.entity.vo.AreaTreeVO;
import com.norvetro.entity.vo.CommissionListVO;
import com.norvetro.entity.vo.FrameworkOrderDetailPageMainVO;
import com.norvetro.entity.vo.GetPaymentInfoVO;
import com.norvetro.entity.vo.QueryListVO;
import com.norvetro.entity.vo.OrderVO;
import com.norvetro.result.JsonResult;
import com.norvetro.service.OrderSubmitService;
import com.norvetro.service.TransactionService;
import com.norvetro.service.UserAddressService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/ddll/order")
@Api(tags = "云铺-订单")
public class OrderController {

    @Autowired
    private OrderSubmitService orderSubmitService;

    @Autowired
    private TransactionService transactionService;

    @Autowired
    private UserAddressService userAddressService;

    /**
     * 下单
     */
    @ApiOperation(value = "订单提交", httpMethod = "POST")
    @PostMapping("/orderSubmit")
    public JsonResult<OrderVO> orderSubmit(@RequestHeader(value = "userId", required = true) String userId, @RequestBody SubmitOrderDTO dto) {

        return orderSubmitService.orderSubmit(userId, dto);
    }

    /**
     * 用户订单列表
     */
    @ApiOperation(value = "订单列表", httpMethod = "POST")
    @PostMapping("/orderListQuery")
    public JsonResult<Pager<QueryListVO>> orderListQuery(@RequestHeader(value = "userId", required = false) String userId, @RequestBody QueryListDTO dto) {

        // This is the only endpoint whose userId header is optional, so the service receives null
        // when the header is missing.
        return transactionService.queryList(userId, dto);
    }


    /**
     * 订单详情
     */
    @ApiOperation(value = "订单详情", httpMethod = "POST")
    @PostMapping("orderDetail")
    public JsonResult<FrameworkOrderDetailPageMainVO> orderDetail(@RequestHeader(value = "userId", required = true) String userId, @RequestBody OrderIdDTO orderIdDTO) {

        // The body names the order and the header names the caller, and both go to the service
        // together.
        return transactionService.getOrderDetail(userId, orderIdDTO);
    }


    /**
     * 获取支付凭证
     */
    @ApiOperation(value = "获取支付凭证", httpMethod = "POST")
    @PostMapping("/getPaymentInfo")
    public JsonResult<GetPaymentInfoVO> getPaymentInfo(@RequestHeader(value = "userId", required = true) String userId, @RequestBody GetPaymentInfoDTO getPaymentInfoDTO) {

        return transactionService.getPaymentInfo(userId, getPaymentInfoDTO);
    }

    /**
     * 获取省市区信息
     */
    @ApiOperation(value = "获取省市区信息", httpMethod = "POST")
    @PostMapping("/getAreaTree")
    public JsonResult<List<AreaTreeVO>> getAreaTree(@RequestBody GetAreaByParentDTO dto) {

        // Takes no header, so the area tree is looked up from the request body alone.
        return userAddressService.getAreaTree(dto);
    }


    /**
     * 订单取消
     */
    @ApiOperation(value = "订单取消", httpMethod = "POST")
    @PostMapping("/orderCancel")
    public JsonResult<String> orderCancel(@RequestHeader(value = "userId", required = true) String userId, @RequestBody OrderIdDTO orderIdDTO) {

        // The argument order is reversed here: the DTO comes first and userId second, unlike the
        // neighbouring service calls.
        return transactionService.orderCancel(orderIdDTO, userId);
    }


    /**
     * 更新用户支付信息
     */
    @ApiOperation(value = "更新用户支付信息", httpMethod = "POST")
    @PostMapping("/updateTradeMsg")
    public JsonResult<String> updateTradeMsg(@RequestHeader(value = "userId", required = true) String userId, @RequestBody UpdateTradeMsgDTO updateTradeMsgDTO) {

        // Forwards the payment-information update from the body, with the header identifying whose
        // order it belongs to.
        return transactionService.updateTradeMsg(userId, updateTradeMsgDTO);
    }

    /**
     * 获取支付宝收款码
     */
    @ApiOperation(value = "获取支付宝收款码", httpMethod = "POST")
    @PostMapping("/getPayCodeImg")
    public JsonResult<String> getPayCodeImg() {

        // Receives no user and no body, so the service gets no per-caller input when it returns
        // the image.
        return transactionService.getPayCodeImg();
    }

    /**
     * 收益列表
     */
    @PostMapping("/commissionListQuery")
    @ApiOperation(value = "收益列表", httpMethod = "POST")
    public JsonResult<List<CommissionListVO>> commissionListQuery(@RequestHeader(value = "userId", required = true) String userId, @RequestBody QueryByPageListDTO req) {
        // Earnings are listed by TransactionService under the order prefix, while the other
        // commission views live in CommissionController. The result is a plain list rather than a
        // Pager, even though paging fields arrive in the body.
        return transactionService.commissionListQuery(userId, req);
    }


}
