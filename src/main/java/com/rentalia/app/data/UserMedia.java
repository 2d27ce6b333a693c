/*
 * Describes one media item that is an image, a video or a header depending on type, with optional
 * image and video parts. getMediaCover and getMediaId pick the part that matches the type and fall
 * back to an empty string or 0 when the type does not match or that part is null.
 */
package com.rentalia.app.data;

public class UserMedia {
    private long id;
    private int type;
    private int status;
    private int vip;
    private ImageInfo image;
    private VideoInfo video;

    public UserMedia() {
    }

    /**
     * Sets only type; id, status, vip and both media parts keep their defaults of 0 and null.
     */
    public UserMedia(int common) {
        this.type = common;
    }

    /**
     * vip is not among the arguments and stays 0 until setVip is called.
     */
    public UserMedia(long id, int type, int status, ImageInfo image, VideoInfo video) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.image = image;
        this.video = video;
    }

    public long getId() {
        return id;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getMediaCover() {
        // A type 1 item with a null image falls through to the video check, which also fails, so
        // the result is an empty string.
        if (isImage() && image != null) {
            return image.getImg_url();
        }

        if (isVideo() && video != null) {
            return video.getCover_url();
        }

        return "";
    }

    public long getMediaId() {
        if (isImage() && image != null) {
            return image.getId();
        }

        if (isVideo() && video != null) {
            return video.getId();
        }

        return 0;
    }


    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public int getVip() {
        return vip;
    }

    public boolean isImage() {
        return type == 1;
    }

    public boolean isVideo() {
        return type == 2;
    }

    public boolean isHeader() {
        return type == -1;
    }

    public boolean isAudited(){
        return status == 1;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
