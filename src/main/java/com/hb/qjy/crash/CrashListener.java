package com.hb.qjy.crash;

import java.io.File;

/**
 * Callbacks for crash handling: one receives the log file to send, the other runs after the crash
 * is caught and the app is closing.
 */
public interface CrashListener {

    /**
     * 发送日志文件
     */
    void sendFile(File file);

    /**
     * 已经捕获异常，程序已经关闭
     *
     * @param thread
     * @param throwable
     */
    void closeApp(Thread thread, Throwable throwable);
}
