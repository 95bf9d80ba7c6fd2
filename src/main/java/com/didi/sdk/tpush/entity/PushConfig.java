/*
 * Holds tunable settings for the push channel: buffer sizes, timeouts, retry counts and intervals,
 * id and token lengths, and the largest packet. Each public field starts at its matching DEFAULT_
 * constant and, since none is final, can be changed directly on an instance. Builder.create only
 * returns a fresh instance with every default in place and gathers no settings itself.
 */
package com.didi.sdk.tpush.entity;

public class PushConfig {
    
    /* 配置参数默认值 */
    public static final int DEFAULT_PRIORITY = 1;                                   // 全局通道优先级 默认值为1
    public static final int DEFAULT_READ_BUFFER_SIZE = 1024;                        // 接收缓冲区大小 默认值为1024
    /**
     * Defaults differ in headroom: the read buffer starts at 1024, already equal to its 1024
     * maximum, while the write buffer starts at 128, one eighth of its 1024 maximum.
     */
    public static final int DEFAULT_WRITE_BUFFER_SIZE = 128;                        // 发送缓冲区大小 默认值为128
    public static final int DEFAULT_MAX_READ_BUFFER_SIZE = 1024;                    // 最大接收缓冲区大小 单位是byte，默认值是1024
    public static final int DEFAULT_MAX_WRITE_BUFFER_SIZE = 1024;                   // 最大发送缓冲区大小 单位是byte，默认值是1024
    /**
     * Read and connect timeouts both default to 30 seconds, and the keep-alive interval below is
     * 120 seconds, four times as long.
     */
    public static final int DEFAULT_READ_TIMEOUT_SECONDS = 30;                      // 接收消息超时时间 默认值是30
    public static final int DEFAULT_ID_LENGTH = 16;                                 // 链路ID长度 默认16，单位是byte
    public static final int DEFAULT_TOKEN_LENGTH = 16;                              // token长度 默认16，单位是byte
    public static final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 30;                   // 客戶端连接超时时间 默认30， 单位秒
    public static final int DEFAULT_KEEP_ALIVE_SECONDS = 120;                       // 客戶端keepAlive轮询间隔时间 默认120， 单位秒
    /**
     * 100 * 1024 = 102400 bytes, the same value as the 10240 * 10 given in the note.
     */
    public static final int DEFAULT_MAX_PACKET_SIZE = 100 * 1024;                   // 最大消息包 默认值10240 * 10， 单位是byte
    public static final int DEFAULT_MAX_WAIT_SECONDS = 15;                          // 阻塞缓存队列超时时间 默认值15， 单位秒
    /**
     * Three separate retry limits: 3 heartbeat-address attempts per connection, 5 resend attempts
     * for cached messages and 5 socket connection attempts, each kept in its own field.
     */
    public static final int DEFAULT_ADDRESS_RETRY_COUNT = 3;                        // 每次建立连接心跳地址重试次数 默认值3
    public static final int DEFAULT_RETRY_COUNT = 5;                                // 发送缓存消息失败重试次数 默认值5， 单位次数
    public static final int DEFAULT_SOCKET_RETRY_COUNT = 5;                         // 建立连接失败重试次数 默认值5， 单位次数
    public static final int DEFAULT_BACKOFF_SECONDS = 5;                            // 每次重连尝试比上次间隔的步长，默认5， 单位秒
    public static final int DEFAULT_RECONNECT_DELAY_SECONDS = 5;                    // 建立连接失败重试间隔时间 默认值5， 单位秒
    /**
     * Resend retries and reconnect attempts both wait 5 seconds by default, and the reconnect wait
     * grows by the 5-second backoff step.
     */
    public static final int DEFAULT_RETRY_INTERVAL_SECONDS = 5;                     // 发送缓存消息失败重试间隔时间 默认值5， 单位秒
    
    /**
     * 消息发送是的缓冲区大小
     */
    public int writeBufferSize = DEFAULT_WRITE_BUFFER_SIZE;
    /**
     * 消息接收缓冲区大小
     */
    public int readBufferSize = DEFAULT_READ_BUFFER_SIZE;
    /**
     * 最大消息发送缓冲区大小
     */
    public int maxWriteBufferSize = DEFAULT_MAX_WRITE_BUFFER_SIZE;
    /**
     * 接收最大消息缓冲区大小
     */
    public int maxReadBufferSize = DEFAULT_MAX_READ_BUFFER_SIZE;
    /**
     * 保持连接的最大时间,单位为秒
     */
    public int keepAliveSeconds = DEFAULT_KEEP_ALIVE_SECONDS;
    /**
     * 连接超时时间，单位为秒
     */
    public int connectTimeoutSeconds = DEFAULT_CONNECT_TIMEOUT_SECONDS;
    /**
     * 心跳地址重试次数
     */
    public int addressRetryCount = DEFAULT_ADDRESS_RETRY_COUNT;

    /**
     * tcp reconnect delay value
     */
    public int reconnectDelaySeconds = DEFAULT_RECONNECT_DELAY_SECONDS;
    
    
    /**
     * 如果发送消息失败，重试发送次数
     */
    public int retryCount = DEFAULT_RETRY_COUNT;
    
    /**
     * 重新发送消息失败消息的时间间隔
     */
    public int retryIntervalSeconds = DEFAULT_RETRY_INTERVAL_SECONDS;
    
    /**
     * 接收消息超时时间
     */
    public int readTimeoutSeconds = DEFAULT_READ_TIMEOUT_SECONDS;
    
    /**
     * 消息包中消息标识ID
     */
    public int idLength = DEFAULT_ID_LENGTH;
    /**
     * 每条消息优先级
     */
    public int priority = DEFAULT_PRIORITY;
    
    /**
     * token 长度
     */
    public int tokenLength = DEFAULT_TOKEN_LENGTH;
    
    /**
     * 最大数据包长度
     */
    public int maxPacketSize = DEFAULT_MAX_PACKET_SIZE;
    
    /**
     * 阻塞缓存队列超时时间
     */
    public int maxWaitSeconds = DEFAULT_MAX_WAIT_SECONDS;
    
    /**
     * socket重连尝试次数
     */
    public int socketRetryCount = DEFAULT_SOCKET_RETRY_COUNT;
    
    /**
     * 每次重连尝试比上次间隔的步长
     */
    public int backoffSeconds = DEFAULT_BACKOFF_SECONDS;
    
    /**
     * Offers no setters; values are changed on the returned object's public fields.
     */
    public static class Builder {
        
        /**
         * Each call returns a new object, so changing one config never affects another.
         */
        public static PushConfig create() {
            return new PushConfig();
        }
    }
}
