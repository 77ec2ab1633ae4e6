/*
 * Carries a Bundle, and the no-argument constructor leaves it null for getBundle.
 */
package com.hb.qjy.bean;

import android.os.Bundle;

public class EventBusInfo {

	private Bundle bundle;

	public EventBusInfo( ){
	
	}
	public EventBusInfo( Bundle bundle){

		this.bundle=bundle;
	}

	public Bundle getBundle(){
		return bundle;
	}
	
}
