/*
 * Wraps an object in a java.lang.reflect.Proxy whose every call, including the Object methods
 * routed through a proxy, runs while holding a ReentrantLock, which serialises access to the
 * target. Passing one lock to several proxies makes them exclude each other. Failures from the
 * target are unwrapped and rethrown as the original exception.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 创建一个可根据锁进行同步的动态代理
 */
public class LockingProxyFactory {
    /**
     * 创建同步动态代理
     * 
     * @param target
     *            动态代理的目标，也是proxy操作的目标
     * @param <T>
     *            动态代理的类型
     * @return 创建的同步动态代理对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T createProxy(@NonNull T target) {
        // A fresh lock for each call, so proxies made this way never block one another.
        ReentrantLock lock = new ReentrantLock(); // 控制对target操作的同步的锁
        return createProxyWithLock(target, lock);
    }

    /**
     * 创建同步动态代理
     * 
     * @param target
     *            动态代理的目标，也是proxy操作的目标
     * @param lock
     *            用于控制同步的锁
     * @param <T>
     *            动态代理的类型
     * @return 创建的同步动态代理对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T createProxyWithLock(@NonNull T target, @NonNull ReentrantLock lock) {
        Utils.logDebug("Proxy createProxyWithLock: " + target.getClass().getName() + ", lock: " + lock);

        Class<T> clazz = (Class<T>) target.getClass();
        // Only the interfaces declared by the target's own class are implemented, not those
        // inherited from its superclasses, so assigning the result to T fails with
        // ClassCastException unless T is one of them.
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), clazz.getInterfaces(), new LockingInvocationHandler<T>(target, lock));
    }

    /**
     * InvocationHandler类的实现：用于控制对target所有操作的同步控制
     * 
     * @param <T>
     *            动态代理的类型
     */
    public static class LockingInvocationHandler<T> implements InvocationHandler {
        public final T target; // 动态代理的目标，也是proxy操作的目标
        public final ReentrantLock lock; // 控制对target操作的同步的锁

        public LockingInvocationHandler(@NonNull T target, @NonNull ReentrantLock lock) {
            this.target = target;
            this.lock = lock;
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] methodArgs) {
            Object result = null;
            // Because the lock is reentrant, a target method that calls back into the same proxy
            // on this thread does not deadlock.
            lock.lock();
            try {
                result = method.invoke(target, methodArgs);
                Utils.logDebug("Proxy " + Thread.currentThread() + ", invoke: " + method.getName() + ", result:" + result );
            } catch (Exception ex) {
                Utils.logWarning("LockingProxyFactory, invoke: " + method.getName() + ", e:" + ex.getMessage());
                ex.printStackTrace();
                // Reflection wraps the target's own exception in InvocationTargetException; the
                // cause is thrown instead, so callers see what the method itself threw.
                Throwable cause = (ex instanceof InvocationTargetException && ex.getCause() != null) ? ex.getCause() : ex;
                throw LockingInvocationHandler.<RuntimeException>rethrow(cause);
            } finally {
                lock.unlock();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
            // The cast is to an erased type parameter, so any Throwable, checked ones included, is
            // thrown unchanged; no value is ever returned.
            throw (E) t;
        }
    }
}
