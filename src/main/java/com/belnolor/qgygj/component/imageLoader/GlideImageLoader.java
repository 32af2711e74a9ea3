/*
 * Banner image loader whose displayImage does nothing with the view or the path, so pages get no
 * image from it.
 */
package com.belnolor.qgygj.component.imageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
	 
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
    	// 不加载图片
    }
}
