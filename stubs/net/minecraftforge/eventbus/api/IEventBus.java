// Stand-in for Forge's event bus (an interface there): posts to registered classes' static @SubscribeEvent methods.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private final List<Method> listeners = new ArrayList<>();

    /**
     * Accepts only a Class and keeps its public static listeners; Forge also registers an object's
     * instance listeners.
     */
    public void register(Object target) {
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                listeners.add(method);
            }
        }
    }

    public void post(Event event) throws ReflectiveOperationException {
        for (Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                listener.invoke(null, event);
            }
        }
    }
}
