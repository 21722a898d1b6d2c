/*
 * Abstract content provider base that keeps one Boolean flag per thread.
 */
package com.ixlerel.dev728180.app1022102;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
	/**
	 * Each thread sees its own value, which is null until that thread sets one.
	 */
	private final ThreadLocal<Boolean> threadFlag = new ThreadLocal<Boolean>();
}
