/*
 * Serves order listing, order detail, cancellation, payment start, payment-record updates,
 * back-office payment review, order export and buyer commission listing by forwarding each request
 * to a remote order service. Two remote clients are used: transactionFeign returns OrderJsonResult
 * wrappers, and transactionProtoFeign takes and returns protobuf messages; configCenterClient
 * supplies the app id and parcel developer id that most calls carry. Each public method first
 * checks its inputs and returns a JsonResult with status 503 and a message when a check fails,
 * then calls the remote side and maps the reply into local VOs. WAIT_PAY orders of the parcel
 * developer are shown as NO_CONFIRME in lists and detail, and the manager search turns that status
 * back into remote filters. queryListExport reuses queryManagerList, which builds its remote
 * search body through paramConversion.
 */
package com.norvetro.service.impl;

import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.norvetro.config.ParamsField;
import com.norvetro.entity.OrderJsonResult;
import com.norvetro.entity.Pager;
import com.norvetro.entity.dto.FrameworkOrderSearchConditionDTO;
import com.norvetro.entity.dto.FrameworkOrderSearchDTO;
import com.norvetro.entity.dto.GetPaymentInfoDTO;
import com.norvetro.entity.dto.HandConfirmPaidDTO;
import com.norvetro.entity.dto.ManagerOrderListQueryDTO;
import com.norvetro.entity.dto.OrderIdDTO;
import com.norvetro.entity.dto.QueryByPageListDTO;
import com.norvetro.entity.dto.QueryListDTO;
import com.norvetro.entity.dto.QueryManagerListDTO;
import com.norvetro.entity.dto.UpdateTradeMsgDTO;
import com.norvetro.entity.enums.OrderStatusEnum;
import com.norvetro.entity.enums.ParamsFieldEnum;
import com.norvetro.entity.vo.CommissionListVO;
import com.norvetro.entity.vo.CommissionVO;
import com.norvetro.entity.vo.FrameworkOrderDetailPageMainVO;
import com.norvetro.entity.vo.FrameworkOrderListPageVO;
import com.norvetro.entity.vo.GetPaymentInfoVO;
import com.norvetro.entity.vo.ManagerQueryListExportVO;
import com.norvetro.entity.vo.ManagerQueryListVO;
import com.norvetro.entity.vo.OrderListPageVO;
import com.norvetro.entity.vo.QueryListOrderDetailVO;
import com.norvetro.entity.vo.QueryListVO;
import com.norvetro.feign.TransactionFeign;
import com.norvetro.feign.TransactionProtoFeign;
import com.norvetro.result.CodeEnums;
import com.norvetro.result.JsonResult;
import com.norvetro.service.TransactionService;
import com.norvetro.util.Commons;
import com.norvetro.util.ConfigCenterClient;
import com.google.common.collect.Lists;
import com.hs.transaction.proto.OrderPaymentProto;
import com.hs.transaction.proto.OrderQueryProto;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.util.Strings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ReflectionUtils;

/**
 * 交易接口
 */
@Service
public class TransactionServiceImpl implements TransactionService {

    private static final Logger log = LoggerFactory.getLogger(TransactionServiceImpl.class);

    /**
     * Remote order client whose replies expose isSuccess, getCode, getMsg and getData through
     * OrderJsonResult.
     */
    @Autowired
    TransactionFeign transactionFeign;

    /**
     * Remote client for the protobuf payment and query endpoints; every method here treats
     * response code "0" as success.
     */
    @Autowired
    TransactionProtoFeign transactionProtoFeign;

    /**
     * Provides the app id sent with most remote calls and the parcel developer id, which several
     * methods parse with Integer.valueOf, so it must hold numeric text there.
     */
    @Autowired
    ConfigCenterClient configCenterClient;

    /**
     * Lists the caller's orders of one status, page by page. Order status, page number and page
     * size must be non-null, or a 503 result is returned before any remote call. Rows are
     * converted to QueryListVO, their status text is filled in, and page metadata is copied from
     * the request plus the remote total.
     */
    @Override
    public JsonResult<Pager<QueryListVO>> queryList(String userId, QueryListDTO queryListDTO) {
        log.info("QueryListRequest:{}, userId:{}", JSON.toJSONString(queryListDTO), userId);
        if (queryListDTO.getOrderStatus() == null) {
            return JsonResult.build(503, "订单状态不能为空.");
        }
        if (queryListDTO.getPageNum() == null) {
            return JsonResult.build(503, "页码不能为空.");
        }
        if (queryListDTO.getPageSize() == null) {
            return JsonResult.build(503, "每页显示数不能为空.");
        }
        // Only page, user id, status, pay number, order type "6" and app id are filled; every
        // other positional filter is null. Blank user id and pay number are sent as null.
        OrderJsonResult<OrderListPageVO> jsonResult = transactionFeign.orderQueryList(queryListDTO.getPageNum()
                , queryListDTO.getPageSize()
                , Strings.isNotBlank(userId) ? userId : null
                , null
                , null
                , null
                , null
                , null
                , queryListDTO.getOrderStatus()
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , null
                , Strings.isNotBlank(queryListDTO.getPayNo()) ? queryListDTO.getPayNo() : null
                , null
                , null
                , "6"
                , configCenterClient.getAppId());
        log.info("jsonResult:{}", JSON.toJSONString(jsonResult));
        // A failed remote reply passes its message on under status 503.
        if (!jsonResult.isSuccess()) {
            return JsonResult.build(503, jsonResult.getMsg());
        }

        // When the reply has no data or no list, an empty Pager is still returned as success.
        Pager<QueryListVO> pagerResult = new Pager<QueryListVO>();
        if (jsonResult.getData() != null && jsonResult.getData().getList() != null) {
            // Round-trips the remote list through JSON so each element becomes a QueryListVO by
            // matching property names, whatever type the remote side used.
            List<QueryListVO> memberListVo = JSONUtil.toList(JSONUtil.parseArray(JSONUtil.toJsonStr(jsonResult.getData().getList())), QueryListVO.class);
            List<QueryListVO> removeList = Lists.newArrayList();
            for (QueryListVO vo:memberListVo){
                // A WAIT_PAY order of the parcel developer is relabelled NO_CONFIRME, and when the
                // requested status matches the WAIT_PAY code in string form, that row is also
                // queued for removal. Example: a WAIT_PAY request returning three unpaid rows, one
                // from the parcel developer, yields two rows.
                if (OrderStatusEnum.WAIT_PAY.getCode().intValue()==vo.getOrderStatus().intValue()&&vo.getDeveloperId().intValue()==Integer.valueOf(configCenterClient.getParcelDeveloperId()).intValue()){
                    vo.setOrderStatus(OrderStatusEnum.NO_CONFIRME.getCode());
                    vo.setOrderStatusStr(OrderStatusEnum.NO_CONFIRME.getMsg());
                    if (String.valueOf(OrderStatusEnum.WAIT_PAY.getCode()).equals(queryListDTO.getOrderStatus())){
                        removeList.add(vo);
                    }
                }else{
                    // Other rows only receive the display text for their own status code.
                    vo.setOrderStatusStr(OrderStatusEnum.getMsgByCode(vo.getOrderStatus()));
                }
            }
            // Removal happens after the loop so the for-each iteration never modifies the list it
            // walks.
            if (removeList.size()>0){
                memberListVo.removeAll(removeList);
            }
            pagerResult.setCurrentPage(queryListDTO.getPageNum());
            pagerResult.setPageSize(queryListDTO.getPageSize());
            pagerResult.setContent(memberListVo);
            pagerResult.setTotal(jsonResult.getData().getTotal().intValue());
            return JsonResult.ok(pagerResult);
        }

        return JsonResult.ok(pagerResult);
    }

    /**
     * Starts a payment for a trade number with the fixed channel "ALI-H5" and the parcel developer
     * id, passing the title, attach and return URL from the request. User id and trade number must
     * be non-empty. The remote data and message are returned as they are on both outcomes; only
     * the status differs, SUCCESS or 503.
     */
    @Override
    public JsonResult<GetPaymentInfoVO> getPaymentInfo(String userId, GetPaymentInfoDTO getPaymentInfoDTO) {
        log.info("GetPaymentInfoRequest:{}, userId:{}", JSON.toJSONString(getPaymentInfoDTO), userId);
        if (StringUtils.isEmpty(userId)) {
            return JsonResult.build(503, "用户Id不能为空." + userId);
        }
        if (StringUtils.isEmpty(getPaymentInfoDTO.getTradeNo())) {
            return JsonResult.build(503, "交易单号不能为空." + getPaymentInfoDTO.getTradeNo());
        }
        OrderJsonResult<String>  orderJsonResult =
                transactionFeign.initiatePayment(getPaymentInfoDTO.getTradeNo(),"ALI-H5",""
                        , configCenterClient.getParcelDeveloperId(),getPaymentInfoDTO.getTitle(),getPaymentInfoDTO.getAttach(),getPaymentInfoDTO.getReturnUrl(),configCenterClient.getAppId());

        log.info("orderJsonResult:{}",orderJsonResult);
        if (orderJsonResult.isSuccess()) {
            return JsonResult.build(CodeEnums.SUCCESS.getCode(),orderJsonResult.getMsg(),orderJsonResult.getData());
        }
        return JsonResult.build(503, orderJsonResult.getMsg(),orderJsonResult.getData());
    }

    /**
     * Cancels an order only when the caller is its buyer. If the lookup fails the result is "order
     * does not exist", and if the buyer id differs the cancel is refused without calling the
     * remote cancel.
     */
    @Override
    public JsonResult orderCancel(OrderIdDTO orderIdDTO, String userId) {
        log.info("orderCancel:{}, userId:{}", JSON.toJSONString(orderIdDTO), userId);
        if (StringUtils.isBlank(userId)) {
            return JsonResult.build(503, "用户Id不能为空." + userId);
        }
        if (StringUtils.isBlank(orderIdDTO.getOrderId())) {
            return JsonResult.build(503, "订单Id不能为空." + userId);
        }
        OrderJsonResult<FrameworkOrderDetailPageMainVO> orderInfo = transactionFeign.orderGet(orderIdDTO.getOrderId(), configCenterClient.getAppId());
        if (orderInfo.isSuccess()){
            if (!userId.equals(orderInfo.getData().getBuyerId())){
                return JsonResult.build(503, "订单不能取消." + userId);
            }
            // Only code "1" from the remote cancel counts as failure; any other code is logged and
            // reported as success.
            OrderJsonResult orderCancel = transactionFeign.orderCancel(orderIdDTO.getOrderId(), 0,configCenterClient.getAppId());
            if (orderCancel.getCode().equals("1")){
                return JsonResult.build(503, orderCancel.getMsg(), orderCancel.getData());
            }else {
                log.info(">>>>>>>>>取消订单成功orderId{},res:{}", orderIdDTO.getOrderId(),JSON.toJSONString(orderCancel));
                return JsonResult.ok();
            }
        }
        return  JsonResult.build(503, "订单不存在." + userId);
    }

    /**
     * Returns one order's detail only when the remote code is "0" and the buyer id equals the
     * caller. A missing order and someone else's order both get the same 503 "order does not
     * exist" result. Status text follows the same parcel-developer relabelling as the list.
     */
    @Override
    public JsonResult<FrameworkOrderDetailPageMainVO> getOrderDetail(String userId, OrderIdDTO orderIdDTO) {
        log.info("getOrderDetail:{}, userId:{}", JSON.toJSONString(orderIdDTO), userId);
        if (StringUtils.isBlank(userId)) {
            return JsonResult.build(503, "用户Id不能为空." + userId);
        }
        if (StringUtils.isBlank(orderIdDTO.getOrderId())) {
            return JsonResult.build(503, "订单Id不能为空." + userId);
        }
        OrderJsonResult<FrameworkOrderDetailPageMainVO> orderInfo = transactionFeign.orderGet(orderIdDTO.getOrderId(), configCenterClient.getAppId());
        if ("0".equals(orderInfo.getCode())&&userId.equals(orderInfo.getData().getBuyerId())){
            FrameworkOrderDetailPageMainVO detailPageMainVO = orderInfo.getData();
            if (detailPageMainVO.getOrderStatus().intValue()==OrderStatusEnum.WAIT_PAY.getCode().intValue()&&detailPageMainVO.getDeveloperId().equals(configCenterClient.getParcelDeveloperId())){
                detailPageMainVO.setOrderStatus(OrderStatusEnum.NO_CONFIRME.getCode());
                detailPageMainVO.setOrderStatusStr(OrderStatusEnum.NO_CONFIRME.getMsg());
            }else{
                detailPageMainVO.setOrderStatusStr(OrderStatusEnum.getMsgByCode(detailPageMainVO.getOrderStatus()));
            }
            return JsonResult.ok(detailPageMainVO);
        }
        return  JsonResult.build(503, "订单不存在." + userId);
    }

    /**
     * Records a channel trade number for an order after confirming that the caller owns it.
     */
    @Override
    public JsonResult<String> updateTradeMsg(String userId, UpdateTradeMsgDTO updateTradeMsgDTO) {
        log.info("updateTradeMsg:{}, userId:{}", JSON.toJSONString(updateTradeMsgDTO), userId);
        if (StringUtils.isBlank(userId)) {
            return JsonResult.build(503, "用户Id不能为空." + userId);
        }
        // Ownership check: a one-row page filtered by the caller's user id and the given order
        // number. A failed call, missing data, or a null or zero total ends with "order does not
        // exist" before any update is sent.
        OrderJsonResult<OrderListPageVO> owned = transactionFeign.orderQueryList(1, 1, userId, updateTradeMsgDTO.getOrderNo(), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, configCenterClient.getAppId());
        if (!owned.isSuccess() || owned.getData() == null || owned.getData().getTotal() == null || owned.getData().getTotal() == 0) {
            return JsonResult.build(503, "订单不存在." + userId);
        }
        // The update carries the channel trade number, the order number, trade type "ALI-H5" and
        // the parcel developer id.
        OrderPaymentProto.UpdateTradeMsgRequest.Builder builder = OrderPaymentProto.UpdateTradeMsgRequest.newBuilder();
        builder.setChannelTradeNo(updateTradeMsgDTO.getChannelTradeNo())
                .setOrderNo(updateTradeMsgDTO.getOrderNo())
                .setTradeType("ALI-H5")
                .setDeveloperId(configCenterClient.getParcelDeveloperId());
        OrderPaymentProto.UpdateTradeMsgResponse response = transactionProtoFeign.updateTradeMsg(builder.build());
        if (response.getCode().equals("0")) {
            return JsonResult.ok();
        }
        return JsonResult.build(503, "更新支付信息失败.");
    }

    /**
     * Back-office review of a manual payment, open only when the user id equals
     * Commons.BACKSTAGE_USER_ID. Status 1 confirms the payment through handConfirmPaid. Any other
     * status sends an UpdateTradeMsg carrying only the order number and developer id "1", with no
     * channel trade number. Both branches return the same 503 message on a non-"0" code.
     */
    @Override
    public JsonResult<String> handConfirmPaid(String userId, HandConfirmPaidDTO handConfirmPaidDTO) {
        log.info("handConfirmPaid:{}, userId:{}", JSON.toJSONString(handConfirmPaidDTO), userId);
        if (!Commons.BACKSTAGE_USER_ID.equals(userId)) {
            return JsonResult.build(503, "用户未登录.");
        }

        if (handConfirmPaidDTO.getStatus() == 1) {
            //确认支付
            OrderPaymentProto.HandConfirmPaidRequest.Builder builder = OrderPaymentProto.HandConfirmPaidRequest.newBuilder();
            builder.setOrderNo(handConfirmPaidDTO.getOrderNo());
            OrderPaymentProto.HandConfirmPaidResponse response = transactionProtoFeign.handConfirmPaid(builder.build());
            if (response.getCode().equals("0")) {
                return JsonResult.ok();
            }
            return JsonResult.build(503, "财务支付审核失败.");
        } else {
            //取消支付
            OrderPaymentProto.UpdateTradeMsgRequest.Builder builder = OrderPaymentProto.UpdateTradeMsgRequest.newBuilder();
            builder.setOrderNo(handConfirmPaidDTO.getOrderNo())
                    .setDeveloperId("1");
            OrderPaymentProto.UpdateTradeMsgResponse response = transactionProtoFeign.updateTradeMsg(builder.build());
            if (response.getCode().equals("0")) {
                return JsonResult.ok();
            }
            return JsonResult.build(503, "财务支付审核失败.");
        }
    }

    /**
     * Fetches the payment collection code image URL for the parcel developer id; no user check is
     * made here.
     */
    @Override
    public JsonResult<String> getPayCodeImg() {
        OrderPaymentProto.GetPayCodeImgRequest.Builder builder = OrderPaymentProto.GetPayCodeImgRequest.newBuilder();
        builder.setDeveloperId(configCenterClient.getParcelDeveloperId());
        OrderPaymentProto.GetPayCodeImgResponse response = transactionProtoFeign.getPayCodeImg(builder.build());
        if (response.getCode().equals("0")) {
            return JsonResult.ok(response.getPayCodeImgUrl());
        }
        return JsonResult.build(503, "获取支付宝收款码失败.");
    }

    /**
     * Back-office paged order search over a time range. The caller must be the backstage user, and
     * page number, page size, begin time, end time and status must all be present. The requested
     * status is turned into remote filters, the query DTO becomes a search body through
     * paramConversion, and rows are converted and relabelled as in queryList.
     */
    @Override
    public JsonResult<Pager<ManagerQueryListVO>> queryManagerList(String userId, QueryManagerListDTO queryManagerListDTO) {
        log.info("QueryListRequest:{}, userId:{}", JSON.toJSONString(queryManagerListDTO), userId);
        if (!Commons.BACKSTAGE_USER_ID.equals(userId)) {
            return JsonResult.build(503, "用户未登录.");
        }
        if (queryManagerListDTO.getPageNum() == null) {
            return JsonResult.build(503, "页码不能为空.");
        }
        if (queryManagerListDTO.getPageSize() == null) {
            return JsonResult.build(503, "每页显示数不能为空.");
        }
        if (queryManagerListDTO.getBeginTime() == null) {
            return JsonResult.build(503, "开始时间不能为空.");
        }
        if (queryManagerListDTO.getEndTime() == null) {
            return JsonResult.build(503, "结束时间不能为空.");
        }
        if (queryManagerListDTO.getOrderStatus() == null) {
            return JsonResult.build(503, "订单状态不能为空.");
        }
        ManagerOrderListQueryDTO managerOrderListQueryDTO = new ManagerOrderListQueryDTO();
        managerOrderListQueryDTO.setPageNum(queryManagerListDTO.getPageNum());
        managerOrderListQueryDTO.setPageSize(queryManagerListDTO.getPageSize());
        managerOrderListQueryDTO.setBeginTime(queryManagerListDTO.getBeginTime());
        managerOrderListQueryDTO.setEndTime(queryManagerListDTO.getEndTime());
        // NO_CONFIRME asks for WAIT_PAY, payStatus 0, parcel developer only; WAIT_PAY asks for
        // WAIT_PAY, payStatus 0, with noPayDeveloperId 2. WAIT_OUT and OVER set only payStatus 1
        // and leave order status unset. CANCEL filters on the cancel status, and any other status
        // is rejected before the remote call.
        if (queryManagerListDTO.getOrderStatus().intValue()==OrderStatusEnum.NO_CONFIRME.getCode().intValue()){
            managerOrderListQueryDTO.setDeveloperId(Integer.valueOf(configCenterClient.getParcelDeveloperId()));
            managerOrderListQueryDTO.setOrderStatus(OrderStatusEnum.WAIT_PAY.getCode());
            managerOrderListQueryDTO.setPayStatus(0);
        }else if (queryManagerListDTO.getOrderStatus().intValue()==OrderStatusEnum.WAIT_PAY.getCode().intValue()){
            managerOrderListQueryDTO.setNoPayDeveloperId(2);
            managerOrderListQueryDTO.setOrderStatus(OrderStatusEnum.WAIT_PAY.getCode());
            managerOrderListQueryDTO.setPayStatus(0);
        }else if (queryManagerListDTO.getOrderStatus().intValue()==OrderStatusEnum.WAIT_OUT.getCode().intValue()
                ||queryManagerListDTO.getOrderStatus().intValue()==OrderStatusEnum.OVER.getCode().intValue()){
            managerOrderListQueryDTO.setPayStatus(1);
        }else if (queryManagerListDTO.getOrderStatus().intValue()==OrderStatusEnum.CANCEL.getCode().intValue()){
            managerOrderListQueryDTO.setOrderStatus(OrderStatusEnum.CANCEL.getCode());
        }else {
            return JsonResult.build(503, "订单状态不正确.");
        }
        log.info("订单搜索【orderSearchList】请求数据:"+ JSONUtil.toJsonStr(managerOrderListQueryDTO));
        // paramConversion skips null properties, so filters that the branch above leaves unset are
        // absent from the request.
        OrderJsonResult<FrameworkOrderListPageVO> jsonResult = transactionFeign.orderSearchList(paramConversion(managerOrderListQueryDTO), configCenterClient.getAppId());
        log.info("订单搜索【orderSearchList】响应数据:"+ JSONUtil.toJsonStr(jsonResult));
        if (!jsonResult.isSuccess()) {
            return JsonResult.build(503, jsonResult.getMsg());
        }

        Pager<ManagerQueryListVO> pagerResult = new Pager<ManagerQueryListVO>();
        if (jsonResult.getData() != null && jsonResult.getData().getList() != null) {
            List<ManagerQueryListVO> memberListVo = JSONUtil.toList(JSONUtil.parseArray(JSONUtil.toJsonStr(jsonResult.getData().getList())), ManagerQueryListVO.class);
            for (ManagerQueryListVO vo:memberListVo){
                // Same relabelling as queryList, but no rows are removed here.
                if (OrderStatusEnum.WAIT_PAY.getCode().intValue()==vo.getOrderStatus().intValue()&&vo.getDeveloperId().intValue()==Integer.valueOf(configCenterClient.getParcelDeveloperId()).intValue()){
                    vo.setOrderStatus(OrderStatusEnum.NO_CONFIRME.getCode());
                    vo.setOrderStatusStr(OrderStatusEnum.NO_CONFIRME.getMsg());
                }else{
                    vo.setOrderStatusStr(OrderStatusEnum.getMsgByCode(vo.getOrderStatus()));
                }

                // Rows with a pay number get a voucher URL made by appending that number to a
                // fixed storage path.
                if (Strings.isNotBlank(vo.getPayNo())){
                    vo.setPayUrl("https://oss.example/underline/ddll/payVoucher/AI-cloud-shop/"+vo.getPayNo());
                }
            }
            pagerResult.setCurrentPage(queryManagerListDTO.getPageNum());
            pagerResult.setPageSize(queryManagerListDTO.getPageSize());
            pagerResult.setContent(memberListVo);
            pagerResult.setTotal(jsonResult.getData().getTotal().intValue());
            return JsonResult.ok(pagerResult);
        }

        return JsonResult.ok(pagerResult);
    }

    /**
     * Builds export rows from the manager search, so validation, status mapping and relabelling
     * are those of queryManagerList. It returns null when the caller is not the backstage user or
     * the search does not return SUCCESS status with content.
     */
    @Override
    public List<ManagerQueryListExportVO> queryListExport(String userId, QueryManagerListDTO queryManagerListDTO) {
        if (!Commons.BACKSTAGE_USER_ID.equals(userId)) {
            return null;
        }
        // Overwrites the page size on the caller's own DTO, so one export holds at most 10000 rows
        // of the requested page.
        queryManagerListDTO.setPageSize(10000);
        JsonResult<Pager<ManagerQueryListVO>> jsonResult = queryManagerList(userId, queryManagerListDTO);
        if (CodeEnums.SUCCESS.getCode().intValue()==jsonResult.getStatus().intValue()&&jsonResult.getData().getContent()!=null) {
            List<ManagerQueryListVO> managerQueryList = jsonResult.getData().getContent();
            List<ManagerQueryListExportVO> exportVOS = Lists.newArrayList();
            // Name, mobile and address come from the delivery address, and title and price come
            // only from the first detail line, so each order needs a delivery address and at least
            // one detail. createTime and orderTime both receive the order time.
            for (ManagerQueryListVO vo:managerQueryList){
                ManagerQueryListExportVO exportVO = new ManagerQueryListExportVO();
                exportVO.setAddress(vo.getDeliveryAddress().getAddress());
                exportVO.setAddressMobile(vo.getDeliveryAddress().getMobile());
                exportVO.setAddressName(vo.getDeliveryAddress().getName());
                exportVO.setCreateTime(vo.getOrderTime());
                exportVO.setOrderTime(vo.getOrderTime());
                exportVO.setOrderNo(vo.getOrderNo());
                exportVO.setOrderStatusStr(vo.getOrderStatusStr());
                exportVO.setMobile(vo.getMobile());
                QueryListOrderDetailVO detailVO = vo.getDetailsList().get(0);
                exportVO.setGoodTitle(detailVO.getTitle());
                exportVO.setGoodPrice(detailVO.getPrice());
                exportVOS.add(exportVO);
            }
            return exportVOS;
        }
        return null;
    }

    /**
     * Lists the caller's OVER, payStatus "1" orders of type "6" paid within the last six months,
     * newest pay time first, grouped by month with an invitation type per order.
     */
    @Override
    public JsonResult<List<CommissionListVO>> commissionListQuery(String userId, QueryByPageListDTO req) {
        OrderQueryProto.GetBuyerCommissionOrderRequest.Builder builder = OrderQueryProto.GetBuyerCommissionOrderRequest.newBuilder();
        // The window starts at the current time moved back six calendar months; both bounds are
        // sent as epoch-millisecond text.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -6);
        builder.setAppId(configCenterClient.getAppId())
                .setPageNum(req.getPageNo())
                .setPageSize(req.getPageSize())
                .setBuyerId(userId)
                .setOrderStatus(String.valueOf(OrderStatusEnum.OVER.getCode()))
                .setPayStatus("1")
                .setOrderType("6")
                .setPayBeginTime(String.valueOf(c.getTimeInMillis()))
                .setPayEndTime(String.valueOf(System.currentTimeMillis()))
                .setSortBy("desc")//desc 降序，asc 升序
                .setSortField("payTime");
        OrderQueryProto.OrderEsSearchResponse response = transactionProtoFeign.searchBuyerCommissionOrder(builder.build());
        // A non-"0" code is logged with the remote message and returned as 503.
        if (!response.getCode().equals("0")) {
            log.error("查询收益列表失败【{}】", response.getMsg());
            return JsonResult.build(503, "查询收益列表失败.");
        }
        // LinkedHashMap keeps the groups in the order their first order arrives, which follows the
        // descending pay-time sort.
        Map<String, List<CommissionVO>> map = new LinkedHashMap<>();
        for (OrderQueryProto.OrderVO order : response.getOrderList()) {
            // The group key is the first seven characters of orderTime, which is year and month
            // when the text starts as yyyy-MM; orderTime must have at least seven characters.
            String settlementDate = order.getOrderTime().substring(0, 7);
            List<CommissionVO> commissionVOList;
            if (map.containsKey(settlementDate)) {
                commissionVOList = map.get(settlementDate);
            } else {
                commissionVOList = Lists.newArrayList();
                map.put(settlementDate, commissionVOList);
            }
            CommissionVO commissionVO = new CommissionVO();
            commissionVO.setOrderNo(order.getOrderNo());
            commissionVO.setMobile(order.getMobile());
            commissionVO.setGoodTitle(order.getDetailsList(0).getTitle());
            commissionVO.setOrderTime(order.getOrderTime());
            // The type stays indirect unless a commission entry on the first detail line has the
            // caller's id as commissionId and that id is also the order's sharer. Example: caller
            // U, sharer U, entry U gives direct; with sharer V it stays indirect.
            commissionVO.setType("间接邀请");
            for (OrderQueryProto.CommissionDetailsVO commission : order.getDetailsList(0).getCommissionListList()) {
                if (userId.equals(commission.getCommissionId()) && order.getSharerId().equals(commission.getCommissionId())) {
                    commissionVO.setType("直接邀请");
                }
            }
            commissionVOList.add(commissionVO);
        }
        // Each month key becomes one CommissionListVO holding that month's orders in arrival
        // order.
        List<CommissionListVO> commissionListVOS = Lists.newArrayList();
        for (String key : map.keySet()) {
            CommissionListVO commissionListVO = new CommissionListVO();
            commissionListVO.setDate(key);
            commissionListVO.setCommissionVOList(map.get(key));
            commissionListVOS.add(commissionListVO);
        }
        return JsonResult.ok(commissionListVOS);
    }

    /**
     * 参数转换
     * @param queryObject 待转换的查询对象
     */
    private FrameworkOrderSearchDTO paramConversion(final Object queryObject){
        // Reads every bean property of queryObject through Introspector and sorts it into the
        // search DTO. pageNum and pageSize fill the top-level paging fields, and other properties
        // become conditions according to the @ParamsField on the same-named field.
        FrameworkOrderSearchDTO frameworkOrderSearchDTO = new FrameworkOrderSearchDTO();
        List<FrameworkOrderSearchConditionDTO> searchConditionDTOs = Lists.newArrayList();
        try {
            BeanInfo beanInfo = Introspector.getBeanInfo(queryObject.getClass());
            PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
            List<PropertyDescriptor> asList = Arrays.asList(propertyDescriptors);
            asList.forEach(p ->{
                try {
                    Object invoke = p.getReadMethod().invoke(queryObject, null);
                    // Skips null values, the "class" property that getClass produces, and values
                    // whose text is empty, so only filters that were set reach the remote search.
                    if (invoke == null || p.getName().equals("class") || String.valueOf(invoke).equals("") ) {
                        return;
                    }
                    // These two values are cast to Integer, so the bean's getters for them must
                    // return Integer.
                    if (p.getName().equals("pageNum")){
                        frameworkOrderSearchDTO.setPageNum((Integer) invoke);
                        return;
                    }
                    if (p.getName().equals("pageSize")){
                        frameworkOrderSearchDTO.setPageSize((Integer) invoke);
                        return;
                    }
                    // Strings are trimmed before use, so "  A1 " is sent as "A1".
                    if(invoke instanceof String){
                        invoke = ((String) invoke).trim();
                    }
                    FrameworkOrderSearchConditionDTO frameworkOrderSearchConditionDTO = new FrameworkOrderSearchConditionDTO();
                    // The annotation is read from the declared field matching the property name,
                    // searched up the class hierarchy by ReflectionUtils; isAddParam false drops
                    // the property.
                    Field findField = ReflectionUtils.findField(queryObject.getClass(),p.getName());
                    ParamsField annotation = findField.getAnnotation(ParamsField.class);
                    if (annotation != null) {
                        if (!annotation.isAddParam()){
                            return;
                        }
                        // Each type is tested in its own if. SEARCH_LIST_FIELD adds a "nested"
                        // condition, SEARCH_LIKE_FIELD sets the free-text term, and
                        // SEARCH_ORDINARY_FIELD adds a plain condition. SORT_FIELD takes the sort
                        // field and direction from the annotation, not from the value.
                        ParamsFieldEnum type = annotation.type();
                        if (type.getCode().equalsIgnoreCase(ParamsFieldEnum.SEARCH_LIST_FIELD.getCode())){
                            frameworkOrderSearchConditionDTO.setType("nested");
                            frameworkOrderSearchConditionDTO.setField(annotation.field());
                            frameworkOrderSearchConditionDTO.setCondition(annotation.sign());
                            frameworkOrderSearchConditionDTO.setValue(invoke);
                            searchConditionDTOs.add(frameworkOrderSearchConditionDTO);
                        }
                        if (type.getCode().equalsIgnoreCase(ParamsFieldEnum.SEARCH_LIKE_FIELD.getCode())){
                            frameworkOrderSearchDTO.setText(String.valueOf(invoke));
                        }
                        if (type.getCode().equalsIgnoreCase(ParamsFieldEnum.SEARCH_ORDINARY_FIELD.getCode())){
                            frameworkOrderSearchConditionDTO.setField(annotation.field());
                            frameworkOrderSearchConditionDTO.setCondition(annotation.sign());
                            frameworkOrderSearchConditionDTO.setValue(invoke);
                            searchConditionDTOs.add(frameworkOrderSearchConditionDTO);
                        }
                        // The value must already be numeric text: "1000" becomes 1000L, while
                        // non-numeric text throws NumberFormatException, which the inner catch
                        // prints, leaving out only this property.
                        if (type.getCode().equalsIgnoreCase(ParamsFieldEnum.SEARCH_DATE_FIELD.getCode())){
                            frameworkOrderSearchConditionDTO.setField(annotation.field());
                            frameworkOrderSearchConditionDTO.setCondition(annotation.sign());
                            //日期要格式化为时间戳
                            frameworkOrderSearchConditionDTO.setValue(Long.valueOf(String.valueOf(invoke)));
                            searchConditionDTOs.add(frameworkOrderSearchConditionDTO);
                        }
                        if (type.getCode().equalsIgnoreCase(ParamsFieldEnum.SORT_FIELD.getCode())){
                            frameworkOrderSearchDTO.setSortField(annotation.field());
                            frameworkOrderSearchDTO.setSortBy(annotation.sign());
                        }

                    }else{
                        // An unannotated property becomes an equality condition named after the
                        // property; for example, property orderNo with value "X" gives field
                        // orderNo, condition eq, value "X".
                        frameworkOrderSearchConditionDTO.setField(p.getName());
                        frameworkOrderSearchConditionDTO.setCondition("eq");
                        frameworkOrderSearchConditionDTO.setValue(invoke);
                        searchConditionDTOs.add(frameworkOrderSearchConditionDTO);
                    }
                } catch (Exception e1) {
                    // An exception for one property is printed and only that property is left out;
                    // the loop goes on with the rest.
                    e1.printStackTrace();
                }
            });
        }catch (Exception e){
            // If introspection itself fails, the DTO keeps an empty condition list and no paging
            // values.
            e.printStackTrace();
        }
        // The condition list is attached even when it is empty.
        frameworkOrderSearchDTO.setSearchList(searchConditionDTOs);
        return frameworkOrderSearchDTO;
    }

}
