/*
 * Has no members at all, so its instances hold no data.
 */
package com.hb.qjy.bean;

public class HelpUserBean {
}
