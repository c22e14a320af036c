package com.cydelix.library.common.event;

/**
 * 事件传递的抽象接口
 * 
 * 
 */
public interface EventListener {

	/**
	 * 事件触发接口函数
	 * 
	 * @param event
	 */
	void onEvent(Event event);

}
