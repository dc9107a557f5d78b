/*
 * Fallback for HsrjOnlineFeign: when the user lookup fails, it logs the userId and returns an
 * error JsonResult rather than throwing.
 */
package com.norvetro.feign;

import com.norvetro.entity.vo.HsrjOnlineUserVO;
import com.norvetro.result.JsonResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description 用户端后台 熔断处理
 */
@Component
public class HsrjOnlineFeignHystrix implements HsrjOnlineFeign {

    private static final Logger log = LoggerFactory.getLogger(HsrjOnlineFeignHystrix.class);
    @Override
    public JsonResult<HsrjOnlineUserVO> getUserInfoByUserId(String userId) {
        log.error("[日记用户]超时或异常, getUserInfoByUserId failed. userId:{}", userId);
        // Callers should check the code 503 on the result, since it carries no user data.
        return JsonResult.build(503,"果仁社用户服务异常");
    }
}
