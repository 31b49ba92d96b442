package ro.brasator.box.utils.image.libray;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor makes GlideApp and GlideRequest in this package from this module.
 */
@GlideModule
public final class BoxGlideModule extends AppGlideModule {
}
