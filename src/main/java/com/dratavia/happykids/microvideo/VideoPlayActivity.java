/*
 * Plays a video given by a URL in the "url" extra. The local file name is the URL's last path
 * segment. If that file already exists in the video directory it is played at once; otherwise
 * DownloadManager is asked to save it there while a progress dialog shows. A receiver for the
 * download-complete broadcast lives from onCreate to onDestroy. A tap on the video or on the root
 * content finishes the activity. The exit button task runs three seconds after creation.
 */
package com.dratavia.happykids.microvideo;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.VideoView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StoragePaths;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.ToastUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 视频播放页面
 */
public class VideoPlayActivity extends BaseActivity {

    TextView tvExit = null;
    VideoView video_view;
    String fileName;
    String url;
    ProgressDialog progressDialog;
    private DownloadManager downloadManager;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver receiver = new LoadingDismissReceiver(this);

    /**
     * Queues a download of url into the public video directory under fileName and shows the
     * progress dialog. Nothing here hides the dialog.
     */
    void downloadVideo(){
        String urltmp = url;
        progressDialog.show();
        // 定义Uri对象，用来指定原始Url
        Uri uri = Uri.parse(encodeGB(urltmp));
        DownloadManager.Request req = new DownloadManager.Request(uri);
        // Allows both mobile data and Wi-Fi, but not roaming.
        req.setAllowedNetworkTypes(req.NETWORK_MOBILE|req.NETWORK_WIFI);
        req.setAllowedOverRoaming(false);
        String mimeString = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(urltmp));
        req.setMimeType(mimeString);

        // The download runs without a visible notification and stays out of the downloads list.
        req.setShowRunningNotification(false);
        req.setVisibleInDownloadsUi(false);
        File file =new File(StoragePaths.getVideoDirPath());
        if(file.exists()==false){
            file.mkdirs();
        }
        // The destination is given as a public directory name plus file name; the mkdirs above
        // makes sure the matching directory path exists first.
        req.setDestinationInExternalPublicDir(StoragePaths.getVideoDirName(), fileName);
        // 进行下载操作
        downloadManager.enqueue(req);
    }

    void playLocalVideo(){

        // Checks through StoragePaths before playing; if the file is missing, the user sees a
        // toast and the activity closes.
        if (StoragePaths.hasVideo(fileName) == false) {
            ToastUtils.showToast("视频不存在！");
            finish();
            return;
        }
            Uri uri = Uri.fromFile(new File(StoragePaths.getVideoDirPath() + "/" + fileName));
        video_view.setVideoURI(uri);
        video_view.start();
        video_view.setOnCompletionListener(new VideoCompletionListener(this));

        video_view.setOnErrorListener(new VideoErrorListener(this));

    }

    public String encodeGB(String string)
    {
        // 对路径中除第一段外的每一段做GB2312编码后重新拼接，空格转为%20
        String[] urlArray=string.split("/");
        for(int i = 1; i < urlArray.length; i++){
            try {
                // The encoder escapes URL syntax characters, so these replaces restore the colon,
                // query, equals, ampersand and percent signs, which keeps query strings and
                // already-escaped text intact.
                urlArray[i] = URLEncoder.encode(urlArray[i], "GB2312")
                        .replaceAll("%3A", ":").replaceAll("%3F", "?")
                        .replaceAll("%3D", "=").replaceAll("%26", "&")
                        .replaceAll("%25", "%");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // split drops trailing empty strings, so a URL ending in a separator loses that final
            // separator.
            urlArray[0] += "/" + urlArray[i];
        }
        // Runs after the join and turns the encoder's "+" for spaces into "%20"; a literal plus
        // was already encoded as %2B, so it is unaffected.
        urlArray[0] = urlArray[0].replaceAll("\\+", "%20");
        return urlArray[0];
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_play);
        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        // Registered before any download is queued, so a completion broadcast can't arrive before
        // the receiver exists.
        registerReceiver(receiver,  new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        progressDialog = new ProgressDialog(VideoPlayActivity.this);
        progressDialog.setTitle("");
        tvExit = (TextView) findViewById(R.id.tv_exit);
        video_view = (VideoView) this.findViewById(R.id.video_view);
        video_view.setOnClickListener(new VideoPlayFinishClickListener(this));

        if (getIntent() != null) {
            url = getIntent().getExtras().getString("url");
            if (url != null) {
                // If lastIndexOf finds no match it returns -1, and the whole URL becomes the file
                // name.
                fileName = url.substring(url.lastIndexOf(47) + 1);
            }

        }
        Logger.debug("video file url:" + url);
        // This check decides between playing at once and downloading; it builds the same path that
        // playLocalVideo plays.
        if(new File(StoragePaths.getVideoDirPath() + "/" + fileName).exists()){
            playLocalVideo();
        }else{
            downloadVideo();
        }

        getWindow().getDecorView().findViewById(android.R.id.content).setOnClickListener(new VideoPlayRootClickListener(this));

        Handler handler = new Handler();

        // The Handler is created on the UI thread in onCreate, so the task runs on that thread
        // after 3000 ms.
        handler.postDelayed(new ExitButtonFadeIn(this), 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
