/*
 * Lists the order screen's three tabs: processing, toBeComment and all.
 */
package com.garlevan.meiyue.activity.order;

public enum OrderTab {

	processing, 
	
	toBeComment, 
	
	all
}
