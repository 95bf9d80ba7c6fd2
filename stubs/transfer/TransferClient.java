/*
 * Stand-in for the maker's Bluetooth transfer client (transfer.TransferClient) that exchanges data
 * with a driving recorder; there is no Bluetooth device here. It keeps its listeners and state,
 * records what is sent, and hands data that the device side gives (onDeviceData) to the listeners.
 */
package transfer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TransferClient {

    public static final TransferClient instance = new TransferClient();

    public final CopyOnWriteArrayList<DataChangeListener> listeners = new CopyOnWriteArrayList<>();
    public TransferLogger logger;
    public volatile boolean started;
    public volatile int lastBizState = Integer.MIN_VALUE;
    public volatile int lastDataType = -1;
    public volatile Map<String, String> lastData;

    private TransferClient() {
    }

    public static TransferClient getInstance() {
        return instance;
    }

    public void addDataListener(DataChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDataListener(DataChangeListener listener) {
        listeners.remove(listener);
    }

    public void setLogger(TransferLogger logger) {
        this.logger = logger;
    }

    public void start() {
        started = true;
        log("TransferClient start");
    }

    public void stop() {
        started = false;
        log("TransferClient stop");
    }

    public void sendBizState(int state) {
        if (!started) {
            return;
        }
        lastBizState = state;
        log("TransferClient sendBizState " + state);
    }

    public void sendData(int type, Map<String, String> data) {
        if (!started) {
            return;
        }
        lastDataType = type;
        lastData = data == null ? null : new HashMap<>(data);
    }

    /**
     * Data that arrives from the recorder; given to every listener while the client runs.
     */
    public void onDeviceData(int type, Map<String, String> data) {
        if (!started) {
            return;
        }
        for (DataChangeListener l : listeners) {
            l.onReceivedDataChanged(type, data);
        }
    }

    private void log(String msg) {
        TransferLogger l = logger;
        if (l != null) {
            l.log(msg);
        }
    }
}
