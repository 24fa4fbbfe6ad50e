package app.media;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * A merged holder of one value whose job is picked by kind. Kind 17 is the image loader's
 * downloader for when the network may not be used (ImageLoaderConfig.taggedHolder): it refuses
 * web addresses and hands any other address on to the downloader it holds in value.
 */
public final class TaggedHolder implements ImageDownloader {
    public final Object value;
    public final int kind;

    public TaggedHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        Scheme scheme = Scheme.ofUri(imageUri);
        if (scheme == Scheme.HTTP || scheme == Scheme.HTTPS) {
            throw new IllegalStateException("Network is not allowed: " + imageUri);
        }
        return ((ImageDownloader) this.value).getStream(imageUri, extra);
    }
}
