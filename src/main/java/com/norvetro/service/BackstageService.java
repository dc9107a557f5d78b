/*
 * Takes a login DTO and returns the login result wrapped in JsonResult.
 */
package com.norvetro.service;

import com.norvetro.entity.dto.BackstageLoginDTO;
import com.norvetro.entity.vo.BackstageLoginVO;
import com.norvetro.result.JsonResult;

public interface BackstageService {
    JsonResult<BackstageLoginVO> login(BackstageLoginDTO loginDTO);
}
