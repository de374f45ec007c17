/*
 * Implemented by objects that check their own state through validate.
 */
package com.yy.ent.commons.base.valid;

public interface Validateable {
	/**
	 * 执行验证操作
	 * 
	 */
	public void validate();
}
