/*
 * Plain data holder extending GuideBase that carries a title, a count starting at 0 and a list of
 * guide segments.
 */
package com.didi.hawiinav.guide.model;

import com.didi.hawiinav.base.GuideBase;
import com.didi.hawiinav.twohundredfortyninejqmaw.twohundredfortyninekuukbowz.GuideSegment;

import java.util.ArrayList;

public class GuideOptions extends GuideBase {
	public static final int TYPE_SECOND = 2;
	public static final int TYPE_THIRD = 7;
	public static final int TYPE_FOURTH = 6;
	public String title;
	public int count = 0;
	/**
	 * Not initialised here, so it stays null until a caller assigns a list.
	 */
	public ArrayList<GuideSegment> segments;
	
	
}
