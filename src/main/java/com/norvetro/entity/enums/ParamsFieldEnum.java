/*
 * Kinds of search and sort parameter fields, each pairing a lowercase string code with a
 * description.
 */
package com.norvetro.entity.enums;

public enum ParamsFieldEnum {
    SEARCH_LIST_FIELD("search_list_field","搜索list字段类型"),
    SEARCH_ORDINARY_FIELD("search_ordinary_field","普通字段搜索"),
    SEARCH_LIKE_FIELD("search_like_field","搜素模糊字段"),
    SEARCH_DATE_FIELD("search_date_field","搜索日期字段"),
    SORT_FIELD("sort_field","排序字段");

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    /**
     * These setters change the single shared enum constant, so any change is seen everywhere that
     * constant is used for the rest of the run.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    ParamsFieldEnum(String code, String message){
        this.code = code;
        this.message = message;
    }
}
