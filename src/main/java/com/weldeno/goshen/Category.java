/*
 * Holds a category's context, title, criteria, source file name, filter and timestamp, with fields
 * for its items. Both constructors are private, so only this class creates instances. The
 * four-argument one starts with an empty filter and a null timestamp.
 */
package com.weldeno.goshen;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Category {
	private Category(){}
	
	private Category(Context ctx, String sourceFile, String title, String criteria) {
		this.ctx = ctx;
		this.title = title;
		this.criteria = criteria;
		this.sourceFile = sourceFile;
		this.filter = "";
		this.sourceTimestamp = null;
		allItems();
	}
	
	protected ArrayList allItems() {
		ArrayList ret = new ArrayList();
		return ret;
	}

	Context ctx;
	ArrayList items;
	HashMap itemsBySection;

	String title;
	String criteria;
	String sourceFile;
	String filter;

	Date sourceTimestamp;

}
