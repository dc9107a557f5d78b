/*
 * Boots the Spring application, scanning the feign package for Feign client interfaces and
 * enabling the Swagger bootstrap UI alongside normal auto-configuration.
 */
package com.norvetro;

import com.github.xiaoymin.swaggerbootstrapui.annotations.EnableSwaggerBootstrapUI;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * 启动类
 *
 */
@EnableFeignClients(basePackages = "com.norvetro.feign")
@EnableSwaggerBootstrapUI
@SpringBootApplication
public class Application {

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}
}
