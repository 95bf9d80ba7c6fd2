package com.didi.sdk.tpush.contrl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.sdk.tpush.IConnectionRspListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 建连状态分发器
 */
public class TPushConRspDispatcher  {
    
    /**
     * A set keeps each listener once, and the linked order makes notification follow the order of
     * registration.
     */
    public Set<IConnectionRspListener> listeners = new LinkedHashSet<>();
    
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message's what field carries the return code itself, so any int code can be
            // delivered.
            notifyListeners(msg.what);
        }
    };
    
    public void addListener(IConnectionRspListener listener) {
        if (listener == null) {
            return;
        }
        
        // Adding and removing share this lock with notifyListeners, so the set is not changed
        // while it is being walked.
        synchronized (this) {
            listeners.add(listener);
        }
    }
    
    public synchronized void removeListener(IConnectionRspListener listener) {
        listeners.remove(listener);
    }
    
    /**
     * A listener that calls add or remove from inside its callback gets the lock again on the same
     * thread; the walk runs over a copy of the set, so such a change takes effect on the next call.
     */
    public final synchronized void notifyListeners(int retCode) {
        Iterator<IConnectionRspListener> it = new ArrayList<>(listeners).iterator();
        while(it.hasNext()) {
            IConnectionRspListener listener = it.next();
            if (listener == null) {
                continue;
            }
            
            listener.onConnectionResponse(retCode);
        }
    }
    
    /**
     * Safe to call from any thread, since the code is handed to the main looper and delivered
     * there.
     */
    public void postCode(int retCode) {
        handler.sendEmptyMessage(retCode);
    }
}
