/*
 * Loads images into AppCompatImageView instances through Glide, from one shared instance bound to
 * the application context. Both image overloads choose between a rectangular and a round fallback
 * request depending on isRound. A null or empty URL string is replaced by the default_logo
 * resource. Every call first resets the shared RequestManager's default options, so those defaults
 * are state shared across calls. imageBlur loads a path with a radius-10 blur and no animation,
 * and every method does nothing when the view is null.
 */
package ro.brasator.box.utils.image.load;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.utils.image.libray.GlideApp;
import ro.brasator.box.utils.image.libray.GlideRequest;

public class AppImageLoad {

  /**
   * Built with the application context, so the requests follow the application lifecycle rather
   * than an activity's.
   */
  private RequestManager requestManager = Glide.with(AppApplication.getContext());

  /**
   * Passed to error() so it runs when a main load fails; its placeholder and default_logo error
   * drawable decide what the view shows in that case.
   */
  private GlideRequest<Drawable> glideErrorRequest =
      GlideApp.with(AppApplication.getContext())
          .asDrawable()
          .placeholder(R.drawable.default_placeholder)
          .error(R.drawable.default_logo)
          .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
          .transition(DrawableTransitionOptions.withCrossFade());

  /**
   * Round counterpart of glideErrorRequest, used whenever isRound is true.
   */
  private GlideRequest<Drawable> glideErrorRoundRequest =
      GlideApp.with(AppApplication.getContext())
          .asDrawable()
          .placeholder(R.drawable.default_placeholder_round)
          .error(R.drawable.default_round_logo)
          .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
          .transition(DrawableTransitionOptions.withCrossFade());

  /**
   * Field initializers run before this body, including glideRequestOptions declared further down,
   * so that field is already non-null here.
   */
  private AppImageLoad() {
    glideRequestOptions.placeholder(R.drawable.default_placeholder);
    glideRequestOptions.dontTransform();

    glideRequestOptionsRound = new RequestOptions();
    glideRequestOptionsRound.placeholder(R.drawable.default_placeholder_round);
    glideRequestOptionsRound.apply(RequestOptions.bitmapTransform(new CircleCrop()));
  }

  /**
   * TextUtils.isEmpty treats null as empty, so a null URL takes the same default_logo branch as
   * "".
   */
  public void image(String imgUrl, AppCompatImageView imageView, boolean isRound) {
    if (imageView != null) {
      if (!isRound) {
        if (!TextUtils.isEmpty(imgUrl)) {
          getRequestManager()
              .setDefaultRequestOptions(getGlideRequestOptions())
              .asDrawable()
              .error(getGlideErrorRequest())
              .load(imgUrl)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView);
        } else {
          // With no URL, the default_logo resource is loaded directly so the view is still filled.
          getRequestManager()
              .setDefaultRequestOptions(getGlideRequestOptions())
              .asDrawable()
              .error(getGlideErrorRequest())
              .load(R.drawable.default_logo)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView);
        }
      } else {
        if (!TextUtils.isEmpty(imgUrl)) {
          getRequestManager()
              .setDefaultRequestOptions(getGlideRequestOptions())
              .asDrawable()
              .error(getGlideErrorRoundRequest())
              .load(imgUrl)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView);
        } else {
          // Only this branch sets the circle-crop options as defaults; the other branches use
          // glideRequestOptions.
          getRequestManager()
              .setDefaultRequestOptions(getGlideRequestOptionsRound())
              .asDrawable()
              .error(getGlideErrorRoundRequest())
              .load(R.drawable.default_logo)
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(imageView);
        }
      }
    }
  }

  /**
   * Resource-id overload: no empty check, and isRound only changes the error fallback request.
   */
  public void image(int drawable, AppCompatImageView imageView, boolean isRound) {
    if (imageView != null) {
      if (!isRound) {
        getRequestManager()
            .setDefaultRequestOptions(getGlideRequestOptions())
            .asDrawable()
            .error(getGlideErrorRequest())
            .load(drawable)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView);
      } else {
        getRequestManager()
            .setDefaultRequestOptions(getGlideRequestOptions())
            .asDrawable()
            .error(getGlideErrorRoundRequest())
            .load(drawable)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView);
      }
    }
  }


  /**
   * Unlike image, an empty path loads nothing. GlideApp is called directly, so the shared defaults
   * set by image do not apply here.
   */
  public void imageBlur(String path, AppCompatImageView imageView) {
    if (imageView != null && !TextUtils.isEmpty(path)) {
      GlideApp.with(AppApplication.getContext())
          .load(path)
          .apply(RequestOptions.bitmapTransform(new BlurTransformation(10)))
          .dontAnimate()
          .into(imageView);
    }
  }


  // Lazy holder for the singleton instance.
  private static class Loader {

    /**
     * The nested class is initialized only on the first getInstance call, and JVM class
     * initialization runs once even under concurrent calls.
     */
    static volatile AppImageLoad INSTANCE = new AppImageLoad();
  }

  public static AppImageLoad getInstance() {
    return AppImageLoad.Loader.INSTANCE;
  }

  private RequestManager getRequestManager() {
    return requestManager;
  }

  private GlideRequest<Drawable> getGlideErrorRequest() {
    return glideErrorRequest;
  }

  private GlideRequest<Drawable> getGlideErrorRoundRequest() {
    return glideErrorRoundRequest;
  }

  /**
   * Declared after the constructor, but initialized before the constructor body runs.
   */
  private RequestOptions glideRequestOptions = new RequestOptions();

  private RequestOptions getGlideRequestOptions() {
    return glideRequestOptions;
  }

  private RequestOptions glideRequestOptionsRound;

  private RequestOptions getGlideRequestOptionsRound() {
    return glideRequestOptionsRound;
  }
}
