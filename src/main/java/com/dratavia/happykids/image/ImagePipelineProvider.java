/*
 * Lazily builds one image pipeline configuration and caches it in a static field for all later
 * callers. getConfig sets up an OkHttp client with a 15 s connect timeout, a 20 s read timeout and
 * a TLS socket factory, then passes it to buildConfig. buildConfig combines a bitmap memory cache,
 * sized by MemoryBudget and handed over through MemoryCacheParamsSupplier, with two disk caches.
 * The small-image cache lives in the app's cache directory and the main cache under external
 * storage. If any step throws, the exception is printed and nothing is cached, so the caller gets
 * null and the next call tries again.
 */
package com.dratavia.happykids.image;

import android.content.Context;
import android.os.Environment;

import com.squareup.okhttp.OkHttpClient;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

public class ImagePipelineProvider {

	private static ImagePipelineConfig config;

	public static ImagePipelineConfig getConfig(Context context) {
		// The config is built once, so the context passed on later calls is ignored.
		if (config == null) {
			try {
				OkHttpClient client = new OkHttpClient();
				client.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
				client.setReadTimeout(20000L, TimeUnit.MILLISECONDS);
				SSLContext sslContext = SSLContext.getInstance("TLS");
				// null trust managers: the platform's default certificate validation is used
				sslContext.init(null, null, new SecureRandom());
				client.setSslSocketFactory(sslContext.getSocketFactory());
				config = buildConfig(context, client);
			} catch (Exception e) {
				// On failure config stays null; getConfig returns null and retries on its next
				// call.
				e.printStackTrace();
			}
		}
		return config;
	}

	private static ImagePipelineConfig buildConfig(Context context, OkHttpClient okHttpClient) {

		// Only total bytes are limited, to a quarter of the maximum heap for both the cache and
		// its eviction queue; entry counts and entry size are effectively unbounded.
		MemoryCacheParams params = new MemoryCacheParams(
				MemoryBudget.memoryCacheSize, // Max total size of elements in the cache
				Integer.MAX_VALUE,            // Max entries in the cache
				MemoryBudget.memoryCacheSize, // Max total size of elements in eviction queue
				Integer.MAX_VALUE,            // Max length of eviction queue
				Integer.MAX_VALUE);           // Max cache entry size
		final Supplier<MemoryCacheParams> cacheParamsSupplier = new MemoryCacheParamsSupplier(params);

		// Under low disk space the small-image cache shrinks from 50 MB to 10 MB, and to 5 MB when
		// space is very low.
		DiskCacheConfig smallImageCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
				.setBaseDirectoryName("happyKids/image_small")
				.setMaxCacheSize(50 * ByteConstants.MB)
				.setMaxCacheSizeOnLowDiskSpace(10 * ByteConstants.MB)
				.setMaxCacheSizeOnVeryLowDiskSpace(5 * ByteConstants.MB)
				.build();
		// The main cache sits at the root of external storage and shrinks from 50 MB to 30 MB,
		// then to 10 MB as disk space drops.
		DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
				.setBaseDirectoryName("happyKids/image")
				.setMaxCacheSize(50 * ByteConstants.MB)
				.setMaxCacheSizeOnLowDiskSpace(30 * ByteConstants.MB)
				.setMaxCacheSizeOnVeryLowDiskSpace(10 * ByteConstants.MB)
				.build();

		ImagePipelineConfig.Builder configBuilder;
		// getConfig always passes a client, so from there the OkHttp-backed builder is used; the
		// default builder serves only a null client.
		if (okHttpClient == null) {
			configBuilder = ImagePipelineConfig.newBuilder(context);
		}
		else {
			configBuilder = OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient);
		}
		configBuilder.setBitmapMemoryCacheParamsSupplier(cacheParamsSupplier)
				.setMainDiskCacheConfig(mainDiskCacheConfig)
				.setSmallImageDiskCacheConfig(smallImageCacheConfig);
		return configBuilder.build();
	}
}
