package com.app.image;

/**
 * Which corners of an image are rounded.
 */
public class CornerTransform {
    public enum CornerType {
        /**
         * ALL is the only corner type.
         */
        ALL
    }
}
