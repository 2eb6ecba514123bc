// Stand-in for Forge: the event bus behind IEventBus (priorities, canceled events, generic filters, method references).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final String name;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Class<?>, List<Listener>> byEventClass = new HashMap<>();

    public EventBus(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public synchronized void register(Object target) {
        // Registering the same object or class twice adds its methods again, so each event reaches
        // them twice; Forge's bus ignores a second register of a target it already holds.
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                // A wrong signature is printed and skipped here, where Forge's bus throws
                // IllegalArgumentException.
                System.err.println("[eventbus " + name + "] @SubscribeEvent method " + type.getName() + "." + m.getName()
                        + " must take exactly one Event parameter; skipped");
                continue;
            }
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            Consumer<Event> call = event -> {
                try {
                    m.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw new ListenerFailure(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new ListenerFailure(e);
                }
            };
            add(new Listener(target, ann.priority(), ann.receiveCanceled(), params[0],
                    genericFilter(m.getGenericParameterTypes()[0]), call, type.getName() + "." + m.getName()));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        // The event type of a lambda or method reference is not kept at run time: it is learnt per
        // event class, from whether the consumer's own cast accepts the event.
        add(new Listener(consumer, priority, receiveCancelled, null, null, (Consumer<Event>) (Consumer<?>) consumer, consumer.toString()));
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, eventType, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType,
            Consumer<T> consumer) {
        add(new Listener(consumer, priority, receiveCancelled, eventType, null, (Consumer<Event>) (Consumer<?>) consumer, consumer.toString()));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> targets;
        synchronized (this) {
            targets = byEventClass.computeIfAbsent(event.getClass(), this::collect);
        }
        for (Listener l : targets) {
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            if (l.genericFilter != null
                    && (!(event instanceof GenericEvent<?> g) || !l.genericFilter.equals(g.getGenericType()))) {
                continue;
            }
            if (l.eventType == null && Boolean.FALSE.equals(l.accepts.get(event.getClass()))) {
                continue;
            }
            // Any listener failure is printed and the remaining listeners still run; Forge's bus
            // passes it to its exception handler and rethrows it out of post, ending the dispatch.
            try {
                dispatch(l, event);
                if (l.eventType == null) {
                    l.accepts.put(event.getClass(), Boolean.TRUE);
                }
            } catch (ClassCastException e) {
                if (l.eventType == null && !Boolean.TRUE.equals(l.accepts.get(event.getClass())) && castAtEntry(e, l)) {
                    l.accepts.put(event.getClass(), Boolean.FALSE);
                } else {
                    report(l, event, e);
                }
            } catch (ListenerFailure e) {
                report(l, event, e.getCause());
            } catch (RuntimeException | LinkageError e) {
                report(l, event, e);
            }
        }
        return event.isCanceled();
    }

    private static void dispatch(Listener l, Event event) {
        l.call.accept(event);
    }

    /** True when the ClassCastException came from the consumer's own cast of the event, not from inside its body. */
    private static boolean castAtEntry(ClassCastException e, Listener l) {
        List<StackTraceElement> frames = new ArrayList<>();
        for (StackTraceElement frame : e.getStackTrace()) {
            if (!frame.getClassName().contains("$$Lambda")) {
                frames.add(frame);
            }
        }
        int at = 0;
        if (!frames.isEmpty() && frames.get(0).getClassName().equals(l.call.getClass().getName())
                && frames.get(0).getMethodName().equals("accept")) {
            at = 1; // the bridge method of a named Consumer class
        }
        return frames.size() > at && frames.get(at).getClassName().equals(EventBus.class.getName())
                && frames.get(at).getMethodName().equals("dispatch");
    }

    private void report(Listener l, Event event, Throwable t) {
        System.err.println("[eventbus " + name + "] listener " + l.description + " failed on "
                + event.getClass().getName() + ":");
        t.printStackTrace();
    }

    private void add(Listener l) {
        listeners.add(l);
        byEventClass.clear();
    }

    private List<Listener> collect(Class<?> eventClass) {
        List<Listener> out = new ArrayList<>();
        for (Listener l : listeners) {
            if (l.eventType == null || l.eventType.isAssignableFrom(eventClass)) {
                out.add(l);
            }
        }
        out.sort(Comparator.comparingInt(l -> l.priority.ordinal()));
        return List.copyOf(out);
    }

    private static Type genericFilter(Type param) {
        if (param instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom((Class<?>) p.getRawType())) {
            Type arg = p.getActualTypeArguments()[0];
            if (arg instanceof Class<?>) {
                return arg;
            }
            if (arg instanceof ParameterizedType ap) {
                return ap.getRawType();
            }
        }
        return null;
    }

    private static final class Listener {
        final Object owner;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> eventType;
        final Type genericFilter;
        final Consumer<Event> call;
        final String description;
        final Map<Class<?>, Boolean> accepts = new HashMap<>();

        Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type genericFilter,
                Consumer<Event> call, String description) {
            this.owner = owner;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.call = call;
            this.description = description;
        }
    }

    private static final class ListenerFailure extends RuntimeException {
        ListenerFailure(Throwable cause) {
            super(cause);
        }
    }
}
