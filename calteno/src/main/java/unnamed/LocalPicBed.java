package unnamed;

import com.calteno.open.imageknife.glide.loader.Scheme;
import com.calteno.open.imageknife.picbed.IPicBed;

/** The bed of pictures on this device (file urls): a picture is read where it lies. */
public class LocalPicBed extends BasePicBed implements IPicBed {
    @Override
    public boolean handles(String url) {
        return Scheme.getScheme(url) == Scheme.FILE;
    }

    @Override
    public void fetchResource(IPicBed.IDataCallback callback) {
        callback.onDataFetched(0, null);
    }

    @Override
    public String getPicBedUrl(MediaInfo2 info) {
        return info == null ? null : info.url;
    }

    @Override
    public String name() {
        return "local";
    }
}
