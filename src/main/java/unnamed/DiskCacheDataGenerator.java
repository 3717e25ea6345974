/*
 * Finds source data cached on disk for a list of cache keys and starts a fetch on the first cached
 * file a model loader can read. startNext walks the keys in order and builds a SourceCacheKey from
 * each key and the request signature. On a disk hit it gets the model loaders for the cached file
 * and tries them one by one until one yields load data with a decode path. The started fetcher
 * reports back through onDataReady or onLoadFailed, which forward to the GeneratorCallback with
 * DATA_DISK_CACHE as the source.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

public final class DiskCacheDataGenerator implements FetcherGenerator, DataReadyCallback {
    /**
     * Starts at -1, so the first increment in startNext selects key 0.
     */
    public int cacheKeyIndex;
    public final List cacheKeys;
    public File cacheFile;
    public final GeneratorCallback callback;
    public volatile ModelLoadData loadData;
    public final DecodeContext helper;
    public CacheKey sourceKey;
    public List sourceCacheFiles;
    public int sourceFileIndex;

    public DiskCacheDataGenerator(List list, DecodeContext decodeContext, GeneratorCallback generatorCallback) {
        this.cacheKeyIndex = -1;
        this.cacheKeys = list;
        this.helper = decodeContext;
        this.callback = generatorCallback;
    }

    @Override
    public final boolean startNext() {
        while (true) {
            List list = this.sourceCacheFiles;
            // A null list (no hit yet) or an exhausted list moves on to the next key. A disk miss
            // leaves the old list in place, so the loop advances again.
            if (list == null || this.sourceFileIndex >= list.size()) {
                this.cacheKeyIndex++;
                if (this.cacheKeyIndex >= this.cacheKeys.size()) {
                    return false;
                }
                CacheKey sourceId = (CacheKey) this.cacheKeys.get(this.cacheKeyIndex);
                DecodeContext decodeContext = this.helper;
                SourceCacheKey originalKey = new SourceCacheKey(sourceId, decodeContext.signature);
                File file = decodeContext.diskCacheProvider.getDiskCache().get(originalKey);
                this.cacheFile = file;
                if (file != null) {
                    this.sourceKey = sourceId;
                    this.sourceCacheFiles = this.helper.glideContext.getRegistry().getModelLoaders(this.cacheFile);
                    this.sourceFileIndex = 0;
                }
            } else {
                this.loadData = null;
                boolean started = false;
                // Each loader tried advances sourceFileIndex even when it fails, so a later call
                // resumes after it. With three loaders where only the third has a load path, the
                // first two are passed over and the third starts.
                while (!started && this.sourceFileIndex < this.sourceCacheFiles.size()) {
                    List loaders = this.sourceCacheFiles;
                    int i = this.sourceFileIndex;
                    this.sourceFileIndex = i + 1;
                    FileModelLoader modelLoader = (FileModelLoader) loaders.get(i);
                    File file = this.cacheFile;
                    DecodeContext decodeContext = this.helper;
                    this.loadData = modelLoader.buildLoadData(file, decodeContext.width, decodeContext.height, decodeContext.options);
                    if (this.loadData != null && this.helper.findLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }
                // False here means every remaining loader for this file failed. The next call then
                // finds the list exhausted and moves on to the next key.
                return started;
            }
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        GeneratorCallback generatorCallback = this.callback;
        CacheKey key = this.sourceKey;
        ModelLoadData data = this.loadData;
        generatorCallback.onFetchFailed(key, exc, data.fetcher, DataSource.DATA_DISK_CACHE);
    }

    @Override
    public final void cancel() {
        // loadData is volatile and read once into a local, so the null check and the cancel use
        // the same value.
        ModelLoadData data = this.loadData;
        if (data != null) {
            data.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object result) {
        GeneratorCallback generatorCallback = this.callback;
        ModelLoadData data = this.loadData;
        // sourceKey fills both key arguments of onFetchReady.
        generatorCallback.onFetchReady(this.sourceKey, result, data.fetcher, DataSource.DATA_DISK_CACHE, this.sourceKey);
    }
}
