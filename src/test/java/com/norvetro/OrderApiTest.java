/*
 * Drives the order endpoints with the downstream clients stubbed, checking both the JSON answer
 * and the exact arguments each client received. Helpers set up the stubs: listed fixes what
 * orderQueryList returns, order fixes what orderGet returns, and commissionOrders fixes what
 * searchBuyerCommissionOrder returns, with earning building each order. Several endpoints first
 * confirm that the order belongs to the caller, through orderGet or orderQueryList, and refuse
 * with the not-found message otherwise. The status tests show that an order of developer "2"
 * waiting for payment is reported as status 10. The commission tests show the list sorting orders
 * into month groups and marking each one as direct or indirect.
 */
package com.norvetro;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.hs.checkout.proto.CheckoutProto.*;
import com.hs.transaction.proto.OrderPaymentProto.*;
import com.hs.transaction.proto.OrderQueryProto.*;
import com.hs.user.base.proto.UserAddressServiceProto.*;
import com.norvetro.entity.vo.FrameworkOrderDetailPageMainVO;
import com.norvetro.entity.vo.OrderListPageVO;
import java.util.Arrays;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** The /ddll/order endpoints and the rules of order submit, the user's order list and detail, and the commission list. */
class OrderApiTest extends ApiTestBase {
    private static final String URL = "/ddll/order/";
    /**
     * Key and value pairs for a full submit body; the amounts are decimals, and address ends up in
     * the delivery address.
     */
    private static final Object[] ORDER = {"orderAmount", 20.005, "actualAmount", 12.34, "number", 2, "skuId", "501", "name", "Li",
            "mobile", "13900000000", "province", "P", "city", "C", "district", "D", "address", "Road 1"};
    /**
     * Order time in the text form that the commission list reads; its year and month become the
     * group's date.
     */
    private static final String MAY = "2024-05-06 10:00:00";

    private void listed(Object... rows) {
        OrderListPageVO page = new OrderListPageVO();
        page.setList(Arrays.asList(rows));
        page.setTotal((long) rows.length);
        // One any() for each of the 23 parameters of orderQueryList; total is set to the row
        // count, so an empty call gives total 0.
        when(tx.orderQueryList(any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(), any(),
                any(), any(), any(), any(), any(), any(), any(), any(), any())).thenReturn(orderOk(page));
    }

    /**
     * Stubs orderGet with one order whose buyer, status and developer decide whether orderDetail
     * shows it and which status it reports.
     */
    private void order(String buyerId, int status, String developerId) {
        FrameworkOrderDetailPageMainVO d = new FrameworkOrderDetailPageMainVO();
        d.setId("o1");
        d.setBuyerId(buyerId);
        d.setOrderStatus(status);
        d.setDeveloperId(developerId);
        when(tx.orderGet(any(), any())).thenReturn(orderOk(d));
    }

    private static SysAreaNodeTreeResponse area(long id, String name) {
        return SysAreaNodeTreeResponse.newBuilder().addAreas(SysAreaNodeTree.newBuilder().setId(id).setName(name)).build();
    }

    /** An order that pays commission to each of the earners. */
    private static OrderVO earning(String orderNo, String time, String sharerId, String... earners) {
        OrderDetailVO.Builder detail = OrderDetailVO.newBuilder().setTitle("Tea");
        // Each earner becomes one commission entry on the single detail line; the endpoint decides
        // direct or indirect from these ids and sharerId.
        for (String earner : earners) {
            detail.addCommissionList(CommissionDetailsVO.newBuilder().setCommissionId(earner));
        }
        return OrderVO.newBuilder().setOrderNo(orderNo).setMobile(MOBILE).setOrderTime(time).setSharerId(sharerId).addDetailsList(detail).build();
    }

    private void commissionOrders(OrderVO... orders) {
        when(txProto.searchBuyerCommissionOrder(any()))
                .thenReturn(OrderEsSearchResponse.newBuilder().setCode("0").addAllOrder(Arrays.asList(orders)).build());
    }

    @Test
    void orderSubmit_sendsCentsAndTheInviterToCheckout() throws Exception {
        givenUser();
        when(checkout.checkout(any())).thenReturn(SubmitResponse.newBuilder().setData(Data.newBuilder().setTradeNo("T1").setActualAmount(12.34)
                .addOrderList(OrderResult.newBuilder().setId("o1").setOrderNo("No1").setActualAmount(12.34))).build());
        ok(post(URL + "orderSubmit", U, ORDER)).andExpect(jsonPath("$.data.tradeNo").value("T1"))
                .andExpect(jsonPath("$.data.actualAmount").value(12.34))
                .andExpect(jsonPath("$.data.orderList[0].orderNo").value("No1"));
        SubmitRequest r = sent(checkout, "checkout");
        Order o = r.getOrderList(0);
        // 12.34 becomes 1234 and 20.005 becomes 2001 cents, so a half cent is rounded up rather
        // than cut off.
        assertEquals(1234, o.getActualAmount());
        assertEquals(2001, o.getOrderAmount());
        // The share id "inviter" is not in the posted body, so the endpoint supplies it.
        assertEquals("inviter", o.getShareId());
        assertEquals(U, o.getBuyerId());
        // Developer id "2" is not posted either; the same value goes with the payment, trade
        // message and pay-code calls below.
        assertEquals("2", o.getDeveloperId());
        // skuId "501" and number 2 from the body become the detail line's numeric skuId and
        // quantity.
        assertEquals(501, o.getDetailList(0).getSkuId());
        assertEquals(2, o.getDetailList(0).getQuantity());
        assertEquals("Road 1", r.getDeliveryAddress().getAddress());
    }

    @Test
    void orderSubmit_refusesABlankField() throws Exception {
        Map<String, Object> body = map(ORDER);
        body.put("city", " ");
        // A city holding only a space is refused before any user lookup or checkout, which
        // verifyNoInteractions confirms.
        fails(send(URL + "orderSubmit", U, body), "市未设置. ");
        verifyNoInteractions(userBase, checkout);
    }

    @Test
    void orderSubmit_refusesAnInvalidUser() throws Exception {
        when(userBase.getUserBaseInfo(any())).thenReturn(rsFailed());
        // When the user lookup fails, the message ends with U and checkout is never called.
        fails(post(URL + "orderSubmit", U, ORDER), "用户无效." + U);
        verifyNoInteractions(checkout);
    }

    @Test
    void orderListQuery_givesTheUsersOrdersWithStatusTexts() throws Exception {
        listed(row("o1", 0, 2, null), row("o2", 0, 1, null), row("o3", 3, 1, "P3"));
        // An empty orderStatus gives all three rows back in order as 10, 0 and 3, so o1's status 0
        // is reported as 10 while o2's stays 0.
        ok(post(URL + "orderListQuery", U, "orderStatus", "", "pageNum", 1, "pageSize", 10))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.content[*].orderStatus").value(contains(10, 0, 3)))
                .andExpect(jsonPath("$.data.content[*].orderStatusStr").value(contains("待确认", "待付款", "已完成")));
        Object[] a = args(tx, "orderQueryList");
        // U is the third argument and "1001" the last; "1001" is also the last argument of
        // initiatePayment and orderCancel.
        assertEquals(U, a[2]);
        assertEquals("1001", a[22]);
    }

    @Test
    void orderListQuery_waitingForPaymentLeavesOutOrdersToBeConfirmed() throws Exception {
        listed(row("o1", 0, 2, null), row("o2", 0, 1, null));
        // Filtering on "0" passes "0" as the ninth argument, yet o1 is dropped from the answer, so
        // rows that would show as 10 are removed after the query.
        ok(post(URL + "orderListQuery", U, "orderStatus", "0", "pageNum", 1, "pageSize", 10))
                .andExpect(jsonPath("$.data.content[*].id").value(contains("o2")));
        assertEquals("0", args(tx, "orderQueryList")[8]);
    }

    @Test
    void orderDetail_parcelOrderWaitingForPaymentIsToBeConfirmed() throws Exception {
        // Developer "2", status 0 and the caller as buyer give status 10 and its text.
        order(U, 0, "2");
        ok(post(URL + "orderDetail", U, "orderId", "o1")).andExpect(jsonPath("$.data.id").value("o1"))
                .andExpect(jsonPath("$.data.orderStatus").value(10)).andExpect(jsonPath("$.data.orderStatusStr").value("待确认"));
        assertEquals("o1", args(tx, "orderGet")[0]);
    }

    @Test
    void orderDetail_otherDevelopersOrderKeepsItsStatus() throws Exception {
        // The same order with developer "1" keeps status 0.
        order(U, 0, "1");
        ok(post(URL + "orderDetail", U, "orderId", "o1"))
                .andExpect(jsonPath("$.data.orderStatus").value(0)).andExpect(jsonPath("$.data.orderStatusStr").value("待付款"));
    }

    @Test
    void orderDetail_refusesAnotherUsersOrder() throws Exception {
        // Another buyer's order is refused with the same message as a missing order, ending with
        // U.
        order("u2", 3, "2");
        fails(post(URL + "orderDetail", U, "orderId", "o1"), "订单不存在." + U);
    }

    @Test
    void getPaymentInfo_givesThePaymentDataOfTheTrade() throws Exception {
        when(tx.initiatePayment(any(), any(), any(), any(), any(), any(), any(), any())).thenReturn(orderOk("<form/>"));
        ok(post(URL + "getPaymentInfo", U, "tradeNo", "T1", "title", "Tea", "attach", "a", "returnUrl", "http://r"))
                .andExpect(jsonPath("$.data").value("<form/>"));
        // The arguments in order are the trade number, "ALI-H5", an empty string, developer "2",
        // the title, attach, the return URL and "1001".
        assertEquals(Arrays.asList("T1", "ALI-H5", "", "2", "Tea", "a", "http://r", "1001"), Arrays.asList(args(tx, "initiatePayment")));
    }

    @Test
    void getAreaTree_topAreasForZeroChildrenForAnId() throws Exception {
        when(address.getCityList()).thenReturn(rs(area(11, "北京")));
        when(address.getAreaByParentId(any())).thenReturn(rs(area(1101, "东城区")));
        // parentId "0" asks getCityList for top areas, while another id goes to getAreaByParentId
        // as the same string.
        ok(post(URL + "getAreaTree", null, "parentId", "0")).andExpect(jsonPath("$.data[0].name").value("北京"));
        ok(post(URL + "getAreaTree", null, "parentId", "11")).andExpect(jsonPath("$.data[0].id").value(1101))
                .andExpect(jsonPath("$.data[0].name").value("东城区"));
        assertEquals("11", ((UserSysSubAreaRequest) sent(address, "getAreaByParentId")).getParentId());
    }

    @Test
    void getAreaTree_reportsThePlatformsFailure() throws Exception {
        when(address.getAreaByParentId(any())).thenReturn(rsFailed());
        // A non-numeric id still reaches getAreaByParentId, and its failure is answered with the
        // area message.
        fails(post(URL + "getAreaTree", null, "parentId", "abc"), "获取地区失败.no");
    }

    @Test
    void orderCancel_cancelsTheUsersOrder() throws Exception {
        order(U, 0, "2");
        when(tx.orderCancel(any(), any(), any())).thenReturn(orderOk(null));
        ok(post(URL + "orderCancel", U, "orderId", "o1"));
        // The cancel call must get exactly "o1", 0 and "1001".
        verify(tx).orderCancel("o1", 0, "1001");
    }

    @Test
    void updateTradeMsg_recordsThePaymentProofOnTheOrder() throws Exception {
        listed(row("o1", 0, 1, null));
        when(txProto.updateTradeMsg(any())).thenReturn(UpdateTradeMsgResponse.newBuilder().setCode("0").build());
        ok(post(URL + "updateTradeMsg", U, "channelTradeNo", "C1", "orderNo", "No1"));
        // Ownership is checked by listing the caller's orders, with U as the third argument and
        // the order number as the fourth.
        Object[] a = args(tx, "orderQueryList");
        assertEquals(U, a[2]);
        assertEquals("No1", a[3]);
        UpdateTradeMsgRequest r = sent(txProto, "updateTradeMsg");
        assertEquals("C1", r.getChannelTradeNo());
        assertEquals("No1", r.getOrderNo());
        // Besides the posted channel trade number and order number, the trade message carries
        // developer "2".
        assertEquals("2", r.getDeveloperId());
    }

    @Test
    void updateTradeMsg_refusesAnOrderTheUserDoesNotOwn() throws Exception {
        listed();
        // An empty list means the order is not the caller's, so nothing reaches txProto.
        fails(post(URL + "updateTradeMsg", U, "channelTradeNo", "C1", "orderNo", "No2"), "订单不存在." + U);
        verifyNoInteractions(txProto);
    }

    @Test
    void getPayCodeImg_givesTheConfiguredImage() throws Exception {
        when(txProto.getPayCodeImg(any())).thenReturn(GetPayCodeImgResponse.newBuilder().setCode("0").setPayCodeImgUrl("http://img/pay.png").build());
        ok(post(URL + "getPayCodeImg", null)).andExpect(jsonPath("$.data").value("http://img/pay.png"));
        // The pay-code request carries developer "2".
        assertEquals("2", ((GetPayCodeImgRequest) sent(txProto, "getPayCodeImg")).getDeveloperId());
    }

    @Test
    void commissionListQuery_listsThePaidCompletedOrdersEarningTheUserCommission() throws Exception {
        // Sharer U with earners U and top makes the order a direct invitation for U.
        commissionOrders(earning("No1", MAY, U, U, "top"));
        ok(post(URL + "commissionListQuery", U, "pageNo", 1, "pageSize", 10))
                .andExpect(jsonPath("$.data[0].date").value("2024-05"))
                .andExpect(jsonPath("$.data[0].commissionVOList[0].orderNo").value("No1"))
                .andExpect(jsonPath("$.data[0].commissionVOList[0].goodTitle").value("Tea"))
                .andExpect(jsonPath("$.data[0].commissionVOList[0].type").value("直接邀请"));
        GetBuyerCommissionOrderRequest r = sent(txProto, "searchBuyerCommissionOrder");
        assertEquals(U, r.getBuyerId());
        // The search asks for order status "3" and pay status "1", with the posted page size.
        assertEquals("3", r.getOrderStatus());
        assertEquals("1", r.getPayStatus());
        assertEquals(10, r.getPageSize());
    }

    @Test
    void commissionListQuery_groupsTheOrdersByMonth() throws Exception {
        // Four orders across three months, one at the first second of May and one at the last
        // second of December, must form three month groups in the order returned, with the two May
        // orders kept in their order.
        commissionOrders(earning("No1", "2024-06-02 08:00:00", U, U), earning("No2", MAY, U, U),
                earning("No3", "2024-05-01 00:00:00", U, U), earning("No4", "2023-12-31 23:59:59", U, U));
        ok(post(URL + "commissionListQuery", U, "pageNo", 1, "pageSize", 10))
                .andExpect(jsonPath("$.data[*].date").value(contains("2024-06", "2024-05", "2023-12")))
                .andExpect(jsonPath("$.data[1].commissionVOList[*].orderNo").value(contains("No2", "No3")));
    }

    @Test
    void commissionListQuery_directOnlyWhenTheUserSharedTheOrderAndEarnsOnIt() throws Exception {
        // No1 is direct because U shared it and earns on it. No2 is indirect because U earns but
        // u2 shared it. No3 is still listed, as indirect, because U shared it but only top earns.
        commissionOrders(earning("No1", MAY, U, "top", U), earning("No2", MAY, "u2", U), earning("No3", MAY, U, "top"));
        ok(post(URL + "commissionListQuery", U, "pageNo", 1, "pageSize", 10))
                .andExpect(jsonPath("$.data[0].commissionVOList[*].type").value(contains("直接邀请", "间接邀请", "间接邀请")));
    }
}
