package com.norvetro.entity.dto;

import java.io.Serializable;

/**
 * 提货人
 */
public class TakeGoodsPeopleDTO implements Serializable {

}
