/*
 * Checks three endpoints outside the order flow: the browser upload token for OSS, the monitor
 * answer and the generated API description. The token test recomputes the HmacSHA1 signature over
 * the Base64 policy and checks the key-prefix condition and the expiry window.
 */
package com.norvetro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

/** The OSS upload token, the health answer and the API page. */
class OtherApiTest extends ApiTestBase {

    @Test
    void getTokenForWeb_givesASignedUploadPolicyForTheBucket() throws Exception {
        // host joins the OSS server's port with the bucket path "/ddll".
        String json = ok(post("/ddll/oss/getTokenForWeb", null)).andExpect(jsonPath("$.data.accessid").value("stub-access-key-id"))
                .andExpect(jsonPath("$.data.dir").value("ddll/payVoucher/"))
                .andExpect(jsonPath("$.data.host").value("http://127.0.0.1:" + OSS.getAddress().getPort() + "/ddll"))
                .andReturn().getResponse().getContentAsString();
        Map<String, String> token = JsonPath.read(json, "$.data");
        // The policy is Base64 of a JSON document, and its second condition limits upload keys to
        // the dir prefix.
        String policy = new String(Base64.getDecoder().decode(token.get("policy")), UTF_8);
        assertEquals(Arrays.asList("starts-with", "$key", "ddll/payVoucher/"), JsonPath.read(policy, "$.conditions[1]"));
        // The signature is HmacSHA1, keyed with the access key secret, over the Base64 policy text
        // itself rather than the decoded JSON, then Base64 encoded.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("stub-access-key-secret".getBytes(UTF_8), "HmacSHA1"));
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(token.get("policy").getBytes(UTF_8))), token.get("signature"));
        // expire is in epoch seconds; anything above 240 and up to 300 seconds ahead passes, which
        // allows for time spent before the check.
        long expire = Long.parseLong(token.get("expire")) - System.currentTimeMillis() / 1000;
        assertTrue(expire > 240 && expire <= 300, "expires in " + expire + " s");
    }

    @Test
    void monitorInfo_answersHealth() throws Exception {
        // The health answer is a fixed plain-text body, not the JSON wrapper.
        mvc.perform(get("/monitor/info")).andExpect(status().isOk()).andExpect(content().string("2020-02-01"));
    }

    @Test
    void apiPage_listsEveryControllerButMonitor() throws Exception {
        mvc.perform(get("/doc.html")).andExpect(status().isOk());
        // Exactly these seven tags must appear, in any order; user paths must be present and the
        // monitor path absent.
        mvc.perform(get("/v2/api-docs").accept("application/json;charset=UTF-8")).andExpect(status().isOk())
                .andExpect(jsonPath("$.tags[*].name").value(containsInAnyOrder(
                        "云铺-用户", "云铺-商城", "云铺-订单", "云铺-后台订单", "云铺-后台", "云铺-佣金", "公共-OSS")))
                .andExpect(jsonPath("$.paths['/ddll/user/register']").exists())
                .andExpect(jsonPath("$.paths['/monitor/info']").doesNotExist());
    }
}
