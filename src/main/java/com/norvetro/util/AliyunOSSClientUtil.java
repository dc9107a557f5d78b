/*
 * Reads a whole OSS object as UTF-8 text through a static method. Spring creates the component and
 * calls the setters, which copy the oss.* settings into static fields. The static read works only
 * after that has happened. Each read opens its own client and shuts it down when done.
 */
package com.norvetro.util;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.OSSException;
import com.aliyun.oss.model.OSSObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;

/**
 * OSS读取, 配置由 oss.* 设置注入
 */
@Component
public class AliyunOSSClientUtil {

    /**
     * Static so getHtmlString can be called without the bean; the fields stay null until Spring
     * has run the setters below.
     */
    private static String endpoint;
    private static String accessKeyId;
    private static String accessKeySecret;
    private static String bucketName;

    @Value("${oss.endpoint:}")
    public void setEndpoint(String endpoint) {
        AliyunOSSClientUtil.endpoint = endpoint;
    }

    @Value("${oss.access-key-id:}")
    public void setAccessKeyId(String accessKeyId) {
        AliyunOSSClientUtil.accessKeyId = accessKeyId;
    }

    @Value("${oss.access-key-secret:}")
    public void setAccessKeySecret(String accessKeySecret) {
        AliyunOSSClientUtil.accessKeySecret = accessKeySecret;
    }

    @Value("${oss.bucket-name:}")
    public void setBucketName(String bucketName) {
        AliyunOSSClientUtil.bucketName = bucketName;
    }

    /**
     * 读取存储桶中文本对象的内容(UTF-8)
     */
    public static String getHtmlString(String objectName) throws IOException, OSSException {
        // A new client per call; nothing is cached between reads.
        OSS client = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        // try-with-resources closes the object stream before the finally block shuts the client
        // down; a missing key makes getObject throw OSSException.
        try (OSSObject object = client.getObject(bucketName, objectName)) {
            // The full content is held in memory as one string.
            return StreamUtils.copyToString(object.getObjectContent(), StandardCharsets.UTF_8);
        } finally {
            client.shutdown();
        }
    }
}
