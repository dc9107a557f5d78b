/*
 * Sends and checks SMS verification codes through the user platform's Feign client. send builds a
 * message request from the caller's IP, template, mobile and interface type and returns an empty
 * string on success, or the platform's message text otherwise. validCode builds a check request
 * with the same fixed type code and channel and returns the platform's success flag unchanged.
 */
package com.norvetro.service.impl;

import com.norvetro.feign.PlatformUserFeign;
import com.norvetro.service.MessageService;
import com.hs.user.flow.proto.UserMsgServiceProto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageServiceImpl implements MessageService {

    private static final Logger log = LoggerFactory.getLogger(MessageServiceImpl.class);

    @Autowired
    private PlatformUserFeign platformUserFeign;

    @Override
    public String send(String ipAddr, String templateId, String mobile, int type) {
        UserMsgServiceProto.UserMsgServiceRequest.Builder builder = UserMsgServiceProto.UserMsgServiceRequest.newBuilder();
        // The type code and channel id are fixed literals shared with validCode; the caller
        // supplies every other field.
        UserMsgServiceProto.UserMsgServiceRequest userMsgServiceRequest = builder.setMobile(mobile)
                .setInterfaceType(type).setTypeCode("ddll_zhxd")
                .setTemplateId(templateId)
                .setChannelId(4).setUserIp(ipAddr).build();
        UserMsgServiceProto.UserMsgServiceResponse userMsgServiceResponse = platformUserFeign.msgGenerate(userMsgServiceRequest);
        log.info("生成用户手验证码 request:{},response:{}", userMsgServiceRequest, userMsgServiceResponse);
        // Success is recognised by the response code's msg text equalling "RESP_CODE_SUCCESS".
        // Callers must therefore treat an empty string as success and any other text as the error
        // to show.
        if(userMsgServiceResponse.getResponseCode().getMsg().equals("RESP_CODE_SUCCESS")) {
            return "";
        }else {
            return userMsgServiceResponse.getResponseCode().getMsg();
        }
    }

    @Override
    public boolean validCode(String mobile, int code, int interfaceType) {
        // 验证请求
        UserMsgServiceProto.UserMsgCheckServiceRequest request = UserMsgServiceProto.UserMsgCheckServiceRequest.newBuilder()
                .setChannelId(4).setInterfaceType(interfaceType)
                .setTypeCode("ddll_zhxd")
                .setMobile(mobile).setSmsCode(code).build();
        UserMsgServiceProto.UserMsgCheckServiceResponse response = platformUserFeign.msgCheck(request);
        log.info("短信验证,request:{},response:{}", request, response);
        // Only the isSuccess flag is read; the rest of the response is logged but not inspected.
        return response.getIsSuccess();
    }
}
