/*
 * Hands web clients an OSS upload token from OssTokenService. It wraps the token in the standard
 * success result, or returns a 503 failure result when the service returns null.
 */
package com.norvetro.controller;

import com.norvetro.entity.vo.WebAppOSSTokenVO;
import com.norvetro.result.CodeEnums;
import com.norvetro.result.JsonResult;
import com.norvetro.service.impl.OssTokenService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/*
 * oss相关
 */
@RestController
@RequestMapping("/ddll/oss")
@Api(value = "公共-OSS", tags = "公共-OSS")
public class OssController {

    private static final Logger log = LoggerFactory.getLogger(OssController.class);

    @Autowired
    private OssTokenService ossTokenService;

    /**
     * web获取oss上传token
     */
    @ApiOperation(value = "getTokenForWeb", notes = "获取OSS上传TOKEN(web使用)")
    @RequestMapping(value = "getTokenForWeb", method = RequestMethod.POST)
    public JsonResult<WebAppOSSTokenVO> getTokenForWeb() {
        // A null token is the only failure this code checks; exceptions from the service are not
        // caught here and propagate.
        WebAppOSSTokenVO returnData = ossTokenService.getWebToken();
        if (returnData != null) {
            return new JsonResult<>(CodeEnums.SUCCESS.getCode(), CodeEnums.SUCCESS.getMsg(), returnData);
        } else {
            // The failure result carries no data, only code 503 and a message saying the OSS
            // configuration could not be obtained.
            return new JsonResult<>(503, "获取oss配置失败", null);
        }
    }

}
