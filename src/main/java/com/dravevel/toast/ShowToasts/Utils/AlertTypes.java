/*
 * Holds three public static strings that name alert kinds.
 */
package com.dravevel.toast.ShowToasts.Utils;

public class AlertTypes 
{
	public static String success = "SUCCESS";
	public static String fail = "FAIL";
	public static String info = "INFO";
}
