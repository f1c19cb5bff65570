/*
 * Tracks the files of one cache directory and keeps them within a file-count and byte-size limit
 * by deleting the least recently used. Each file's last-use time sits in a synchronized map and
 * the running totals in atomic counters; a background InitScanner fills all three from the
 * directory after construction, so until it finishes the totals start at zero. addFile evicts
 * before recording a new file, remove deletes one and lowers the totals, and touch refreshes a
 * file's time on reads.
 */
package com.dratavia.happykids.cache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Filesystem backed file cache.
 *
 */
class FileStore {

    /**
     * Last-use time per file; evictOldest picks the smallest value.
     */
    final Map<File, Long> lastModifiedTimes;
    final FileCache owner;
    private final int maxCount;// 最多保存多少个文件
    private final long maxSize;// 最大容量

    final AtomicLong totalSize;
    final AtomicInteger fileCount;
    protected File cacheDir;

    FileStore(FileCache owner, File cacheDir, long maxSize, int maxCount) {
        this.owner = owner;
        this.lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        this.cacheDir = cacheDir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        this.startScan();
    }

    /**
     * Returns the file for the key and marks it as recently used.
     *
     * @param key
     *         id/key
     *
     * @return file object
     */
    File touch(String key) {
        File file = fileFor(key);
        Long now = System.currentTimeMillis();
        // Updates both the file's timestamp on disk and the map, so a later scan from disk sees
        // the same order.
        file.setLastModified(now);
        lastModifiedTimes.put(file, now);
        return file;
    }

    private void startScan() {
        new Thread(new InitScanner(this)).start();
    }

    void addFile(File newFile) {
        // 判断文件具体是添加
        int count = fileCount.get();
        // Count limit: the oldest file is evicted until one more file fits under maxCount.
        while (count + 1 > maxCount) {
            long deletedSize = evictOldest();
            this.totalSize.addAndGet(-deletedSize);
            count = fileCount.addAndGet(-1);
        }
        // 增加文件
        fileCount.addAndGet(1);
        // 为新文件腾出空间
        long fileSize = getFileSize(newFile);
        long size = this.totalSize.get();

        // Size limit: with maxSize 100, a total of 90 and a 30-byte file, evicting a 25-byte file
        // leaves 65, and 65 + 30 = 95 fits, so the loop stops and the total becomes 95.
        while (size + fileSize > maxSize && !lastModifiedTimes.isEmpty()) {
            long deletedSize = evictOldest();
            size = this.totalSize.addAndGet(-deletedSize);
        }
        // 记下占用大小
        this.totalSize.addAndGet(fileSize);

        Long now = System.currentTimeMillis();
        newFile.setLastModified(now);
        lastModifiedTimes.put(newFile, now);
    }

    long getFileSize(File newFile) {
        return newFile.length();
    }

    File fileFor(String key) {
        // The file name is the decimal hash code of the key, so keys with equal hash codes map to
        // the same file.
        return new File(this.cacheDir, "" + key.hashCode());
    }

    final void clear() {
        lastModifiedTimes.clear();
        this.totalSize.set(0);
        this.fileCount.set(0);
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private long evictOldest() {
        long fileSize = 0;
        if (lastModifiedTimes.isEmpty()) {
            fileSize = 0;
        } else {
            Set<Map.Entry<File, Long>> entries = lastModifiedTimes.entrySet();
            File eldestFile = null;
            Long eldestAge = null;
            // Iterating a synchronizedMap view requires holding the map's lock, which keeps other
            // threads from changing it mid-scan.
            synchronized (lastModifiedTimes) {// 取出最旧文件
                for (Map.Entry<File, Long> entry : entries) {
                    if (eldestFile == null) {
                        eldestFile = entry.getKey();
                        eldestAge = entry.getValue();
                    } else {
                        Long candidateAge = entry.getValue();
                        if (candidateAge < eldestAge) {
                            eldestAge = candidateAge;
                            eldestFile = entry.getKey();
                        }
                    }
                }
            }
            // The size is read before deletion, because length reads 0 once the file is gone.
            fileSize = getFileSize(eldestFile);
            // The map entry is dropped if the delete succeeds or the file does not exist.
            if (eldestFile.delete() || !eldestFile.exists()) {
                lastModifiedTimes.remove(eldestFile);
            }
        }
        return fileSize;
    }

    final boolean remove(String key) {
        // touch adds a map entry that is removed again below; the totals only drop when the delete
        // succeeds.
        File file = touch(key);
        long fileSize = getFileSize(file);
        boolean deleted = file.delete();
        lastModifiedTimes.remove(file);
        if (deleted) {
            this.totalSize.addAndGet(-fileSize);
            fileCount.addAndGet(-1);
        }
        return deleted;
    }
}
