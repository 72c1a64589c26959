/*
 * Serializable id and title pair for multiple-choice display. The no-argument constructor leaves
 * both fields null.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 多项选择显示模型
 */
public class DisplayModel implements Serializable {
	
	public String fid;
	public String title;
	
	public DisplayModel(){}
	
	public DisplayModel(String fid, String title){
		this.fid = fid;
		this.title = title;
	}
}
