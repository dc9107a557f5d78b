/*
 * Covers the back-office endpoints: login, manual payment confirmation, the order list with its
 * status rules, the spreadsheet export, the withdrawal list, and the refusal of ordinary users.
 * Tests stub the transaction and withdrawal mocks, send requests through the shared helpers, then
 * check both the JSON answer and what the service sent to the mocks. The order-list tests reduce
 * the search conditions sent to the transaction service to sorted strings and compare them with
 * the expected set for each requested status.
 */
package com.norvetro;

import static java.util.stream.Collectors.toList;
import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.hs.transaction.proto.OrderPaymentProto.*;
import com.hs.withdraw.proto.WithdrawApplyProto.*;
import com.norvetro.entity.dto.FrameworkOrderSearchDTO;
import com.norvetro.entity.dto.QueryManagerListDTO;
import com.norvetro.entity.vo.FrameworkOrderListPageVO;
import com.norvetro.entity.vo.ManagerQueryListExportVO;
import com.norvetro.service.TransactionService;
import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import javax.servlet.ServletException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/** The /ddll/backstage and back-office /ddll/order endpoints and the rules of the back-office order list. */
class BackOfficeApiTest extends ApiTestBase {
    private static final String URL = "/ddll/order/";
    /**
     * Expected payUrl prefix; a row's payUrl is this text followed by its payNo.
     */
    private static final String PROOF = "https://oss.example/underline/ddll/payVoucher/AI-cloud-shop/";

    /**
     * Used to call the export query directly, without the HTTP layer.
     */
    @Autowired private TransactionService transactionService;
    /**
     * Needed to build a second MockMvc with its own filter for the download test.
     */
    @Autowired private WebApplicationContext context;

    /**
     * Stubs the search for any arguments; the page total equals the number of rows given.
     */
    private void searched(Object... rows) {
        FrameworkOrderListPageVO page = new FrameworkOrderListPageVO();
        page.setList(Arrays.asList(rows));
        page.setTotal((long) rows.length);
        when(tx.orderSearchList(any(), any())).thenReturn(orderOk(page));
    }

    private ResultActions list(String userId, int orderStatus) throws Exception {
        // Page 2 of size 20, a time window of 1000 to 2000, and the status under test.
        return post(URL + "queryManagerList", userId, "pageNum", 2, "pageSize", 20, "beginTime", 1000L, "endTime", 2000L, "orderStatus", orderStatus);
    }

    /** The search conditions sent to the transaction service, as "field condition value" (a value not a number quoted), sorted. */
    private List<String> conditions() {
        FrameworkOrderSearchDTO search = sent(tx, "orderSearchList");
        // Each condition becomes e.g. "developerId eq 2" or "x eq 'a'" when the value is not a
        // number; sorting makes the order of sending irrelevant.
        return search.getSearchList().stream().map(c -> c.getField() + " " + c.getCondition() + " "
                + (c.getValue() instanceof Number ? c.getValue() : "'" + c.getValue() + "'")).sorted().collect(toList());
    }

    private List<String> conditionsFor(int orderStatus) throws Exception {
        // An empty page is stubbed first so the service has a result to map.
        searched();
        ok(list(ADMIN, orderStatus));
        return conditions();
    }

    private static List<String> withTimes(String... conditions) {
        // The window from list() always adds these two bounds: beginTime as gte, endTime as lte.
        return Stream.concat(Stream.of(conditions), Stream.of("orderTime gte 1000", "orderTime lte 2000")).sorted().collect(toList());
    }

    @Test
    void login_answersTheBackOfficeUserId() throws Exception {
        // Login needs no userId header; null sends an empty one.
        ok(post("/ddll/backstage/login", null, "account", "admin", "password", "admin123")).andExpect(jsonPath("$.data.userId").value(ADMIN));
    }

    @Test
    void login_refusesAWrongPassword() throws Exception {
        fails(post("/ddll/backstage/login", null, "account", "admin", "password", "x"), "账号或密码错误.");
    }

    @Test
    void handConfirmPaid_status1MarksTheOrderPaid() throws Exception {
        // Status 1 goes only to handConfirmPaid, never to updateTradeMsg.
        when(txProto.handConfirmPaid(any())).thenReturn(HandConfirmPaidResponse.newBuilder().setCode("0").build());
        ok(post(URL + "handConfirmPaid", ADMIN, "orderNo", "No1", "status", 1));
        assertEquals("No1", ((HandConfirmPaidRequest) sent(txProto, "handConfirmPaid")).getOrderNo());
        verify(txProto, never()).updateTradeMsg(any());
    }

    @Test
    void handConfirmPaid_otherStatusSendsTheOrderBackToUnpaid() throws Exception {
        // Any other status, here 2, goes to updateTradeMsg with developer id "1", and
        // handConfirmPaid is not called.
        when(txProto.updateTradeMsg(any())).thenReturn(UpdateTradeMsgResponse.newBuilder().setCode("0").build());
        ok(post(URL + "handConfirmPaid", ADMIN, "orderNo", "No1", "status", 2));
        UpdateTradeMsgRequest r = sent(txProto, "updateTradeMsg");
        assertEquals("No1", r.getOrderNo());
        assertEquals("1", r.getDeveloperId());
        verify(txProto, never()).handConfirmPaid(any());
    }

    @Test
    void queryManagerList_listsOrdersToBeConfirmedWithBuyerAddressAndProof() throws Exception {
        // o1 (status 0, developer 2) is shown as 10, awaiting confirmation; o2 (status 0,
        // developer 1) stays 0, awaiting payment; o3 stays 3, completed. Only a row with a payNo
        // gets a payUrl.
        searched(row("o1", 0, 2, "P1"), row("o2", 0, 1, null), row("o3", 3, 1, "P3"));
        ok(list(ADMIN, 10)).andExpect(jsonPath("$.data.total").value(3)).andExpect(jsonPath("$.data.currentPage").value(2))
                .andExpect(jsonPath("$.data.content[*].orderStatus").value(contains(10, 0, 3)))
                .andExpect(jsonPath("$.data.content[*].orderStatusStr").value(contains("待确认", "待付款", "已完成")))
                .andExpect(jsonPath("$.data.content[0].payUrl").value(PROOF + "P1"))
                .andExpect(jsonPath("$.data.content[1].payUrl").doesNotExist())
                .andExpect(jsonPath("$.data.content[0].mobile").value(MOBILE))
                .andExpect(jsonPath("$.data.content[0].deliveryAddress.name").value("Li"));
        FrameworkOrderSearchDTO search = sent(tx, "orderSearchList");
        assertEquals(2, search.getPageNum());
        assertEquals(20, search.getPageSize());
        // The second search argument must be the fixed text "1001".
        assertEquals("1001", args(tx, "orderSearchList")[1]);
        // Requested status 10 maps to unpaid orders of developer 2.
        assertEquals(withTimes("developerId eq 2", "orderStatus eq 0", "payStatus eq 0"), conditions());
    }

    @Test
    void queryManagerList_waitingForPaymentSearchesOtherDevelopersUnpaidOrders() throws Exception {
        // Status 0 is the same search but excluding developer 2.
        assertEquals(withTimes("developerId ne 2", "orderStatus eq 0", "payStatus eq 0"), conditionsFor(0));
    }

    @Test
    void queryManagerList_paidAndCompletedSearchPaidOrders() throws Exception {
        // Both 1 and 3 search only by paid status, with no order-status condition.
        assertEquals(withTimes("payStatus eq 1"), conditionsFor(1));
        assertEquals(withTimes("payStatus eq 1"), conditionsFor(3));
    }

    @Test
    void queryManagerList_cancelledSearchesCancelledOrders() throws Exception {
        assertEquals(withTimes("orderStatus eq 4"), conditionsFor(4));
    }

    @Test
    void queryManagerList_refusesAnotherStatus() throws Exception {
        // Status 2 is refused before any call reaches the transaction service.
        fails(list(ADMIN, 2), "订单状态不正确.");
        verifyNoInteractions(tx);
    }

    @Test
    void backOfficeEndpointsRefuseAnotherUser() throws Exception {
        fails(post(URL + "handConfirmPaid", U, "orderNo", "No1", "status", 1), "用户未登录.");
        fails(list(U, 10), "用户未登录.");
        fails(post(URL + "queryWithdrawList", U, "pageNum", 1, "pageSize", 10), "用户未登录.");
        // The export answers an ordinary user with "no data to export" instead of the login
        // message; no mock is touched either way.
        fails(post(URL + "queryManagerList/export", U, "pageNum", 1, "pageSize", 10, "beginTime", 1000L, "endTime", 2000L,
                "orderStatus", 10), "没有相关数据可导出");
        verifyNoInteractions(tx, txProto, withdraw);
    }

    @Test
    void queryListExport_rowsTakeTheFirstGoodsAndTheDeliveryAddress() {
        searched(row("o1", 0, 2, "P1"));
        QueryManagerListDTO q = new QueryManagerListDTO();
        q.setPageNum(1);
        q.setPageSize(10);
        q.setBeginTime(1000L);
        q.setEndTime(2000L);
        q.setOrderStatus(10);
        // The export asks for page 1 of size 10, yet the service searches with a page size of
        // 10000; only the first goods item, Tea, appears.
        ManagerQueryListExportVO e = transactionService.queryListExport(ADMIN, q).get(0);
        assertEquals(Arrays.asList("No1", "待确认", "Tea", "12.34", "2024-05-06 10:00:00", MOBILE, "Li", "13900000000", "Road 1"),
                Arrays.asList(e.getOrderNo(), e.getOrderStatusStr(), e.getGoodTitle(), e.getGoodPrice(), e.getOrderTime(),
                        e.getMobile(), e.getAddressName(), e.getAddressMobile(), e.getAddress()));
        assertEquals(10000, ((FrameworkOrderSearchDTO) sent(tx, "orderSearchList")).getPageSize());
    }

    @Test
    void export_downloadsTheRowsAsXlsx() throws Exception {
        searched(row("o1", 0, 2, "P1"));
        // The controller returns a JsonResult after writing the file; a servlet container only logs the error that
        // follows, as the file is already sent. This filter does the same.
        MockMvc mockMvc = MockMvcBuilders.webAppContextSetup(context).addFilter((req, res, chain) -> {
            try {
                chain.doFilter(req, res);
            } catch (ServletException e) {
                // Swallowed only once the response is committed, i.e. after the file has gone out;
                // earlier failures still fail the test.
                if (!res.isCommitted()) {
                    throw e;
                }
            }
        }).build();
        // Reuses the base class request builder so the body and headers match the other tests.
        MockHttpServletResponse r = mockMvc.perform(request(URL + "queryManagerList/export", ADMIN, map("pageNum", 1, "pageSize", 10,
                "beginTime", 1000L, "endTime", 2000L, "orderStatus", 10))).andReturn().getResponse();
        // startsWith, because the response also carries a UTF-8 charset.
        assertTrue(r.getContentType().startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
        // The name has no spaces, so plain URLEncoder output equals what ExcelUtils sends.
        assertEquals("attachment;filename*=utf-8''" + URLEncoder.encode("订单列表.xlsx", "UTF-8"), r.getHeader("Content-Disposition"));
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(r.getContentAsByteArray()))) {
            // The sheet carries the same name as the file; row 1 holds the first data row.
            Row row = book.getSheet("订单列表").getRow(1);
            assertEquals(Arrays.asList("No1", "待确认", "Tea", "12.34"), Arrays.asList(row.getCell(0).getStringCellValue(),
                    row.getCell(1).getStringCellValue(), row.getCell(2).getStringCellValue(), row.getCell(3).getStringCellValue()));
            // Row 0 holds the column titles, starting with the order number.
            assertEquals("订单编号", book.getSheet("订单列表").getRow(0).getCell(0).getStringCellValue());
        }
    }

    @Test
    void queryWithdrawList_listsAllWithdrawalApplications() throws Exception {
        // The total of 11 comes from the stub, independent of the single application returned.
        when(withdraw.adminApplyQuery(any())).thenReturn(WithdrawApplyQueryResp.newBuilder().setTotal(11)
                .addApply(WithdrawApply.newBuilder().setApplyNo("A1").setUserId(U).setAmount("50.00").setName("Li")).build());
        ok(post(URL + "queryWithdrawList", ADMIN, "pageNum", 2, "pageSize", 10)).andExpect(jsonPath("$.data.total").value(11))
                .andExpect(jsonPath("$.data.currentPage").value(2))
                .andExpect(jsonPath("$.data.content[0].applyNo").value("A1"))
                .andExpect(jsonPath("$.data.content[0].userId").value(U))
                .andExpect(jsonPath("$.data.content[0].amount").value("50.00"));
        // The requested page number reaches the withdrawal service unchanged as pageNo.
        assertEquals(2, ((WithdrawApplyAdminQueryReq) sent(withdraw, "adminApplyQuery")).getPageNo());
    }
}
