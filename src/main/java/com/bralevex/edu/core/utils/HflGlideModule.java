package com.bralevex.edu.core.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's processor generates GlideApp beside it.
 */
@GlideModule
public final class HflGlideModule extends AppGlideModule {
}
