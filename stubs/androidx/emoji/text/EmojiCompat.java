// Stand-in for androidx.emoji 1.x EmojiCompat (not served): init runs the config's loader and
// records whether the font loaded; process hands the text back unchanged (the platform draws its
// own emoji).
package androidx.emoji.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmojiCompat {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    private static volatile EmojiCompat sInstance;

    private final Config mConfig;
    private volatile int mLoadState = LOAD_STATE_LOADING;
    private volatile MetadataRepo mMetadataRepo;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(@NonNull Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    EmojiCompat compat = new EmojiCompat(config);
                    sInstance = compat;
                    compat.load();
                }
            }
        }
        return sInstance;
    }

    public static EmojiCompat get() {
        if (sInstance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return sInstance;
    }

    private void load() {
        try {
            mConfig.mMetadataLoader.load(new MetadataRepoLoaderCallback() {
                @Override
                public void onLoaded(@NonNull MetadataRepo metadataRepo) {
                    mMetadataRepo = metadataRepo;
                    mLoadState = LOAD_STATE_SUCCEEDED;
                }

                @Override
                public void onFailed(@Nullable Throwable throwable) {
                    mLoadState = LOAD_STATE_FAILED;
                }
            });
        } catch (Throwable t) {
            mLoadState = LOAD_STATE_FAILED;
        }
    }

    public int getLoadState() {
        return mLoadState;
    }

    public boolean hasEmojiGlyph(@NonNull CharSequence sequence) {
        return false;
    }

    public CharSequence process(CharSequence charSequence) {
        return charSequence;
    }

    public CharSequence process(CharSequence charSequence, int start, int end) {
        return charSequence;
    }

    public interface MetadataRepoLoader {
        void load(@NonNull MetadataRepoLoaderCallback loaderCallback);
    }

    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onLoaded(@NonNull MetadataRepo metadataRepo);

        public abstract void onFailed(@Nullable Throwable throwable);
    }

    public abstract static class Config {
        final MetadataRepoLoader mMetadataLoader;
        boolean mReplaceAll;

        protected Config(@NonNull MetadataRepoLoader metadataLoader) {
            mMetadataLoader = metadataLoader;
        }

        public Config setReplaceAll(boolean replaceAll) {
            mReplaceAll = replaceAll;
            return this;
        }
    }
}
