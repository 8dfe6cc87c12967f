/*
 * Plain holder for a menu entry: display name, resource id and tab index, set directly or through
 * the constructor.
 */
package com.sylavex.bean;

public class MenuInfo {
	public String name;
	public int resId;
	public int tabIndex;
	public MenuInfo(){
		super();
	}
	public MenuInfo(String name, int resId, int tabIndex) {
		super();
		this.name = name;
		this.resId = resId;
		this.tabIndex = tabIndex;
	}
}
