package com.alibaba.android.uc.business.bailing.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDataTest {

    @Test
    public void aVideoHandedOnInAParcelKeepsItsTransferInfo() {
        VideoData video = new VideoData();
        video.id = "f2";
        video.title = "Lock at noon";
        video.transferInfo = "t2";

        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoData read = VideoData.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("f2", read.id);
        assertEquals("Lock at noon", read.title);
        assertEquals("t2", read.transferInfo);
    }
}
