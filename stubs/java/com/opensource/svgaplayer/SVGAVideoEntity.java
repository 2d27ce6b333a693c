/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer), a library the registry here does not
 * serve. A plain stand-in: SVGAParser here parses nothing, so an entity has no frames; it is only passed from the
 * parser's completion to SVGAImageView.setVideoItem.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
