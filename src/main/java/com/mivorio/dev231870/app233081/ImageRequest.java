/*
 * Mutable request record holding the icon index to load, the target to notify and the owning
 * loader.
 */
package com.mivorio.dev231870.app233081;

final class ImageRequest {
    public int assetId;
    public DrawableTarget target;
    final ImageLoader loader;

    private ImageRequest(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }

    ImageRequest(ImageLoader imageLoader, byte b) {
        this(imageLoader);
    }
}
