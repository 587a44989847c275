/*
 * String constants shared across the app: broadcast action and extra names for cart updates,
 * intent keys for a menu item and screen title, order and notification status codes, and
 * "TRUE"/"FALSE" flags.
 */
package com.mi.schoolsme.apis;

public class CommonKeys {
	public static String broadCastMyCartItem = "broadcastReceiverMyCartItem";
	public static String broadCastMyCartItemIntentIsTrue = "broadCastMyCartItemIntentIsTrue";
	public static String broadCastMyCartItemIntentPosition = "broadCastMyCartItemIntentPosition";
	public static String broadCastTotalCartItem = "broadCastTotalCartItem";

	/**
	 * Every CommonFunctions validator returns this on success, so callers compare results against
	 * it.
	 */
	public static String isTrue = "TRUE";
	public static String isFalse = "FALSE";

	public static String TITLE_NAME = "TITLE_NAME";
	public static String isBack = "isBack";

	//Here Recevier And Intent Name
	public static String MENU_ITEM_NAME = "MENU_ITEM_NAME";
	public static String MENU_ITEM_ID = "MENU_ITEM_ID";
	public static String MENU_ITEM_IMAGE = "MENU_ITEM_IMAGE";
	public static String MENU_ITEM_PARENT_ID = "MENU_ITEM_PARENT_ID";
	/**
	 * Status values an order can hold, matched by exact text.
	 */
	public static String ORDER_DELIVERED = "delivered";
	public static String ORDER_CANCELED = "cancel";
	public static String ORDER_ON_THE_WAY = "on_the_way";
	public static String ORDER_SHIPPED = "shipped";
	public static String ORDER_PENDING = "pending";
	public static String ORDER_IN_PROCESS = "in_process";

	public static String NOTIFICATION_LIST_ORDER_COMPLETE = "comlplete";
	public static String NOTIFICATION_LIST_ORDER_CANCELED = "canceled";
}
