/*
 * Signs a short-lived POST policy so a browser can upload one object straight to the configured
 * OSS bucket. getWebToken checks the settings, opens a client, limits size and key prefix, signs
 * the policy and fills the token; bucketHost turns the endpoint into the bucket address. Each call
 * builds its own client and shuts it down afterwards.
 */
package com.norvetro.service.impl;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.common.utils.BinaryUtil;
import com.aliyun.oss.model.MatchMode;
import com.aliyun.oss.model.PolicyConditions;
import com.norvetro.entity.vo.WebAppOSSTokenVO;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * OSS浏览器直传签名
 */
@Service
public class OssTokenService {

    /**
     * Policy lifetime in seconds; a token stops working five minutes after it is built.
     */
    private static final long EXPIRE_SECONDS = 300;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the largest upload the policy accepts, starting from 0.
     */
    private static final long MAX_UPLOAD_BYTES = 10 * 1024 * 1024;

    @Value("${oss.endpoint:}")
    private String endpoint;

    @Value("${oss.access-key-id:}")
    private String accessKeyId;

    @Value("${oss.access-key-secret:}")
    private String accessKeySecret;

    @Value("${oss.bucket-name:}")
    private String bucketName;

    @Value("${oss.upload-dir:}")
    private String uploadDir;

    /**
     * 生成上传策略与签名, OSS未配置时返回null
     */
    public WebAppOSSTokenVO getWebToken() {
        // uploadDir is not among the checked values, so only the four client settings decide
        // whether a token is made.
        if (StringUtils.isAnyBlank(endpoint, accessKeyId, accessKeySecret, bucketName)) {
            return null;
        }
        OSS client = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
        try {
            // Kept in milliseconds for the policy date; the expire field sends the same moment in
            // whole seconds.
            long expireAt = System.currentTimeMillis() + EXPIRE_SECONDS * 1000;
            PolicyConditions conditions = new PolicyConditions();
            conditions.addConditionItem(PolicyConditions.COND_CONTENT_LENGTH_RANGE, 0, MAX_UPLOAD_BYTES);
            conditions.addConditionItem(MatchMode.StartWith, PolicyConditions.COND_KEY, uploadDir);
            String postPolicy = client.generatePostPolicy(new Date(expireAt), conditions);
            return new WebAppOSSTokenVO()
                    .setAccessid(accessKeyId)
                    .setPolicy(BinaryUtil.toBase64String(postPolicy.getBytes(StandardCharsets.UTF_8)))
                    .setSignature(client.calculatePostSignature(postPolicy))
                    .setDir(uploadDir)
                    .setHost(bucketHost())
                    .setExpire(String.valueOf(expireAt / 1000));
        } finally {
            // Runs even when signing throws, so no client outlives the call.
            client.shutdown();
        }
    }

    /**
     * 存储桶地址: IP地址的endpoint用路径方式, 域名用二级域名方式
     */
    private String bucketHost() {
        URI uri = URI.create(endpoint.contains("://") ? endpoint : "https://" + endpoint);
        String authority = uri.getAuthority();
        if (uri.getHost().matches("[0-9.]+")) {
            return uri.getScheme() + "://" + authority + "/" + bucketName;
        }
        return uri.getScheme() + "://" + bucketName + "." + authority;
    }
}
