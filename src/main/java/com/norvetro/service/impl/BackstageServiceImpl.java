/*
 * Checks a backstage login against one account and one password read from configuration. On a
 * match it returns the fixed backstage id, which queryWithdrawList later compares against the
 * caller's id.
 */
package com.norvetro.service.impl;

import com.norvetro.entity.dto.BackstageLoginDTO;
import com.norvetro.entity.vo.BackstageLoginVO;
import com.norvetro.result.JsonResult;
import com.norvetro.service.BackstageService;
import com.norvetro.util.Commons;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 后台用户登陆: 账号密码与配置比对, 成功返回后台接口校验的用户Id
 */
@Service
public class BackstageServiceImpl implements BackstageService {

    private static final Logger log = LoggerFactory.getLogger(BackstageServiceImpl.class);

    @Value("${backstage.account}")
    private String account;

    @Value("${backstage.password}")
    private String password;

    @Override
    public JsonResult<BackstageLoginVO> login(BackstageLoginDTO loginDTO) {
        // Null or blank input is refused first, with its own message, before any comparison.
        if (StringUtils.isAnyBlank(loginDTO.getAccount(), loginDTO.getPassword())) {
            return JsonResult.build(503, "账号和密码不能为空.");
        }
        // Both mismatch cases return the same message, so the reply does not say which part was
        // wrong, and only the account is logged.
        if (!account.equals(loginDTO.getAccount()) || !password.equals(loginDTO.getPassword())) {
            log.warn("后台用户登陆失败 account:{}", loginDTO.getAccount());
            return JsonResult.build(503, "账号或密码错误.");
        }
        return JsonResult.ok(new BackstageLoginVO().setUserId(Commons.BACKSTAGE_USER_ID));
    }
}
