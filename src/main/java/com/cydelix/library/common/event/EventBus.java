/*
 * Routes events from senders to listeners registered for a source string and an event id.
 * Listeners are held through weak references, in a map from source to a SparseArray keyed by event
 * id, so registering does not keep a listener alive. register and unregister change this table
 * under one lock. post copies the live listeners under the same lock and calls them after
 * releasing it.
 */
package com.cydelix.library.common.event;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件处理集散地
 * 
 * 
 */

public class EventBus {
	/**
	 * volatile makes the double-checked creation in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile EventBus instance;
	/**
	 * Guards the listeners map and every nested list. Each instance made with the public
	 * constructor has its own lock and table, separate from the shared instance.
	 */
	private final Object lock = new Object();

	/**
	 * 根据类型分类的监听器 key:source,value:eventlisteners
	 */
	HashMap<String, SparseArray<ArrayList<WeakReference<EventListener>>>> listeners;

	public EventBus() {
		listeners = new HashMap<String, SparseArray<ArrayList<WeakReference<EventListener>>>>();
	}

	/**
	 * eventbus的单例
	 * 
	 * @return
	 */
	public static EventBus getInstance() {
		if (instance == null) {
			synchronized (EventBus.class) {
				if (instance == null) {
					instance = new EventBus();
				}
			}
		}
		return instance;
	}


	/**
	 * 注册事件，如果事件已经注册则忽略此次添加
	 * 
	 * @param eventListener
	 * @param eventSource
	 * @param eventType
	 */
	public void register(EventListener eventListener, String eventSource, int eventType) {
		if (eventSource == null || eventListener == null)
			throw new NullPointerException("the arg of eventSource And eventListener can not be null");

		synchronized (lock) {
			SparseArray<ArrayList<WeakReference<EventListener>>> list = listeners.get(eventSource);
			if (list == null) {
				list = new SparseArray<ArrayList<WeakReference<EventListener>>>();
				listeners.put(eventSource, list);
			}

			// This local list shadows the field of the same name for the rest of the block.
			ArrayList<WeakReference<EventListener>> listeners = list.get(eventType);
			if (listeners == null) {
				listeners = new ArrayList<WeakReference<EventListener>>();
				list.put(eventType, listeners);
			}

			// 如这个监听者已经在，则注册失败
			EventListener localListener = null;
			int size = listeners.size();
			// The duplicate check compares by identity. Entries whose listener has been collected
			// are skipped but left in the list.
			for (int i = 0; i < size; i++) {
				localListener = listeners.get(i) == null ? null : listeners.get(i).get();
				if (localListener != null && localListener == eventListener)
					return;
			}
			listeners.add(new WeakReference<EventListener>(eventListener));
		}
	}

	/**
	 * 解除注册
	 * 
	 * @param eventListener
	 * @param eventSource
	 * @param eventType
	 */
	public void unregister(EventListener eventListener, String eventSource, int eventType) {
		if (eventSource == null || eventListener == null)
			throw new NullPointerException("the arg of eventSource And eventListener can not be null");

		synchronized (lock) {
			SparseArray<ArrayList<WeakReference<EventListener>>> list = listeners.get(eventSource);
			if (list != null) {
				ArrayList<WeakReference<EventListener>> listeners = list.get(eventType);
				if (listeners == null)
					return;
				int size = listeners.size();
				EventListener localListener = null;
				// Removes only the first match; register refuses duplicates, so that is the only
				// entry for this listener. An unknown source or type returns silently.
				for (int i = 0; i < size; i++) {
					localListener = listeners.get(i) == null ? null : listeners.get(i).get();
					if (localListener != null && localListener == eventListener) {
						listeners.remove(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * 发布事件
	 * 
	 * @param event
	 */
	public void post(Event event) {
		// Listeners are copied here so they are called outside the lock. An onEvent that registers
		// or unregisters changes the table, not the list being iterated.
		ArrayList<EventListener> localListeners = new ArrayList<EventListener>();
		// 需要触发的事件
		synchronized (lock) {
			// A null eventSource looks up the null key, which register never stores, so nothing is
			// delivered.
			SparseArray<ArrayList<WeakReference<EventListener>>> list = listeners.get(event.eventSource);
			if (list != null) {

				// 需要触发的事件
				ArrayList<WeakReference<EventListener>> listeners = list.get(event.eventId);
				if (listeners != null) {
					EventListener localListener = null;
					for (WeakReference<EventListener> listener : listeners) {
						if (listener == null)
							continue;
						localListener = listener.get();
						if (localListener == null)
							continue;
						localListeners.add(localListener);
					}
				}
			}
		}
		// 触发操作不能在同步块里
		for (EventListener listener : localListeners) {
			// Listeners run on the posting thread, in the order they were registered.
			listener.onEvent(event);
		}
	}

}
