/*
 * Bundles the settings a video proxy cache needs: where cached files go and how they are named, a
 * disk-usage limit, header, URL and HTTP-client injectors, preload storage and the preload
 * setting. The Builder fills every slot with a default derived from a Context and an
 * IPreloadSetting, lets some be replaced, and build copies them into a config whose fields are
 * final except preloadSetting.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.video.videocache.IPreloadSetting;
import com.calteno.open.video.videocache.cache.sourcestorage.PreloadInfoStorage;
import com.calteno.open.video.videocache.file.DiskUsage;
import com.calteno.open.video.videocache.file.FileNameGenerator;
import com.calteno.open.video.videocache.http.headers.HeaderInjector;
import com.calteno.open.video.videocache.http.headers.HttpClientInjector;
import com.calteno.open.video.videocache.http.headers.HttpSourceInjector;

import java.io.File;

public class ProxyCacheConfig {
    public final File cacheDirectory;
    public final DiskUsage diskUsage;
    public final FileNameGenerator fileNameGenerator;
    @NonNull
    public IPreloadSetting preloadSetting;
    public final HeaderInjector headerInjector;
    public final HttpSourceInjector httpSourceInjector;
    @NonNull
    public final HttpClientInjector httpClientInjector;
    public final PreloadInfoStorage preloadInfoStorage;

    public ProxyCacheConfig(File cacheDirectory, FileNameGenerator fileNameGenerator, DiskUsage diskUsage,
                            PreloadInfoStorage preloadInfoStorage, HttpSourceInjector httpSourceInjector, HeaderInjector headerInjector,
                            @NonNull HttpClientInjector httpClientInjector, @NonNull IPreloadSetting preloadSetting) {
        this.cacheDirectory = cacheDirectory;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.preloadInfoStorage = preloadInfoStorage;
        this.headerInjector = headerInjector;
        this.httpSourceInjector = httpSourceInjector;
        this.httpClientInjector = httpClientInjector;
        this.preloadSetting = preloadSetting;
    }

    public File getCacheFile(String url) {
        // The file name comes entirely from fileNameGenerator, so URLs mapped to the same name
        // share one file under cacheDirectory; only a path is built, nothing is created on disk.
        final String name = fileNameGenerator.generate(url);
        return new File(cacheDirectory, name);
    }

    @NonNull
    public IPreloadSetting getPreloadSetting() {
        return preloadSetting;
    }

    public void setPreloadSetting(@NonNull IPreloadSetting preloadSetting) {
        this.preloadSetting = preloadSetting;
    }

    public static class Builder {
        public File cacheDirectory;
        /**
         * Public and without a setter, as are fileNameGenerator and preloadInfoStorage, so callers
         * replace these defaults by assigning the fields directly before build.
         */
        public DiskUsage diskUsage;
        public FileNameGenerator fileNameGenerator;
        public HeaderInjector headerInjector;
        public HttpSourceInjector httpSourceInjector;
        @NonNull
        public HttpClientInjector httpClientInjector;
        public PreloadInfoStorage preloadInfoStorage;

        @NonNull
        public final IPreloadSetting preloadSetting;

        public Builder(Context context, @NonNull IPreloadSetting preloadSetting) {
            // Defaults: storage and directory are derived from the context, and the disk limit
            // takes getCacheMaxSize from the preload setting at this moment.
            this.preloadInfoStorage = PreloadInfoStorageFactory.create(context);
            this.cacheDirectory = VideoCacheStorageUtils.getAppCacheDirectory(context, true,false);
            this.diskUsage = new MaxSizeFileLimiter(preloadSetting.getCacheMaxSize());
            this.fileNameGenerator = new DefaultFileNameGenerator();
            this.headerInjector = new EmptyHeaderInjector();
            this.httpSourceInjector = new NullHttpSourceInjector();
            this.httpClientInjector = new DefaultHttpClientInjector();
            this.preloadSetting = preloadSetting;
        }

        public ProxyCacheConfig build() {
            // Each call builds a new config, but configs from one builder share the same injector,
            // generator and storage instances.
            return new ProxyCacheConfig(cacheDirectory, fileNameGenerator, diskUsage,
                    preloadInfoStorage, httpSourceInjector, headerInjector, httpClientInjector, preloadSetting);
        }

        @NonNull
        public Builder setCacheDirectory(File file) {
            // Stored without InjectorUtils.checkNotNull, unlike the injector setters below, so a
            // null directory is accepted here.
            this.cacheDirectory = file;
            return this;
        }

        @NonNull
        public Builder setHeaderInjector(HeaderInjector headerInjector) {
            // Each injector setter passes its argument through InjectorUtils.checkNotNull and
            // returns this builder so calls can be chained.
            this.headerInjector = InjectorUtils.checkNotNull(headerInjector);
            return this;
        }

        @NonNull
        public Builder setHttpClientInjector(@NonNull HttpClientInjector httpClientInjector) {
            this.httpClientInjector = InjectorUtils.checkNotNull(httpClientInjector);
            return this;
        }

        @NonNull
        public Builder setHttpSourceInjector(HttpSourceInjector httpSourceInjector) {
            this.httpSourceInjector = InjectorUtils.checkNotNull(httpSourceInjector);
            return this;
        }
    }
}
