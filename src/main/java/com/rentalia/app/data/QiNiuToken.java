/*
 * Holds three upload tokens, for images, voice and video, with one shared expire_time; the class
 * only stores these values and checks no expiry itself.
 */
package com.rentalia.app.data;

public class QiNiuToken {
    private String image_token;
    private String voice_token;
    private String video_token;
    private long expire_time;

    public String getImage_token() {
        return image_token;
    }

    public void setImage_token(String image_token) {
        this.image_token = image_token;
    }

    public String getVoice_token() {
        return voice_token;
    }

    public void setVoice_token(String voice_token) {
        this.voice_token = voice_token;
    }

    public String getVideo_token() {
        return video_token;
    }

    public void setVideo_token(String video_token) {
        this.video_token = video_token;
    }

    /**
     * Returns 0 when the value was never set.
     */
    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }
}
