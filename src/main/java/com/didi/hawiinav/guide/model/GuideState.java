/*
 * Mutable record of one guide entry: its position, label, step list and checked flag.
 */
package com.didi.hawiinav.guide.model;

import com.didi.hawiinav.twohundredfortyninejqmaw.twohundredfortyninekuukbowz.GuideSegment;

import java.util.ArrayList;

public class GuideState {
	public int index;
	public String label;
	public ArrayList<GuideSegment> steps;
	public boolean checked;
	/**
	 * The index starts at -1 because no entry has been assigned yet. The step list stays null.
	 */
	public GuideState() {
		index = -1;
		checked = false;
	}
}
