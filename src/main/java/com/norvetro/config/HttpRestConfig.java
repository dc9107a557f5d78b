/*
 * Registers a Protobuf message converter as a Spring bean so Spring's HTTP message conversion can
 * read and write Protobuf bodies.
 */
package com.norvetro.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.protobuf.ProtobufHttpMessageConverter;

/**
 * http协议类型转换bean
 */
@Configuration
public class HttpRestConfig {
	@Bean
	public ProtobufHttpMessageConverter protobufHttpMessageConverter() {
		return new ProtobufHttpMessageConverter();
	}
}
