/*
 * Exposes the back-office login endpoint under /ddll/backstage. It takes the credentials as a JSON
 * body and returns whatever result the backstage service builds.
 */
package com.norvetro.controller;

import com.norvetro.entity.dto.BackstageLoginDTO;
import com.norvetro.entity.vo.BackstageLoginVO;
import com.norvetro.result.JsonResult;
import com.norvetro.service.BackstageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ddll/backstage")
@Api(tags = "云铺-后台")
public class BackstageController {
    @Autowired
    private BackstageService backstageService;

    @PostMapping("login")
    @ApiOperation(value = "后台用户登陆", httpMethod = "POST")
    public JsonResult<BackstageLoginVO> login(@RequestBody BackstageLoginDTO dto){
        // Delegates with no validation or wrapping, so the success or failure code and the login
        // VO all come from BackstageService.
        return backstageService.login(dto);
    }

}
