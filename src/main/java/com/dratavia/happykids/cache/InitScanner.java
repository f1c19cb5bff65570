/*
 * Runs once on a background thread to rebuild a FileStore's state from disk: it sums file sizes,
 * counts files and records each file's last-modified time, then overwrites the store's totals.
 */
package com.dratavia.happykids.cache;

import java.io.File;

class InitScanner implements Runnable {

    final FileStore cache;

    InitScanner(FileStore cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.cacheDir.listFiles();
        if (files != null) {
            int totalSize = 0;
            int fileCount = 0;
            for (File file : files) {
                totalSize += cache.getFileSize(file);
                fileCount++;
                cache.lastModifiedTimes.put(file, file.lastModified());
            }
            cache.totalSize.set(totalSize);
            cache.fileCount.set(fileCount);
        }
    }
}
