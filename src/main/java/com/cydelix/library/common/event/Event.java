/*
 * Carries one posted event: EventBus routes it by eventSource and eventId to listeners, and passes
 * data through unchanged.
 */
package com.cydelix.library.common.event;

/**
 * 事件传递的实体
 * 
 * 
 */
public class Event {
	public int eventId;// 需要触发的事件id
	public String eventSource;// 事件发送的标签
	public Object data;// 需要传递的数据

	public Event() {
	}

	public Event(String eventSource, int event, Object data) {
		this.eventId = event;
		this.eventSource = eventSource;
		this.data = data;
	}
}
