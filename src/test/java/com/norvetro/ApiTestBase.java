/*
 * Gives every API test one shared Spring context with MockMvc. The platform's Feign clients are
 * replaced by Mockito beans, and a small local HTTP server stands in for OSS. Static start of that
 * server and a dynamic property point the oss endpoint at it before the context is built. Helpers
 * build JSON POST requests with a userId header, check the status and msg fields of the JSON
 * answer, and pull the arguments of the last mock call. Further helpers build canned protobuf and
 * order payloads and stub common user and SMS calls. Subclasses stub mocks, send requests and
 * assert on both sides.
 */
package com.norvetro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.hs.user.base.proto.ResultResponse.ResultSet;
import com.hs.user.base.proto.UserBaseServiceProto.UserBaseInfo;
import com.hs.user.flow.proto.UserMsgServiceProto.ResponseCode;
import com.hs.user.flow.proto.UserMsgServiceProto.UserMsgCheckServiceResponse;
import com.hs.user.flow.proto.UserMsgServiceProto.UserMsgServiceResponse;
import com.norvetro.entity.OrderJsonResult;
import com.norvetro.feign.*;
import com.norvetro.util.Commons;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** One Spring context for all API tests: the platform's Feign clients are mocks, OSS is a local server. */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestBase {
    /**
     * Default buyer id; givenUser and row both use it.
     */
    protected static final String U = "u1";
    protected static final String MOBILE = "13800000000";
    /**
     * The back-office id from Commons, so requests sent with it pass the back-office header check.
     */
    protected static final String ADMIN = Commons.BACKSTAGE_USER_ID;
    /** Asking for UTF-8 makes the JSON answer carry its charset, so MockMvc reads Chinese text right. */
    private static final String JSON_UTF8 = "application/json;charset=UTF-8";
    /**
     * Started once when the class loads, before Spring reads the dynamic property below; all
     * subclasses share it.
     */
    static final HttpServer OSS = startOss();

    @DynamicPropertySource
    static void oss(DynamicPropertyRegistry r) {
        // Only the endpoint is overridden; an IP address here makes OssTokenService build
        // path-style bucket addresses.
        r.add("oss.endpoint", () -> "http://127.0.0.1:" + OSS.getAddress().getPort());
    }

    @Autowired protected MockMvc mvc;
    /**
     * Each MockBean replaces the real client in the shared context; Spring Boot resets these mocks
     * after every test, so stubs never carry over.
     */
    @MockBean protected PlatformUserFeign userFeign;
    @MockBean protected PlatformUserBaseFeignClient userBase;
    @MockBean protected PlatformUserRelationFeignClient relation;
    @MockBean protected PlatformUserAddressFeignClient address;
    @MockBean protected PlatformProductServiceFeignClient product;
    @MockBean protected CheckoutServiceFeign checkout;
    @MockBean protected TransactionFeign tx;
    @MockBean protected TransactionProtoFeign txProto;
    @MockBean protected PlatformWithdrawFeign withdraw;
    @MockBean protected PlatformCommissionServiceFeignClient commission;

    /** Answers GET /ddll/page.html, and any other key the way OSS answers a missing object. */
    private static HttpServer startOss() {
        try {
            // Port 0 lets the OS pick a free port, read back through getAddress.
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.createContext("/", ex -> {
                // Exact path match: only this one key is found; any other path gets the 404 XML
                // error, so reading it fails like reading a missing object.
                boolean found = ex.getRequestURI().getPath().equals("/ddll/page.html");
                byte[] body = (found ? "<p>你好</p>" : "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message><RequestId>1</RequestId><HostId>h</HostId></Error>").getBytes(UTF_8);
                ex.getResponseHeaders().add("Content-Type", found ? "text/html" : "application/xml");
                ex.getResponseHeaders().add("x-oss-request-id", "1");
                // The length is sent up front, so the body must be written in full before close
                // ends the exchange.
                ex.sendResponseHeaders(found ? 200 : 404, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            s.start();
            return s;
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the failure is wrapped.
            throw new UncheckedIOException(e);
        }
    }

    protected ResultActions post(String url, String userId, Object... kv) throws Exception {
        // kv alternates key and value; see map.
        return send(url, userId, map(kv));
    }

    protected ResultActions send(String url, String userId, Map<String, Object> body) throws Exception {
        return mvc.perform(request(url, userId, body));
    }

    protected static MockHttpServletRequestBuilder request(String url, String userId, Map<String, Object> body) throws Exception {
        // A null userId sends an empty header instead of none; the body is serialized with a fresh
        // ObjectMapper each time.
        return MockMvcRequestBuilders.post(url).header("userId", userId == null ? "" : userId).accept(JSON_UTF8)
                .contentType(MediaType.APPLICATION_JSON).content(new ObjectMapper().writeValueAsString(body));
    }

    protected static ResultActions ok(ResultActions r) throws Exception {
        // Checks the status field inside the JSON body, not the HTTP status.
        return r.andExpect(jsonPath("$.status").value(200));
    }

    protected static ResultActions fails(ResultActions r, String msg) throws Exception {
        // A refusal shows up as body status 503 together with the exact message text.
        return r.andExpect(jsonPath("$.status").value(503)).andExpect(jsonPath("$.msg").value(msg));
    }

    protected static Map<String, Object> map(Object... kv) {
        // LinkedHashMap keeps insertion order, and a repeated key keeps its last value.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            // An odd number of arguments throws ArrayIndexOutOfBoundsException and a key that is
            // not a String throws ClassCastException: map("a", 1, "b", 2) gives {a=1, b=2}.
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The arguments of the last call of the mock's named method. */
    protected static Object[] args(Object mock, String method) {
        // reduce((a, b) -> b) keeps the last matching invocation; if the method was never called
        // the test fails with an AssertionError naming it.
        return mockingDetails(mock).getInvocations().stream().filter(i -> i.getMethod().getName().equals(method))
                .reduce((a, b) -> b).orElseThrow(() -> new AssertionError(method + " not called")).getArguments();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T sent(Object mock, String method) {
        // The cast is unchecked: a wrong target type surfaces as ClassCastException where the
        // result is assigned.
        return (T) args(mock, method)[0];
    }

    protected static ResultSet rs(Message data) {
        // Packs the message into an Any as the data of a successful result.
        return ResultSet.newBuilder().setData(Any.pack(data)).build();
    }

    protected static ResultSet rsFailed() {
        // A FAILED result with message "no" and no data.
        return ResultSet.newBuilder().setCode(ResultSet.Code.FAILED).setMsg("no").build();
    }

    protected static UserBaseInfo user(String id, String mobile) {
        // Every user built here has the same recommender id, "inviter".
        return UserBaseInfo.newBuilder().setChannelUserId(id).setMobile(mobile).setRegisterRecommendUserId("inviter").build();
    }

    protected void givenUser() {
        // Answers for any requested id with the default user U.
        when(userBase.getUserBaseInfo(any())).thenReturn(rs(user(U, MOBILE)));
    }

    protected void smsSent() {
        // The success marker travels in the msg field of the response code.
        when(userFeign.msgGenerate(any())).thenReturn(UserMsgServiceResponse.newBuilder()
                .setResponseCode(ResponseCode.newBuilder().setMsg("RESP_CODE_SUCCESS")).build());
    }

    protected void smsCheck(boolean ok) {
        // ok decides whether the code check passes.
        when(userFeign.msgCheck(any())).thenReturn(UserMsgCheckServiceResponse.newBuilder().setIsSuccess(ok).build());
    }

    /** An order row of the transaction service, shaped like QueryListVO / ManagerQueryListVO. */
    protected static Map<String, Object> row(String id, int status, int developerId, String payNo) {
        // orderNo is "N" + id, so row("o1", ...) gives "No1"; payStatus is 0 only for status 0,
        // and the first detail is Tea at 12.34.
        return map("id", id, "buyerId", U, "orderNo", "N" + id, "orderStatus", status, "developerId", developerId,
                "payStatus", status == 0 ? 0 : 1, "payNo", payNo, "orderTime", "2024-05-06 10:00:00", "mobile", MOBILE,
                "deliveryAddress", map("name", "Li", "mobile", "13900000000", "address", "Road 1"),
                "detailsList", Arrays.asList(map("title", "Tea", "price", "12.34"), map("title", "Cup", "price", "3.00")));
    }

    protected static <T> OrderJsonResult<T> orderOk(T data) {
        // "0" is the success code these tests stub order results with.
        OrderJsonResult<T> r = new OrderJsonResult<>("0", "ok");
        r.setData(data);
        return r;
    }
}
