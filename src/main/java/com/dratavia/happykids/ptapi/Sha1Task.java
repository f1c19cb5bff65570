/*
 * Computes a file's SHA-1 off the main thread, then on the main thread hands the fingerprint to
 * FileUploader.uploadFile so the upload goes on. FileUploader.startHashing starts it, passing the
 * file's absolute path as the only parameter, and only params[0] is hashed.
 */
package com.dratavia.happykids.ptapi;

import android.os.AsyncTask;

import com.dratavia.util.FileHasher;
import com.dratavia.widgets.Logger;

class Sha1Task extends AsyncTask<String, Integer, String> {

    final FileUploader owner;

    Sha1Task(FileUploader owner) {
        super();
        this.owner = owner;
    }


    protected String computeSha1(String... params) {
        return FileHasher.computeSha1(params[0]);
    }

    protected void onHashed(String fprint) {
        super.onPostExecute(fprint);
        Logger.debug("FileApi", "checking sha1 : " + fprint);
        owner.uploadFile(fprint);
    }

    @Override
    protected String doInBackground(String... params) {
        return computeSha1(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onHashed(result);
    }
}
