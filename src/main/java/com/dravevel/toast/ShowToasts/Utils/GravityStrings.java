/*
 * Turns gravity names, given as strings, into Android Gravity constants; the static fields hold
 * the same names that getGravityCode matches.
 */
package com.dravevel.toast.ShowToasts.Utils;

import android.view.Gravity;

public class GravityStrings 
{
	public static String CENTER_VERTICAL = "CENTER_VERTICAL";
	public static String CENTER = "CENTER";
	public static String CENTER_HORIZONTAL = "CENTER_HORIZONTAL";
	public static String TOP = "TOP";
	public static String RIGHT = "RIGHT";
	public static String LEFT = "LEFT";
	public static String buttom = "BOTTOM";
	
	/**
	 * Matching is exact and case-sensitive. For example, "TOP" yields Gravity.TOP, while "top" or
	 * an unknown name yields -1. A null argument throws NullPointerException.
	 */
	public static int getGravityCode (String gravity) {
		// Stays -1 when no branch matches, so callers can detect an unrecognised name.
		int i = -1;
		
		if (	   gravity.equals("CENTER_VERTICAL"))
		{
			i = Gravity.CENTER_VERTICAL;
		}
		else if (  gravity.equals("CENTER"))
		{
			i = Gravity.CENTER;
		}
		else if (  gravity.equals("CENTER_HORIZONTAL"))
		{
			i = Gravity.CENTER_HORIZONTAL;
		}
		else if (  gravity.equals("TOP"))
		{
			i = Gravity.TOP;
		}
		else if (  gravity.equals("RIGHT"))
		{
			i = Gravity.RIGHT;
		}
		else if (  gravity.equals("LEFT"))
		{
			i = Gravity.LEFT;
		}
		else if (  gravity.equals("BOTTOM"))
		{
			i = Gravity.BOTTOM;
		}
		
		return i;
	}
}
