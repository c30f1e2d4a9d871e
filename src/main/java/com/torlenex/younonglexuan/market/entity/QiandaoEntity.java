/*
 * Holds one sign-in grid cell's label and image resource ID, set and read through plain accessors.
 */
package com.torlenex.younonglexuan.market.entity;

/**
 * 签到格子：显示的文字和图片资源ID
 */
public class QiandaoEntity {
	private String name;
	private int image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
