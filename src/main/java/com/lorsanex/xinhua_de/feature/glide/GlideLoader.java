/*
 * Loads an image URL into an ImageView through Glide using one shared loader instance. The
 * placeholder drawable stays visible until the image arrives.
 */
package com.lorsanex.xinhua_de.feature.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorsanex.xinhua_de.R;

/**
 * 图片加载（Glide，磁盘缓存在缓存目录image_manager_disk_cache下）
 */
public class GlideLoader {
    private static final GlideLoader INSTANCE = new GlideLoader();

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(context.getDrawable(R.drawable.placeholder_image)).into(imageView);
    }
}
