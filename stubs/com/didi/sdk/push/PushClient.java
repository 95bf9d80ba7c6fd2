/*
 * Stand-in for the maker's long-connection library (com.didi.sdk.push), which is not available here.
 * The client opens a plain TCP connection (java.net.Socket) to the ip:port of its option and reports
 * the result to its connection listeners: 0 when connected; -9 when the connection is refused or
 * fails, -10 when it times out, -11 when the address is missing or unknown. Frames sent are written as
 * [type int][seq long][length int][bytes] (this stand-in's own framing). Received messages reach the
 * receive listeners registered for their message type (through registerPushReceiveListener, or found
 * through the service loader as PushReceiveListener implementations that are also a PushKey);
 * mockPublishMessage is the entry that hands a message to them as if it had come in on the connection.
 */
package com.didi.sdk.push;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PushClient {

    public static final int CODE_CONNECTED = 0;
    public static final int CODE_CONNECT_FAILED = -9;
    public static final int CODE_CONNECT_TIMEOUT = -10;
    public static final int CODE_BAD_ADDRESS = -11;

    private static final int CONNECT_TIMEOUT_MS = 30_000;

    private static final PushClient CLIENT = new PushClient();

    private volatile PushOption option;
    private volatile Socket socket;
    private final List<PushConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<Long, List<PushReceiveListener>> receiveListeners = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();
    private volatile boolean serviceListenersLoaded;

    private PushClient() {
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    public void setOption(PushOption option) {
        this.option = option;
    }

    public PushOption getOption() {
        return option;
    }

    public void registerConnectionListener(PushConnectionListener listener) {
        if (listener != null) {
            connectionListeners.add(listener);
        }
    }

    public void unregisterConnectionListener(PushConnectionListener listener) {
        if (listener != null) {
            connectionListeners.remove(listener);
        }
    }

    public void registerPushReceiveListener(PushKey key, PushReceiveListener<?> listener) {
        if (key == null || listener == null) {
            return;
        }
        List<PushReceiveListener> list = receiveListeners.get(key.generateKey());
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            receiveListeners.put(key.generateKey(), list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterPushReceiveListener(PushKey key, PushReceiveListener<?> listener) {
        if (key == null || listener == null) {
            return;
        }
        List<PushReceiveListener> list = receiveListeners.get(key.generateKey());
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Registers a listener for the messages of the key. For a key made by
     * PushKey.Creator.createAppPushMsgKey, each app push message is read as a PushMsg and one of the
     * key's app type reaches the listener as a PushMsgResponse (an unreadable one is dropped); any other
     * key is registered as registerPushReceiveListener does.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void registerMessageListener(PushKey key, final PushReceiveListener listener) {
        if (!(key instanceof AppPushMsgKey) || listener == null) {
            registerPushReceiveListener(key, listener);
            return;
        }
        final int appType = ((AppPushMsgKey) key).getAppType();
        registerPushReceiveListener(key, new PushReceiveListener<PushResponse>() {
            @Override
            public void onReceive(PushResponse response) {
                if (!(response instanceof ByteArrayPushResponse)) {
                    return;
                }
                com.didi.sdk.protobuf.PushMsg pushMsg;
                try {
                    pushMsg = new com.squareup.wire.Wire().parseFrom(((ByteArrayPushResponse) response).getOriginData(),
                            com.didi.sdk.protobuf.PushMsg.class);
                } catch (Exception e) {
                    PushLog.d("app push message unreadable: " + e);
                    return;
                }
                if (pushMsg.type != null && pushMsg.type == appType) {
                    listener.onReceive(new PushMsgResponse(response.getMsgType(), pushMsg));
                }
            }
        });
    }

    /**
     * Connects to the option's ip:port on the calling thread, replacing any earlier connection, and
     * reports the result to the connection listeners.
     */
    public synchronized void startPush() {
        closeSocket();
        PushOption current = option;
        int code;
        if (current == null || current.getIp() == null || current.getIp().isEmpty() || current.getPort() <= 0) {
            code = CODE_BAD_ADDRESS;
        } else {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(current.getIp(), current.getPort()), CONNECT_TIMEOUT_MS);
                socket = s;
                startReader(s);
                code = CODE_CONNECTED;
            } catch (SocketTimeoutException e) {
                code = CODE_CONNECT_TIMEOUT;
            } catch (UnknownHostException e) {
                code = CODE_BAD_ADDRESS;
            } catch (IOException e) {
                code = CODE_CONNECT_FAILED;
            }
            if (code != CODE_CONNECTED) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // nothing to release
                }
            }
        }
        PushLog.d("startPush " + (current != null ? current.getIp() + ":" + current.getPort() : "-") + " -> " + code);
        PushConnResult result = new PushConnResult(code);
        for (PushConnectionListener l : connectionListeners) {
            l.onConnection(result);
        }
    }

    public synchronized void stopPush() {
        closeSocket();
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /**
     * Writes the sequence id of the request into its seqIdOut (8 bytes, least significant first)
     * and sends the frame when connected.
     */
    public void sendRequest(PushRequest request) {
        if (request == null) {
            return;
        }
        long id = seq.incrementAndGet();
        byte[] out = request.getSeqIdOut();
        if (out != null) {
            for (int i = 0; i < out.length && i < 8; i++) {
                out[i] = (byte) (id >>> (8 * i));
            }
        }
        Socket s = socket;
        if (s == null || s.isClosed()) {
            return;
        }
        byte[] data = request.getData() != null ? request.getData() : new byte[0];
        try {
            synchronized (this) {
                DataOutputStream os = new DataOutputStream(s.getOutputStream());
                os.writeInt(request.getMsgType());
                os.writeLong(id);
                os.writeInt(data.length);
                os.write(data);
                os.flush();
            }
        } catch (IOException e) {
            PushLog.d("sendRequest failed: " + e.getMessage());
            closeSocket();
        }
    }

    /**
     * Hands a message to the receive listeners of its type, on the calling thread, as if it had come
     * in on the connection.
     */
    public void mockPublishMessage(int msgType, byte[] msgPayload, byte[] seqIdxPrefix) {
        loadServiceListeners();
        List<PushReceiveListener> list = receiveListeners.get((long) msgType);
        if (list == null) {
            return;
        }
        ByteArrayPushResponse response = new ByteArrayPushResponse(msgType, msgPayload, seqIdxPrefix);
        for (PushReceiveListener l : list) {
            try {
                l.onReceive(response);
            } catch (RuntimeException e) {
                PushLog.d("receive listener failed: " + e);
            }
        }
    }

    private void loadServiceListeners() {
        if (serviceListenersLoaded) {
            return;
        }
        synchronized (receiveListeners) {
            if (serviceListenersLoaded) {
                return;
            }
            for (PushReceiveListener l : java.util.ServiceLoader.load(PushReceiveListener.class,
                    PushReceiveListener.class.getClassLoader())) {
                if (l instanceof PushKey) {
                    registerPushReceiveListener((PushKey) l, l);
                }
            }
            serviceListenersLoaded = true;
        }
    }

    private void startReader(final Socket s) {
        Thread reader = new Thread("PushClient-reader") {
            @Override
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    InputStream in = s.getInputStream();
                    while (in.read(buf) >= 0) {
                        // frames from the server are not read by this stand-in
                    }
                } catch (IOException ignored) {
                    // closed
                }
                synchronized (PushClient.this) {
                    if (socket == s) {
                        closeSocket();
                    }
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private void closeSocket() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
