package com.norvetro.feign;

import com.norvetro.entity.vo.HsrjOnlineUserVO;
import com.norvetro.result.JsonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description 用户端后台调用
 */
@FeignClient(name = "hsrjOnLine", url = "${third.hsrj.service}", fallback = HsrjOnlineFeignHystrix.class)
public interface HsrjOnlineFeign {

    /**
     * @Description 根据userId获取用户信息
     */
    @PostMapping("/token/getUserInfoByUserId")
    JsonResult<HsrjOnlineUserVO> getUserInfoByUserId(@RequestParam("userId") String userId);

}
