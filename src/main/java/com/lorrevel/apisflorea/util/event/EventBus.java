/*
 * Forwards posting, registering and unregistering to greenrobot's default bus, but registers an
 * object only if its class or a superclass outside java., javax. and android. declares a method
 * marked @Subscribe.
 */
package com.lorrevel.apisflorea.util.event;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 全应用唯一的事件总线：org.greenrobot.eventbus.EventBus.getDefault()。
 * EventBusUtil、MessageBus 都转到这里，所以谁发的事件都能收到。
 */
public class EventBus {

    public static void post(EventMessage message) {
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
    }

    /**
     * greenrobot 对没有 @Subscribe 方法的对象会抛异常，所以只注册有这类方法的对象。
     */
    public static void register(Object subscriber) {
        if (hasSubscribeMethod(subscriber.getClass())) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    private static boolean hasSubscribeMethod(Class<?> cls) {
        // 和 greenrobot 一样不看系统类
        for (Class<?> c = cls; c != null && !c.getName().startsWith("java.") && !c.getName().startsWith("javax.")
                && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Stops at the first annotated method found, walking from the class itself up
                // through its superclasses.
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
