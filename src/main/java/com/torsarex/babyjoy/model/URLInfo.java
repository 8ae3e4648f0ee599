/*
 * Entity that the annotation helpers map to table t_URLInfo, one column per annotated field.
 */
package com.torsarex.babyjoy.model;

import com.torsarex.framework.database.annotation.Column;
import com.torsarex.framework.database.annotation.Id;
import com.torsarex.framework.database.annotation.Table;

/**
 * Media address found on an item's page, stored by list type and title.
 */
@Table(name = "t_URLInfo")
public class URLInfo {
	/**
	 * Key column: MyDBHelper declares it PRIMARY KEY AUTOINCREMENT, and BaseDaoImpl.insert(obj,
	 * true) omits it so SQLite assigns the next value.
	 */
	@Id
	@Column(name = "id")
	private int id;
	@Column(name = "viewType")
	private int viewType;
	@Column(name = "name")
	private String name;
	@Column(name = "url")
	private String url;

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
