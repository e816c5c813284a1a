/*
 * Supplies built-in JSON text for feed channels by reading a bundled asset chosen by channel type.
 * Three channel types map to files under hardcode/. Any other type, a null type or a failed read
 * all give an empty string.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.service.channel.IChannelHardcodeGenerator;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;

import java.io.InputStream;

public class HardcodeJsonGenerator implements IChannelHardcodeGenerator<ChannelType> {
    private static transient IpChange $ipChange;

    /**
     * Reads the whole asset into memory and decodes it with the platform default charset, as new
     * String(byte[]) does. Any exception while opening or reading closes the stream if it was
     * opened and returns an empty string. Failures during close are ignored on both paths.
     */
    public final String readAssetFile(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37142")) {
            return (String) ipChange.ipc$dispatch("37142", new Object[]{this, str});
        }
        InputStream inputStream = null;
        String content;
        try {
            inputStream = AppContextHolder.getContext().getAssets().open(str);
            byte[] bytes = IoUtils.readBytes(inputStream);
            content = new String(bytes);
        } catch (Throwable ignored) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignoredOnClose) {
                }
            }
            return "";
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
        }
        return content;
    }

    @Override // com.calteno.open.feeds.model.api.service.channel.IChannelHardcodeGenerator
    public String generateHardcodeJsonStr(ChannelType channelType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37128")) {
            return (String) ipChange.ipc$dispatch("37128", new Object[]{this, channelType});
        } else if (channelType == null) {
            return "";
        } else {
            // Checked in order, and the first matching type picks the file. Types that match none
            // fall through to the empty string.
            if (FeedsChannelType.NEWS.equals(channelType)) {
                return readAssetFile("hardcode/home.json");
            }
            if (FeedsChannelType.NEWS_24_HOURS.equals(channelType)) {
                return readAssetFile("hardcode/24hours.json");
            }
            if (FeedsChannelType.CCTV.equals(channelType)) {
                return readAssetFile("hardcode/cctv.json");
            }
            return "";
        }
    }
}
