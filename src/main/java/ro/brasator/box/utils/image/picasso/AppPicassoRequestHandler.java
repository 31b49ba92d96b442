/*
 * A Picasso request handler that claims URIs with the "video" scheme and returns a mini-kind
 * thumbnail taken from the video file at the URI's path.
 */
package ro.brasator.box.utils.image.picasso;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class AppPicassoRequestHandler extends RequestHandler {
  public String SCHEME_VIDEO = "video";

  @Override
  public boolean canHandleRequest(Request data) {
    String scheme = data.uri.getScheme();
    // The constant comes first, so a URI with no scheme (null) is simply rejected.
    return (SCHEME_VIDEO.equals(scheme));
  }

  @Override public Result load(Request request, int networkPolicy) throws IOException {
    Bitmap bitmapThumb =
        ThumbnailUtils.createVideoThumbnail(request.uri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
    return new Result(bitmapThumb, Picasso.LoadedFrom.DISK);
  }
}
