/*
 * Fixed user-facing texts for progress, validation and network errors. isRequired starts with a
 * space because it follows a field name, e.g. "Email address" + isRequired gives "Email address is
 * Required."
 */
package com.mi.schoolsme.apis;

public class CommonMessages {
	public static String msgPleaseWait = "Please wait..";
	public static String isRequired = " is Required.";
	public static String invalidEmail = "Invalid Email Address";
	public static String invalidPassword = "Invalid Password";
	public static String invalidName = "Invalid Name";
	public static String invalidMobile = "Invalid Mobile No";
	
	
	public static String noInternet = "No Internet Connection found.";
	
	public static String requestTimeOut = "Request timeout occured.\nServer not responding or check Internet Connection .";
	
	
}
