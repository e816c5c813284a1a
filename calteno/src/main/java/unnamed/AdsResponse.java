/*
 * Decodes a protobuf banner package from raw bytes and copies its banner list, room ad and ads
 * content onto public fields; parse builds a fresh instance and hands the bytes to mergeFrom.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

public class AdsResponse extends BaseMessage {

    public List<LiveRoomBannerInfo> bannerInfoList;

    public LiveRoomAdInfo roomAd;

    public String adsContent;

    public static AdsResponse parse(@Nullable byte[] bytes) {
        AdsResponse page = new AdsResponse();
        page.mergeFrom(bytes);
        return page;
    }

    public void mergeFrom(@Nullable byte[] bytes) {
        if (bytes == null) {
            return;
        }

        // Malformed bytes are caught and ignored, so the fields keep their previous values, which
        // is null for an instance built by parse.
        try {
            LiveRoomBannerPackage bannerPackage = LiveRoomBannerPackage.parseFrom(bytes);
            if (bannerPackage == null) {
                return;
            }

            this.bannerInfoList = bannerPackage.getBannerInfoList();
            this.roomAd = bannerPackage.getRoomAd();
            this.adsContent = bannerPackage.getAdsContent();
        } catch (InvalidProtocolBufferException e) {

        }

    }

}
