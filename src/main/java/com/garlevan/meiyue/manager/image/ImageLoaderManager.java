/*
 * Configures the process-wide Universal Image Loader once and keeps two display option sets, one
 * using the big loading placeholder and one using the small one. The constructor builds the loader
 * before the option sets, and getInstance shares the result. displayImage picks the option set
 * from the placeholder id it receives. The two known placeholders start an asynchronous load of
 * the path, while any other id is shown directly as a local drawable and no load starts.
 */
package com.garlevan.meiyue.manager.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.garlevan.meiyue.R;

import java.io.File;

public class ImageLoaderManager {

	public static final String AD_CACHE_START = "[%AD_CAHED_START%]";
	public static final String AD_CACHE_END = "[%AD_CAHED_END%]";

	public static final String BANNER_CACHE_START = "[%BANNER_CAHED_START%]";
	public static final String BANNER_CACHE_END = "[%BANNER_CAHED_END%]";

	private DisplayImageOptions bigImageOptions;
	private DisplayImageOptions smallImageOptions;

	private ImageLoader imageLoader;
	private static ImageLoaderManager manager;

	private Context context;

	private ImageLoaderManager(Context context) {
		this.context = context;
		this.initImageLoader();
		this.initBigImageOptions();
		this.initSmallImageOptions();
	}

	/**
	 * The Context from the first call is the one kept; contexts passed on later calls are ignored.
	 */
	public static synchronized ImageLoaderManager getInstance(Context context) {
		if (manager == null) {
			manager = new ImageLoaderManager(context);
		}

		return manager;
	}

	/**
	 * For example, passing R.drawable.loading_small loads imagePath with the small options,
	 * showing loading_small while loading, for an empty path and on failure; passing any other
	 * drawable sets that drawable on the view and ignores imagePath.
	 */
	public void displayImage(ImageView imageView, String imagePath,
			int drawableId, int defaultDrawableId) {
		switch (drawableId) {
		case R.drawable.loading_big:
			imageLoader.displayImage(imagePath, imageView, bigImageOptions);
			break;
		case R.drawable.loading_small:
			imageLoader.displayImage(imagePath, imageView, smallImageOptions);
			break;
		default:
			imageView.setImageResource(drawableId);
			break;
		}
	}

	/**
	 * Differs from the small set only in its placeholder drawable and the extra resetViewBeforeLoading(true) call.
	 * RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha.
	 */
	private void initBigImageOptions() {
		bigImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_big).showImageForEmptyUri(R.drawable.loading_big)
				.showImageOnFail(R.drawable.loading_big).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(20))
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100)).build();
	}

	/**
	 * Same caching and scaling as the big set: images are kept in memory and on disk, rotated by
	 * their EXIF data, stretched exactly to the view's size and decoded as RGB_565.
	 */
	private void initSmallImageOptions() {
		smallImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.loading_small)
				.showImageOnFail(R.drawable.loading_small).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(20))
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100)).build();
	}

	private void initImageLoader() {
		// Three download and decode threads at normal priority (5), taking queued tasks in arrival
		// order.
		int threadPoolSize = 3;
		int threadPriority = 5;
		QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
		// Sizes are in bytes: 2 MiB for the frequency-limited memory cache built below, and 8 MiB
		// and 25 MiB for the memory and disk size settings.
		int defaultImageCacheSize = 2 * 1024 * 1024;
		int defaultMemoryCacheSize = 8 * 1024 * 1024;
		int defaultDiscCacheSize = 25 * 1024 * 1024;
		// Timeouts are in milliseconds: 5 s to connect and 30 s to read.
		int defaultConnectTimeout = 5 * 1000;
		int defaultReadTimeout = 30 * 1000;
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"YIGUOMEIYUE/imageloader/Cache");

		ImageLoaderConfiguration.Builder configurationBuilder = new ImageLoaderConfiguration.Builder(
				context);
		configurationBuilder.threadPoolSize(threadPoolSize);
		configurationBuilder.threadPriority(threadPriority);
		// Only one decoded size per image URI is held in memory.
		configurationBuilder.denyCacheImageMultipleSizesInMemory();
		// Disk cache file names are the MD5 hash of the image URI.
		configurationBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		configurationBuilder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(
				defaultImageCacheSize));
		configurationBuilder.memoryCacheSize(defaultMemoryCacheSize);
		configurationBuilder.diskCacheSize(defaultDiscCacheSize);
		configurationBuilder.tasksProcessingOrder(tasksProcessingType);
		configurationBuilder.imageDownloader(
				new BaseImageDownloader(context, defaultConnectTimeout,
						defaultReadTimeout));
		configurationBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		configurationBuilder.diskCacheFileCount(500);
		configurationBuilder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir));
		configurationBuilder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());

		ImageLoaderConfiguration configuration = configurationBuilder.build();

		// The configured loader is the library's global instance, shared with any other code that
		// calls ImageLoader.getInstance().
		ImageLoader.getInstance().init(configuration);

		imageLoader = ImageLoader.getInstance();

	}



	public DisplayImageOptions getBigImageOptions() {
		return bigImageOptions;
	}

	public DisplayImageOptions getSmallImageOptions() {
		return smallImageOptions;
	}

}
