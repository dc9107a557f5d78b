/*
 * Finds the client IP of a servlet request.
 */
package com.norvetro.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * web请求工具
 */
public class WebUtils {

    /**
     * Checked in this order; the first header with a usable value wins.
     */
    private static final String[] IP_HEADERS = {"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP"};

    private WebUtils() {
    }

    /**
     * 请求方IP, 先取代理转发头中的第一个地址
     */
    public static String getIpAddr(HttpServletRequest request) {
        for (String header : IP_HEADERS) {
            String ip = request.getHeader(header);
            // A blank value or the literal "unknown" skips to the next header.
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
                return ip.split(",")[0].trim();
            }
        }
        // Reached only when no header had a usable value.
        return request.getRemoteAddr();
    }
}
