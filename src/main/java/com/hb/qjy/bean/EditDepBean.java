package com.hb.qjy.bean;

/**
 * 修改部门名称的回复，与删除部门的一样：success 与 message
 */
public class EditDepBean extends DelDepBean {
}
