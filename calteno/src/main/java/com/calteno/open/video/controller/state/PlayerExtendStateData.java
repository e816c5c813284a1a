package com.calteno.open.video.controller.state;

import com.calteno.open.mediacore.interfaces.IState;

/**
 * The player's extended state dimensions, one enum each.
 */
public class PlayerExtendStateData {
    public enum  DisplayStatus implements IState {
        FullScreen, MiniScreen;

        /**
         * Subtraction binds before the shift, and getFields counts the two constants plus ALL, so this
         * is (1 << 2) - 1 = 3.
         */
        public final static int ALL = (1 << DisplayStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        DisplayStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum  ExtendStatus implements IState{
        None,
        PlayList,
        Definition,
        Speed,
        Share,
        MultiScreen,
        Line,
        Screen,
        Proportion,
        TVAudioTimePicker,
        TinyVideoTimePicker;

        /**
         * Eleven constants plus ALL make 12 public fields, so this is (1 << 11) - 1 = 2047. The bit of
         * None is included.
         */
        public final static int ALL = (1 << ExtendStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        ExtendStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum FloatingModelStatus implements IState{
        FloatingScreenModel,
        CommonModel;

        public final static int ALL = (1 << FloatingModelStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        FloatingModelStatus() {
            // Each constant owns one bit (FloatingScreenModel 1, CommonModel 2), so values can be OR'd
            // together. Reordering the constants changes them.
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum  HoverStatus implements IState {
        HoverOn, HoverOff;
        /**
         * getFields skips the private mValue. Any added public field would widen this mask by a bit.
         */
        public final static int ALL = (1 << HoverStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        HoverStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum LivePlayerStatus implements IState {
        GUIDE, LIVE, OVER;
        /**
         * GUIDE is 1, LIVE is 2 and OVER is 4, so ALL comes to 7.
         */
        public final static int ALL = (1 << LivePlayerStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        LivePlayerStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum  LockStatus implements IState {
        Locked, UnLock;
        public final static int ALL = (1 << LockStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        /**
         * Values are single bits, so one int mask can hold Locked (1) and UnLock (2) together.
         */
        LockStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum  MultiScreenConnectStatus implements IState {
        Connecting, Connected, DisConnected;
        public final static int ALL = (1 << MultiScreenConnectStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        MultiScreenConnectStatus() {
            // Beyond 31 constants the shift wraps. Ordinal 31 gives a negative value, and ordinal 32
            // collides with ordinal 0.
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum  MultiScreenPlayStatus implements IState {
        Start, Playing, Pause, Stop, Error, Completed, Destroy;

        /**
         * With seven constants, Start is 1 and Destroy is 64, so ALL is (1 << 7) - 1 = 127.
         */
        public final static int ALL = (1 << MultiScreenPlayStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        MultiScreenPlayStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum NetWorkLockStatus implements IState{
        NetWorkLock, NetWorkUnLock;
        /**
         * Three public fields give (1 << 2) - 1 = 3, which equals NetWorkLock 1 OR NetWorkUnLock 2.
         */
        public final static int ALL = (1 << NetWorkLockStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        NetWorkLockStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum PlayerModelStatus implements IState{
        MultiScreenModel,
        CommonModel,
        TVAudioModel;

        public final static int ALL = (1 << PlayerModelStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        /**
         * MultiScreenModel is 1, CommonModel 2 and TVAudioModel 4. Inserting a constant earlier shifts
         * every later value.
         */
        PlayerModelStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum  ScreenRotateStatus implements IState{
        Top, Left, Bottom, Right;
        /**
         * Top is 1, Left 2, Bottom 4 and Right 8, so ALL is 15. The count is read reflectively, so it
         * follows added constants.
         */
        public static final int ALL = (1 << ScreenRotateStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        ScreenRotateStatus() {
            mValue = 1 << this.ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum  SpeedPlayStatus implements IState{
        None, SpeedPlaying, ReleaseToLock, ReleaseToUnLock, Interrupted;

        /**
         * None is 1, not 0, so ALL = (1 << 5) - 1 = 31 includes it along with the other four.
         */
        public static final int ALL = (1 << SpeedPlayStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        SpeedPlayStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }

    public enum TVAudioPlayStatus implements IState {
        Idle, Preparing, Playing, Paused, Stopped, Completed, Error, Release;
        /**
         * Eight constants fill the low byte: Idle is 1, Release is 128 and ALL is 255.
         */
        public final static int ALL = (1 << TVAudioPlayStatus.class.getFields().length - 1) - 1;
        private final int mValue;
        TVAudioPlayStatus() {
            mValue = 1 << ordinal();
        }

        @Override
        public int value() {
            return mValue;
        }
    }
}
