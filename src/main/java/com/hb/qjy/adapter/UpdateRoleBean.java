package com.hb.qjy.adapter;

public class UpdateRoleBean {
}
