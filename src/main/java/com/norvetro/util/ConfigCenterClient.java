/*
 * Reads transaction and direct-mail order settings from the Spring Environment on every call
 * instead of caching them. A change to a property source is therefore seen at the next call.
 */
package com.norvetro.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 配置中心取值, 每次调用时从配置读取
 */
@Component
public class ConfigCenterClient {

    @Autowired
    private Environment environment;

    /**
     * 交易服务应用ID
     */
    public String getAppId() {
        // Optional: returns null when the property is missing.
        return environment.getProperty("config-center.app-id");
    }

    /**
     * 直邮订单来源
     */
    public int getParcelSourcePrograms() {
        // getRequiredProperty throws IllegalStateException when the key is missing; a value that
        // is not an integer fails conversion.
        return environment.getRequiredProperty("config-center.parcel-source-programs", Integer.class);
    }

    /**
     * 直邮订单开发者ID(数字)
     */
    public String getParcelDeveloperId() {
        // Returned as text as it stands; nothing checks that it is numeric.
        return environment.getRequiredProperty("config-center.parcel-developer-id");
    }

    /**
     * 直邮订单备注字数上限
     */
    public int getParcelRemarkWordLimit() {
        // Required like the other parcel settings; the Integer is unboxed to int.
        return environment.getRequiredProperty("config-center.parcel-remark-word-limit", Integer.class);
    }
}
