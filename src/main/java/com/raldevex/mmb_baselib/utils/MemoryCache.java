/*
 * Class with no fields and only a no-argument constructor, so an instance holds no data.
 */
package com.raldevex.mmb_baselib.utils;

/**
 * 内存缓存。MMBApplication启动时只创建一个实例，不保存也不读取任何内容。
 */
public class MemoryCache {

    public MemoryCache() {
    }
}
