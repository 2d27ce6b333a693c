/*
 * Stand-in for SVGAPlayer's SVGACallback (com.opensource.svgaplayer), a library the registry here does not serve.
 * Own code written from the app's caller (UcomiGiftPlayerActivity), which overrides these three.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onStep(int frame, double percentage);

    void onRepeat();

    void onFinished();
}
