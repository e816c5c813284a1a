package com.calteno.open.onepush.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a push command (register, token report, click hand-over …) that the push client hands to the receivers.
 */
public final class PushCommand implements Parcelable {
    public static final Creator<PushCommand> CREATOR = new Creator<PushCommand>() {
        @Override
        public PushCommand createFromParcel(Parcel parcel) {
            return new PushCommand(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readString());
        }

        @Override
        public PushCommand[] newArray(int size) {
            return new PushCommand[size];
        }
    };

    private final int platformCode;
    private final int commandType;
    private final String tokenPrefix;
    private final String token;
    private final String commandResult;

    public PushCommand(int platformCode, int commandType, String tokenPrefix, String token, String commandResult) {
        this.platformCode = platformCode;
        this.commandType = commandType;
        this.tokenPrefix = tokenPrefix;
        this.token = token;
        this.commandResult = commandResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(platformCode);
        parcel.writeInt(commandType);
        parcel.writeString(tokenPrefix);
        parcel.writeString(token);
        parcel.writeString(commandResult);
    }

    @Override
    public String toString() {
        return "PushCommand{platformCode=" + platformCode + ", commandType=" + commandType + ", token=" + token
                + ", commandResult=" + commandResult + "}";
    }
}
