/*
 * Pairs a video string with a Pic. Because video is public and video_icon is package-private, code
 * can read or write them without the accessors.
 */
package com.dratavia.happykids.pojo;

public class MicroVideo {

    public String video; // 宣传视频,如果存在，说明有视频
    /**
     * Package-private, so other classes in this package can set it directly and bypass
     * setVideo_icon.
     */
    Pic video_icon; // 视频截图

    public String getVideo() {
        return this.video;
    }

    public Pic getVideo_icon() {
        return this.video_icon;
    }

    public void setVideo(final String video) {
        this.video = video;
    }

    public void setVideo_icon(final Pic video_icon) {
        this.video_icon = video_icon;
    }

}
