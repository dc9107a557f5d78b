/*
 * Returns the child areas of a region as AreaTreeVO id and name pairs, fetched from the user
 * address service. A parentId of "0" uses the city-list call, and any other value goes through the
 * by-parent lookup. Both calls return the same packed tree response, so a single unpack-and-map
 * path serves both.
 */
package com.norvetro.service.impl;

import com.alibaba.csp.ahas.shaded.com.alibaba.acm.shaded.com.google.common.collect.Lists;
import com.norvetro.entity.dto.GetAreaByParentDTO;
import com.norvetro.entity.vo.AreaTreeVO;
import com.norvetro.feign.PlatformUserAddressFeignClient;
import com.norvetro.result.JsonResult;
import com.norvetro.service.UserAddressService;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserAddressServiceProto;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAddressServiceImpl implements UserAddressService {

    private static final Logger log = LoggerFactory.getLogger(UserAddressServiceImpl.class);

    @Autowired
    private PlatformUserAddressFeignClient platformUserAddressFeignClient;

    @Override
    public JsonResult<List<AreaTreeVO>> getAreaTree(GetAreaByParentDTO dto) {
        String parentId = dto.getParentId();
        if (StringUtils.isBlank(parentId)) {
            return JsonResult.build(503, "父节点ID不能为空.");
        }

        List<AreaTreeVO> areaList = Lists.newArrayList();
        ResultResponse.ResultSet resultSet = null;
        // parent id "0" asks for the top-level list
        if ("0".equals(parentId)) {
            resultSet = platformUserAddressFeignClient.getCityList();
        } else {
            // Other parent ids are passed as given and are not checked locally.
            UserAddressServiceProto.UserSysSubAreaRequest.Builder builder = UserAddressServiceProto.UserSysSubAreaRequest.newBuilder();
            UserAddressServiceProto.UserSysSubAreaRequest request = builder.setParentId(parentId).build();
            resultSet = platformUserAddressFeignClient.getAreaByParentId(request);
        }

        // Only result code 0 is read as success, and only then is the packed data unpacked.
        if (resultSet.getCodeValue() == 0) {
            try {
                UserAddressServiceProto.SysAreaNodeTreeResponse response = resultSet.getData().unpack(UserAddressServiceProto.SysAreaNodeTreeResponse.class);
                List<UserAddressServiceProto.SysAreaNodeTree> sysAreaNodeTrees = response.getAreasList();
                if (sysAreaNodeTrees != null) {
                    for (UserAddressServiceProto.SysAreaNodeTree area : sysAreaNodeTrees) {
                        // Each node becomes an AreaTreeVO built from its id and name, in service
                        // order.
                        areaList.add(new AreaTreeVO(Long.valueOf(area.getId()), area.getName()));
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Data that cannot be unpacked makes the whole request fail, with the parentId
                // logged. No partial list is returned.
                log.error("parentId:{},地区数据异常", parentId, e);
                return JsonResult.build(503, "地区数据异常.");
            }
        } else {
            // On a non-zero code, the service's own message is appended to the error text for the
            // caller.
            return JsonResult.build(503, "获取地区失败." + resultSet.getMsg());
        }
        return JsonResult.ok(areaList);
    }
}
