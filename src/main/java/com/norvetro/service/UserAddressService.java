/*
 * getAreaTree takes a GetAreaByParentDTO and returns a list of AreaTreeVO nodes wrapped in
 * JsonResult.
 */
package com.norvetro.service;

import com.norvetro.entity.dto.GetAreaByParentDTO;
import com.norvetro.entity.vo.AreaTreeVO;
import com.norvetro.result.JsonResult;

import java.util.List;

public interface UserAddressService {
    JsonResult<List<AreaTreeVO>> getAreaTree(GetAreaByParentDTO getAreaByParentDTO);
}
