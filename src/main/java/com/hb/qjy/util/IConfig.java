/*
 * Declares a key-value configuration store whose typed getters and setters each come in two forms,
 * one keyed by a resource id and one by a string key. Each getter takes a default value. It also
 * covers removing one or several keys, clearing everything, mapping the whole store to and from an
 * object, loading, and an open and close lifecycle.
 */
package com.hb.qjy.util;

public interface IConfig {

    String getString(int resId, String defValue);

    String getString(String key, String defValue);

    boolean getBoolean(int resId, Boolean defValue);

    boolean getBoolean(String key, Boolean defValue);

    int getInt(int resId, int defValue);

    int getInt(String key, int defValue);

    float getFloat(int resId, Float defValue);

    float getFloat(String key, Float defValue);

    double getDouble(int resId, Double defValue);

    double getDouble(String key, Double defValue);

    long getLong(int resId, Long defValue);

    long getLong(String key, Long defValue);

    short getShort(int resId, Short defValue);

    short getShort(String key, Short defValue);

    byte[] getByte(int resId, byte[] defValue);

    byte[] getByte(String key, byte[] defValue);

    void setString(int resId, String value);

    void setString(String key, String value);

    void setBoolean(int resId, Boolean value);

    void setBoolean(String key, Boolean value);

    void setInt(int resId, int value);

    void setInt(String key, int value);

    void setFloat(int resId, float value);

    void setFloat(String key, float value);

    void setDouble(int resId, double value);

    void setDouble(String key, double value);

    void setLong(int resId, long value);

    void setLong(String key, long value);

    void setShort(int resId, short value);

    void setShort(String key, short value);

    void setByte(int resId, byte[] value);

    void setByte(String key, byte[] value);

    void remove(String key);

    /**
     * Varargs form for removing several keys in one call.
     */
    void remove(String... key);

    void clear();

    <T> T getConfig(Class<T> cls);

    void setConfig(Object config);

    Boolean isLoadConfig();

    void loadConfig();

    void open();

    void close();

    boolean isClosed();
}
