/*
 * Plays three kinds of sources through a MediaPlayer subclass: remote videos looked up by id,
 * plain local files, and encrypted files streamed through a local proxy. The prepare and
 * prepareAsync overrides choose the path: a stored encrypted URL goes to the proxy, no video id
 * means plain local playback, and otherwise a background thread runs a PlayInfoFetchTask built on
 * this player. fetchPlayInfo fills playInfo and definitions, and playDefinition then picks a copy
 * and sets it as the data source. The stopped flag is set by stop and cleared by each prepare
 * entry point, and it keeps setSource from loading a source after stop.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.util.HttpUtil;
import com.bokecc.sdk.mobile.util.HttpUtil.HttpLogLevel;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DWMediaPlayer extends MediaPlayer {

    /**
     * Definition codes callers pass to setDefinition; they are matched against the quality keys
     * the server returns.
     */
    public static final Integer NORMAL_DEFINITION = 10;
    public static final Integer HIGH_DEFINITION = 20;

    Context appContext;
    PlayInfo playInfo;
    /**
     * Maps quality code to its copies, in ascending key order, so firstKey is the lowest code;
     * null until fetchPlayInfo replaces it as a whole.
     */
    TreeMap<Integer, PlayCopies> definitions;
    String videoId;
    String userId;
    String videoKey;

    /**
     * openProxyUrl does nothing while this is -1.
     */
    private int drmServerPort;
    /**
     * When non-null, prepare and prepareAsync send this URL through the local proxy instead of
     * fetching or playing locally.
     */
    private String playUrl;
    private MediaPlayer.OnErrorListener onErrorListener;
    private Thread fetchThread;
    /**
     * Chooses prepareAsync or prepare in setSource; each public entry point sets it before any
     * source is loaded.
     */
    private boolean asyncPrepare = false;
    private Integer defaultDefinition;
    private boolean stopped;

    /**
     * Sends API level 10 (GINGERBREAD_MR1) and above as hlssupport "1", so an API 9 device gets
     * "0".
     */
    final Map<String, String> buildRequestParams(String videoid, String userid, Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "20140214");
        params.put("videoid", videoid);
        params.put("userid", userid);
        params.put("dt", Build.MODEL);
        params.put("osversion", "" + Build.VERSION.SDK_INT);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        @SuppressWarnings("deprecation")
        int height = wm.getDefaultDisplay().getHeight();
        params.put("sw", "" + width);
        params.put("sh", "" + height);
        params.put("sn", getSerialNumber());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1)
            params.put("hlssupport", "1");
        else
            params.put("hlssupport", "0");
        return params;
    }

    /**
     * An unknown code falls back to the lowest available one: with definitions {10, 20}, asking
     * for 30 plays 10. Inside a definition, the copy with the lowest priority key is chosen.
     */
    void playDefinition(Context context, int definitionCode) throws IOException {
        Map.Entry<Integer, String> firstCC;
        if (definitions.containsKey(definitionCode)) {
            firstCC = definitions.get(definitionCode).getCopiesByPriority().firstEntry();
        } else {
            definitionCode = definitions.firstKey();
            PlayCopies playCopy = definitions.firstEntry().getValue();
            if (playCopy == null || playCopy.getCopiesByPriority().isEmpty()) {
                Log.e("DWMediaPlayer", "视频无播放节点，请检查视频状态。");
                return;
            } else {
                firstCC = playCopy.getCopiesByPriority().firstEntry();
            }
        }
        // The chosen code and priority are recorded before loading, so getDefinitionCode reports
        // what is actually playing.
        playInfo.setDefinitionCode(definitionCode);
        playInfo.setPriority(firstCC.getKey());
        String playUrl = firstCC.getValue() + "&version=" + HttpUtil.urlEncode(HttpUtil.SDK_VERSION);
        if (HttpUtil.LOG_LEVEL == HttpLogLevel.DETAIL)
            Log.i("play url", playUrl);
        // A URL containing ".pcm" anywhere is stored in playUrl, so later prepare calls also take
        // the proxy path.
        if (playUrl.indexOf(".pcm") < 0) {
        	setSource(playUrl);
        } else {
        	this.playUrl = playUrl;
        	openProxyUrl();
        }
    }

    /**
     * A null HTTP result, a missing "response" object or a result of 0 each throw with a different
     * ErrorCode.
     */
    void fetchPlayInfo(Map<String, String> params, String hash) throws DreamwinException {
        PlayInfo info = new PlayInfo();
        TreeMap<Integer, PlayCopies> defs = new TreeMap<Integer, PlayCopies>();
        try {
            String result = HttpUtil.getResult(HttpUtil.getServer() + "servlet/app/playinfo", params, hash);
            if (result == null) {
                throw new DreamwinException(ErrorCode.NETWORK_ERROR, "Http Connection Fail.");
            } else {
                JSONObject jsob = new JSONObject(result);
                if (jsob.isNull("response")) {
                    throw new DreamwinException(ErrorCode.PROCESS_FAIL, "Http Response Error. " + result);
                } else {
                    JSONObject response = jsob.getJSONObject("response");
                    if (0 == response.getInt("result")) {
                        throw new DreamwinException(ErrorCode.INVALID_REQUEST, "Invalid Request. " + result);
                    }
                    info = new PlayInfo(jsob);
                    JSONArray jsarr = response.getJSONArray("qualities");

                    for (int i = 0; i < jsarr.length(); i++) {
                        JSONObject jsit = jsarr.getJSONObject(i);
                        PlayCopies copies = new PlayCopies(jsit);
                        // A repeated quality code overwrites the earlier copies.
                        defs.put(jsit.getInt("quality"), copies);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("PlayInfo", e.getMessage());
        }
        // Applied after parsing, so a caller's default overrides whatever the server sent.
        if (defaultDefinition != null) {
            info.setDefaultDefinition(defaultDefinition);
        }
        playInfo = info;
        definitions = defs;
    }

    /**
     * Returns false when no listener is set; otherwise it passes the error code as "what" and -1
     * as "extra".
     */
    final boolean notifyError(ErrorCode error) {
        return (onErrorListener == null) ? false : onErrorListener.onError(DWMediaPlayer.this, error.Value(), -1);
    }

    /**
     * While stopped, nothing is loaded, so a fetch that completes after stop does not start
     * playback.
     */
    private void setSource(String playUrl) throws IOException {
    	if (!stopped) {
	        super.setDataSource(appContext, Uri.parse(playUrl));
	        if (asyncPrepare) {
	            super.prepareAsync();
	        } else {
	            super.prepare();
	        }
    	}
    }

    /**
     * Above API 8 (FROYO) this reads Build.SERIAL. Below that it calls Build.getString by
     * reflection with "ro.serialno", and any reflection failure leaves the empty string.
     */
    @SuppressWarnings("deprecation")
    private String getSerialNumber() {
        String serialNumber = "";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            serialNumber = Build.SERIAL;
        } else {
            try {
                String keyName = "ro.serialno"; // 序列号在系统属性里的key
                Class<?> buildClass = Class.forName("android.os.Build");
                Method getString = buildClass.getDeclaredMethod("getString", Class.forName("java.lang.String"));
                if (!getString.isAccessible()) {
                  getString.setAccessible(true);
                }
                serialNumber = (String) getString.invoke(new Build(), keyName); //通过反射获取
            } catch (IllegalAccessException e) {
              Log.e("SerialNumber Error", e.getMessage());
            } catch (InvocationTargetException e) {
              Log.e("SerialNumber Error", e.getMessage());
            } catch (NoSuchMethodException e) {
              Log.e("SerialNumber Error", e.getMessage());
            } catch (ClassNotFoundException e) {
              Log.e("SerialNumber Error", e.getMessage());
            }
        }
        return serialNumber;
    }

    private void startFetchThread() {
        // Allows only one live fetch thread: a repeated prepare while a fetch is running starts no
        // new one.
        if (!stopped && (fetchThread == null || !fetchThread.isAlive())) {
            fetchThread = new Thread(new PlayInfoFetchTask(this));
            fetchThread.start();
        }
    }

    private void openProxyUrl() throws IOException {
    	if (drmServerPort != -1) {
	        String proxyUrl = "http://127.0.0.1:".concat(drmServerPort + "/?").concat("url=").concat(HttpUtil.urlEncode(playUrl));
	        setSource(proxyUrl);
    	}
    }

    public int getDefinitionCode() {
        // Before any play info exists, this returns PROCESS_FAIL's value instead of a definition
        // code.
        return (playInfo == null) ? ErrorCode.PROCESS_FAIL.Value() : playInfo.getDefinitionCode();
    }

    /**
     * 获取当前视频的清晰度。
     *
     * @return 清晰度描述与清晰度代码的映射，尚无播放信息时为null
     */
    public Map<String, Integer> getDefinitions() {
        if (definitions == null) {
            return null;
        } else {
            // Entries with the same description collapse, and the higher code wins because keys
            // are visited in ascending order.
            Map<String, Integer> defs = new HashMap<String, Integer>();
            for (Map.Entry<Integer, PlayCopies> entry : definitions.entrySet()) {
                defs.put(entry.getValue().getDescription(), entry.getKey());
            }
            return defs;
        }
    }

    public String getVideoStatusInfo() {
        return (playInfo == null) ? null : playInfo.getStatusInfo();
    }

    public String getVideoTitle() {
        return (playInfo == null) ? null : playInfo.getTitle();
    }

    /**
     * 开始播放远程视频视频。
     * <p>
     * 可提前设置视频清晰度，直接播放视频对应清晰度的视频文件。
     * <p>
     * 播放方法除了默认清晰度的方法，其他所有播放视频的方式都要调用prepareAsync或者是prepare方法。
     * <p>
     * <B>播放本地视频如果不调prepareAsync或者是prepare方法,调用start不成功*/
    @Override
    public void prepare() throws IOException {
        asyncPrepare = false;
        stopped = false;
        // The encrypted path is checked first, so it wins even when a video id is also set.
        if(playUrl != null) {
        	openProxyUrl();
        }
        else if(videoId == null){
            Log.i("DWMediaPlayer", "local play.");
            super.prepare();
        }
        else {
            startFetchThread();
        }
    }

    @Override
    public void prepareAsync() {
        asyncPrepare = true;
        stopped = false;
    	if(playUrl != null) {
    		try{
    			openProxyUrl();
    		}catch(IOException e){
                Log.e("DWMediaPlayer error", e.getMessage());
                notifyError(ErrorCode.PROCESS_FAIL);
            }
        }
        else if(videoId == null){
            Log.i("DWMediaPlayer", "local play.");
            super.prepareAsync();
        }
        else {
            startFetchThread();
        }
    }

    public void setDRMServerPort(int port) {
        this.drmServerPort = port;
    }

    /**
     * 针对于加密视频的播放，设置播放数据源。
     *
     * @param path 视频的播放路径。
     * @param context
     * @throws IOException
     */
    public void setDRMVideoPath(String path, Context context) throws IOException {
        // The first three bytes decide the route: "PCM" stores the path for the proxy, and any
        // other header is handed straight to the superclass.
        appContext = context;
        if (path.endsWith(".pcm")) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(path);
                int size = fis.available();
                // An empty file is set directly and never has its header read.
                if (size > 0) {
                    byte[] header = new byte[3];
                    fis.read(header);
                    String magic = new String(header);
                    if ("PCM".equals(magic)) {
                        playUrl = path;
                        return;
                    }
                } else {
                    super.setDataSource(path);
                    return;
                }
                super.setDataSource(path);
            } catch (Exception e) {
                Log.e("DWMedia Player", "" + e);
                notifyError(ErrorCode.PROCESS_FAIL);
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        } else {
            // A path without the .pcm extension is only logged, and no data source is set.
            Log.e("DWMediaPlayer", "无法识别文件，请检查文件扩展名");
        }
    }

    public void setDefaultDefinition(Integer defaultDefinition) {
        this.defaultDefinition = defaultDefinition;
    }

    /**
     * 设置视频的清晰度，并以异步方式准备播放对应的视频。
     *
     * @param context 当前上下文。
     * @param definition 视频的清晰度。HIGH_DEFINITION：高清   NORMAL_DEFINITION：标清。
     */
    public void setDefinition(Context context, int definition) throws IOException {
        asyncPrepare = true;
        stopped = false;
        playDefinition(context, definition);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // Kept locally so notifyError can report errors from this player through the same
        // listener.
        onErrorListener = listener;
        super.setOnErrorListener(listener);
    }

    /**
     * A non-null videoId makes prepare fetch play info remotely, unless playUrl is already set.
     */
    public void setVideoPlayInfo(String videoId, String userId, String videoKey, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        this.videoKey = videoKey;
        this.appContext = context;
    }

    @Override
    public void stop() {
    	super.stop();
    	stopped = true;
    }

}
