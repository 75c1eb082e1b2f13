/*
 * Image engine for the Matisse picker that loads thumbnails and full images through Glide.
 * Thumbnails are decoded as bitmaps, forced to a square of resize pixels, center-cropped and show
 * the given placeholder while loading; full images use the requested width and height, high
 * priority and center crop, with no placeholder. It reports animated GIF support.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {
  @Override
  public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    // The same value on both axes plus centerCrop gives, for resize 200, a 200 by 200 crop
    // whatever the source's aspect ratio.
    RequestOptions requestOptions = new RequestOptions()
        .override(resize, resize)
        .centerCrop()
        .placeholder(placeholder);

    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(requestOptions)
        .into(imageView);
  }

  @Override
  public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    RequestOptions requestOptions = new RequestOptions()
        .override(resize, resize)
        .centerCrop()
        .placeholder(placeholder);

    // Because of asBitmap, a GIF thumbnail is shown as a still frame, not animated.
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(requestOptions)
        .into(imageView);
  }

  @Override public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    RequestOptions requestOptions = new RequestOptions()
        .override(resizeX, resizeY)
        .priority(Priority.HIGH)
        .centerCrop();

    // Without asBitmap or asGif, Glide loads a generic drawable and picks the decoder from the
    // source.
    Glide.with(context)
        .load(uri)
        .apply(requestOptions)
        .into(imageView);
  }

  /**
   * Same as the method above, except the chain starts with asGif() instead of going straight to
   * the uri.
   */
  @Override public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    RequestOptions requestOptions = new RequestOptions()
        .override(resizeX, resizeY)
        .priority(Priority.HIGH)
        .centerCrop();

    Glide.with(context)
        .asGif()
        .load(uri)
        .apply(requestOptions)
        .into(imageView);
  }

  @Override public boolean supportAnimatedGif() {
    return true;
  }
}
