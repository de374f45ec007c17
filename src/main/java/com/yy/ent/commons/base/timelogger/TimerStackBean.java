/*
 * One frame of the per-thread timer stack: holds its key, info, start and elapsed milliseconds, a
 * parent link and the children opened inside it. setEndTime computes the elapsed time and records
 * it in TimerCounter; getPrintalble renders the frame and its subtree.
 */
package com.yy.ent.commons.base.timelogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 计时器堆栈帧
 * 
 */
public class TimerStackBean {

	List<TimerStackBean> children = new ArrayList<TimerStackBean>();

	TimerStackBean parent = null;

	String keyName;
	String info;

	long startTime;

	/**
	 * Zero until setEndTime runs, so a child that was never closed prints 0 ms.
	 */
	long totalTime;

	public TimerStackBean(String keyName, String info) {
		this.info = info;
		this.keyName = keyName;
	}

	public void setStartTime() {
		startTime = System.currentTimeMillis();
	}

	public void setEndTime() {
		this.totalTime = System.currentTimeMillis() - this.startTime;
		TimerCounter.count(this);
	}

	/**
	 * Links both ways: the child list drives printing and the parent link lets endTime return to
	 * the enclosing timer.
	 */
	public void addChild(TimerStackBean child) {
		children.add(child);
		child.addParent(this);
	}

	protected void addParent(TimerStackBean parent) {
		this.parent = parent;
	}

	public String getKeyName() {
		return keyName;
	}

	public TimerStackBean getParent() {
		return parent;
	}

	public String getPrintalble() {
		return getPrintalble("-");
	}

	/**
	 * Each level adds " -" to the indent: root "-", child "- -", grandchild "- - -"; every frame's
	 * line is followed by the aggregate statistics for its key.
	 */
	private String getPrintalble(String indent) {
		StringBuilder print = new StringBuilder();
		print.append("\n");
		print.append(indent);
		print.append("[");
		print.append(this.totalTime);
		print.append(" ms]:");
		if (info != null && !info.equals("")) {
			print.append(info);
		} else {
			print.append(keyName);
		}
		print.append("\n");
		print.append(TimerCounter.getPrintalble(keyName));
		for (TimerStackBean t : children) {
			print.append(t.getPrintalble(indent + " -"));
		}
		return print.toString();

	}
}
