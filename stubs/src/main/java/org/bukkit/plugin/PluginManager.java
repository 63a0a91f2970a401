// Stand-in for the server API: registers listeners and calls their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();          //{listener, method}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods count here; Bukkit also takes non-public ones.
		for (Method method : listener.getClass().getMethods()) {
			// Only a method marked @EventHandler with one event parameter gets events.
			if (method.getAnnotation(EventHandler.class) != null && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Object[] handler : handlers) {
				Method method = (Method) handler[1];
				if (method.getAnnotation(EventHandler.class).priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(handler[0], event);
					} catch (ReflectiveOperationException e) {
						// A throwing handler stops the event here; Bukkit logs it and goes on.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
					}
				}
			}
		}
	}
}
