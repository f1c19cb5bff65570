/*
 * Stores values on disk by key and hands each file to a FileStore, which enforces count and size
 * limits and evicts the least recently used files. Instances are shared per cache directory and
 * process id through a static map, created lazily in get. Strings and byte arrays are written
 * directly; serializable objects become bytes first, and an expiry is added by wrapping the bytes
 * with ExpiringData. getAsString checks that header on read, removing expired entries and
 * returning the unwrapped text.
 */
package com.dratavia.happykids.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 轻量级磁盘缓存，按键保存字符串、二进制数据和可序列化对象。
 */
public class FileCache {
    private FileStore store;

    public static FileCache get(Context context) {
        return get(context, "AndroidCache");
    }

    /**
     * Uses a directory of that name under the app cache dir, with a 50,000,000-byte limit and
     * effectively no limit on file count.
     */
    public static FileCache get(Context context, String cacheName) {
        File f = new File(context.getCacheDir(), cacheName);
        return get(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    /**
     * Keyed by absolute directory path plus process id, so each process builds its own FileCache
     * and FileStore for a directory.
     */
    private static Map<String, FileCache> instances = new HashMap<String, FileCache>();

    public static synchronized FileCache get(File cacheDir, long maxSize, int maxCount) {
        FileCache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new FileCache(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    private static String getProcessSuffix() {
        int pid = android.os.Process.myPid();
        return "_" + pid;
    }


    private FileCache(File cacheDir, long maxSize, int maxCount) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        store = new FileStore(this, cacheDir, maxSize, maxCount);
    }

    /**
     * Touching the file first marks the key as recently used, even when the file turns out to be
     * missing or expired.
     */
    public String getAsString(String key) {
        File file = store.touch(key);
        if (file.exists()) {
            String readString = "";
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));// 以行读取文件
                String readLine = "";
                while ((readLine = reader.readLine()) != null) {
                    // Lines are joined without separators, so a value stored with newlines comes
                    // back without them.
                    readString += readLine;// 读取文件上的数据
                }

                if (!ExpiringData.isExpired(readString)) {
                    return ExpiringData.unwrap(readString);
                } else {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Expired entries are deleted on read; the method then falls through to return
                    // null.
                    remove(key);// 删除已过期的缓存文件（分摊式删除）
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public void clear() {
        store.clear();
    }

    public void put(String key, Serializable value) {
        // -1 means no expiry: the serialized bytes are stored without a header.
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int expireSeconds) {
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The object is serialized in memory with Java serialization and stored as those
            // bytes.
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            if (expireSeconds != -1) {
                put(key, data, expireSeconds);
            } else {
                put(key, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    public void put(String key, String value) {
        // A file already stored under the key leaves the totals first, so addFile counts it once.
        store.remove(key);
        File file = store.fileFor(key);

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file), 1024);
            bw.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Registering in finally makes the store count the file after every write attempt;
            // addFile reads its size from disk at that point.
            store.addFile(file);
        }
    }

    public void put(String key, byte[] value) {
        // Same remove-then-add sequence as the string variant; the file name comes from the key's
        // hash.
        store.remove(key);
        File file = store.fileFor(key);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            store.addFile(file);
        }
    }

    public void put(String key, byte[] value, int expireSeconds) {
        // The plain byte variant writes the wrapped bytes, so the expiry header precedes the
        // payload on disk.
        put(key, ExpiringData.wrap(expireSeconds, value));
    }

    public boolean remove(String key) {
        return store.remove(key);
    }

}
