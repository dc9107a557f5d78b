/*
 * Registers one Swagger 2 Docket bean that scans only request handlers under the controller base
 * package, so endpoints in other packages stay out of the generated docs.
 */
package com.norvetro.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * swagger文档, 由 /doc.html 展示
 */
@Configuration
@EnableSwagger2
public class SwaggerConfig {
	@Bean
	public Docket api() {
		// select() opens the selector and build() closes it to return the Docket; no path filter
		// is set, so every path in that package is listed.
		return new Docket(DocumentationType.SWAGGER_2).select()
				.apis(RequestHandlerSelectors.basePackage("com.norvetro.controller"))
				.build();
	}
}
