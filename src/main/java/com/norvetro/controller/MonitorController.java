/*
 * Provides a health-check GET endpoint at /monitor/info that is kept out of Swagger, ignores the
 * request and always returns the same fixed string.
 */
package com.norvetro.controller;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 服务器状态监控功能，不在swagger中显示
 *
 */
@RestController
@RequestMapping("/monitor")
@ApiIgnore
public class MonitorController {
	@ApiOperation(value = "健康检查", hidden = true)
	@GetMapping("/info")
	public String info(HttpServletRequest request) {
		// The response is constant, so reaching it only shows that the web layer is up.
		return "2020-02-01";
	}
}
