/*
 * Reads and writes a JSON record kept at the end of a local media file, and keeps one parsed Data
 * per path in memory. The file's tail holds the JSON bytes, then a 4-byte JSON length, then the
 * 4-byte VER block, then a fixed 32-character marker. getDataLength walks this tail backwards from
 * the end of the file, and getDataPosition turns the length into the offset where the JSON starts.
 * Callers edit the Data returned by getData and then call save for the same path, which serializes
 * it and lets writeData put the block back in place.
 */
package com.melsatra.insta360.arutils.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class ExtraDataOperator {

    /**
     * Lazily created singleton; the null check is repeated inside the class lock so that two
     * threads cannot both construct one.
     */
    private static ExtraDataOperator instace;

    public static ExtraDataOperator getInstace() {
        if (instace == null) {
            synchronized (ExtraDataOperator.class) {
                if (instace == null) {
                    instace = new ExtraDataOperator();
                }
            }
        }
        return instace;
    }

    private ExtraDataOperator() {

    }

    /**
     * save writes this into each trailer; on reading it is only logged, never compared.
     */
    private static final byte[] VER = new byte[]{0x02, 0x00, 0x00, 0x00};
    private HashMap<String, Data> dataCache = new HashMap<>();

    public Data getData(String path) {
        // When loadData returns null, get still returns null, so the next call loads again. Any
        // non-null Data, including a default one, is kept for the life of the singleton, and edits
        // made to it are what save writes.
        if (dataCache.get(path) == null) {
            dataCache.put(path, loadData(path));
        }
        return dataCache.get(path);
    }

    private Data loadData(String path) {
        Data data = null;
        if (path.startsWith("/") || path.startsWith("file://")) {
            String result = readData(path);
            Insta360Log.i("extra", "result:" + result);
            if (result != null) {
                try {
                    Type str = new TypeToken<Data>() {}.getType();
                    data = gson.fromJson(result, str);
                } catch (Exception e) {
                    Insta360Log.e("extra", "json error:" + path);
                    e.printStackTrace();
                }
            }
            // The default is built only when the file exists, so a missing file still yields null.
            // It has empty ExtraData and Info, zeroed Gps, Gyro and Orientation, and version 0, so
            // callers can set fields without null checks.
            if (data == null && new File(toFilePath(path)).exists()) {
                //第一次没有数据时候，先生成一个默认值
                data = new Data();
                Data.ExtraData extraData = new Data.ExtraData();
                data.setExtraData(extraData);
                Data.Info info = new Data.Info();
                info.setGps(new Data.Info.Gps());
                info.setGyro(new Data.Info.Gyro());
                info.setOrientation(new Data.Info.Orientation());
                data.setInfo(info);
            }
        }
        return data;
    }

    public void save(String path) {
        // Writes nothing when getData returns null, that is, for non-local or missing files.
        Data data = getData(path);
        if (data != null) {
            // Decoding the UTF-8 bytes as ISO-8859-1 gives one char per byte. So length() is the
            // UTF-8 byte count, and RandomAccessFile.writeBytes, which writes the low byte of each
            // char, puts back the exact UTF-8 bytes. For example, "é" is two UTF-8 bytes, so it
            // becomes two chars and counts as 2.
            String result = new String(gson.toJson(data).getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            Insta360Log.i("extra", "write size: " + result.length());
            // The length is taken before the trailer is appended, so it counts only the JSON bytes
            // that readData will later read back.
            result += ByteUtils.bytesToString(ByteUtils.intToBytes(result.length())) + ByteUtils.bytesToString(VER) + "8db42d694ccc418790edff439fe026bf";
            writeData(path, result);
        }
    }

    private static Gson gson = new Gson();

    private static String toFilePath(String path) {
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    /**
     * Gson maps these package-private fields to JSON keys by name in both directions, so renaming
     * a field changes the stored format.
     */
    public static class Data implements Serializable {
        int version;
        Info info;
        ExtraData extraData;

        public ExtraData getExtraData() {
            return extraData;
        }

        public Info getInfo() {
            return info;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public void setExtraData(ExtraData extraData) {
            this.extraData = extraData;
        }

        public static class ExtraData implements Serializable {
            String filter;
            String befilter;

            public String getFilter() {
                return filter;
            }

            public String getBefilter() {
                return befilter;
            }

            public void setFilter(String filter) {
                this.filter = filter;
            }

            public void setBefilter(String befilter) {
                this.befilter = befilter;
            }

            @Override
            public String toString() {
                return "ExtraData{" +
                        "filter='" + filter + '\'' +
                        ", befilter='" + befilter + '\'' +
                        '}';
            }
        }

        public static class Info implements Serializable {
            Orientation orientation;
            String serialNumber;
            String offset;
            Gps gps;
            Gyro gyro;

            public Orientation getOrientation() {
                return orientation;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getOffset() {
                return offset;
            }

            public Gps getGps() {
                return gps;
            }

            public Gyro getGyro() {
                return gyro;
            }

            public void setOrientation(Orientation orientation) {
                this.orientation = orientation;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setOffset(String offset) {
                this.offset = offset;
            }

            public void setGps(Gps gps) {
                this.gps = gps;
            }

            public void setGyro(Gyro gyro) {
                this.gyro = gyro;
            }

            public static class Gyro implements Serializable {
                double ax;
                double ay;
                double az;
                double gx;
                double gy;
                double gz;

                public double getAx() {
                    return ax;
                }

                public double getAy() {
                    return ay;
                }

                public double getAz() {
                    return az;
                }

                public double getGx() {
                    return gx;
                }

                public double getGy() {
                    return gy;
                }

                public double getGz() {
                    return gz;
                }

                public void setAx(double ax) {
                    this.ax = ax;
                }

                public void setAy(double ay) {
                    this.ay = ay;
                }

                public void setAz(double az) {
                    this.az = az;
                }

                public void setGx(double gx) {
                    this.gx = gx;
                }

                public void setGy(double gy) {
                    this.gy = gy;
                }

                public void setGz(double gz) {
                    this.gz = gz;
                }
            }

            public static class Gps implements Serializable {
                double altitude;
                double longitude;
                double latitude;

                public double getAltitude() {
                    return altitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setAltitude(double altitude) {
                    this.altitude = altitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }
            }

            public static class Orientation implements Serializable {
                double x;
                double y;
                double z;
                double w;

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }

                public double getZ() {
                    return z;
                }

                public double getW() {
                    return w;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public void setY(double y) {
                    this.y = y;
                }

                public void setZ(double z) {
                    this.z = z;
                }

                public void setW(double w) {
                    this.w = w;
                }
            }

        }

    }

    /**
     * The 40 bytes are the trailer: 4 for the length, 4 for VER and 32 for the marker. For
     * example, a 1000-byte file holding 100 JSON bytes gives 860: the JSON spans 860–959, the
     * length 960–963, VER 964–967 and the marker 968–999. When dataSize is 0 or less, the position
     * is the end of the file, so a new block is appended.
     */
    public long getDataPosition(long videoSize, int dataSize) {
        if (dataSize > 0) {
            return (videoSize - dataSize - 4 - 4 - 32);
        }
        return videoSize;
    }

    public int getDataLength(RandomAccessFile bufferReader) throws Exception {
        int size = -1;
        try {
            byte[] result;
            long videoSize = bufferReader.length();
            // A file of 32 bytes or fewer, or one whose last 32 bytes are not the marker, throws
            // here; both callers treat that as the file having no stored block.
            if (videoSize <= 32) {
                throw new Exception("The file is not exist!!");
            } else {//读取 uuid
                long offset = videoSize - 32;
                String uuid = ByteUtils.readString(bufferReader, offset, 32);
                if (TextUtils.isEmpty(uuid) || !uuid.equals("8db42d694ccc418790edff439fe026bf")) {
                    throw new Exception("the file don't have extra data !!");
                }
                Insta360Log.i("extra", "===============================");
                Insta360Log.i("extra", "uuid:" + uuid);

                //读取 ver
                offset -= 4;
                // These bytes are only logged, so a block with a different version is still
                // accepted.
                result = ByteUtils.readBytes(bufferReader, offset, 4);
                Insta360Log.i("extra", "===============================");
                Insta360Log.i("extra", "iver:" + ByteUtils.bytesToInt(result) + " VER:" + ByteUtils.bytesToInt(VER));
                //读取 stringSize
                offset -= 4;
                result = ByteUtils.readBytes(bufferReader, offset, 4);
                // A null read aborts with an exception; otherwise the stored size is returned
                // without being checked against the file length.
                if (result == null) {
                    throw new Exception("string size is empty or null!!");
                }
                size = ByteUtils.bytesToInt(result);
                Insta360Log.i("extra", "===============================");
                Insta360Log.i("extra", "size:" + size);
            }
        } catch (Exception e) {
            throw e;
        }
        return size;
    }

    /**
     * Synchronized on the singleton, as readData is, so reads and writes made through it never
     * interleave.
     */
    private synchronized void writeData(String path, String data) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(toFilePath(path), "rw");
            long length = randomAccessFile.length();
            int dataLength = -1;
            // If no trailer is found, dataLength stays -1 and getDataPosition puts the new block
            // at the end of the file.
            try {
                dataLength = getDataLength(randomAccessFile);
            } catch (Exception ignored) {

            }
            long postion = getDataPosition(length, dataLength);
            // availableLength is the size of the old block, trailer included. A shorter new block
            // gets leading spaces so it ends exactly at the old end of the file and the trailer
            // stays last. readData then locates the JSON from the new length, past the spaces. For
            // example, an old 140-byte block and new 120-byte data give 20 spaces. Longer data
            // overwrites from the same position and grows the file.
            long availableLength = length - postion;
            if (data.length() < availableLength) {
                long offset = availableLength - data.length();
                StringBuilder builder = new StringBuilder();
                while (offset-- > 0) {
                    builder.append(" ");
                }
                data = builder.toString() + data;
            }
            randomAccessFile.seek(postion);
            randomAccessFile.writeBytes(data);
            randomAccessFile.close();
        } catch (Exception e) {
            Insta360Log.e("extra", path + " error:" + e.getMessage());
        } finally {
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    private synchronized String readData(String path) {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(toFilePath(path), "r");
            long length = randomAccessFile.length();
            // A missing or damaged trailer throws and is logged, and a length of zero or less is
            // skipped; either way the result is null.
            int dataLength = getDataLength(randomAccessFile);
            if (dataLength > 0) {
                long postion = getDataPosition(length, dataLength);
                // Decoded as UTF-8, which matches the bytes that save wrote.
                String data = new String(ByteUtils.readBytes(randomAccessFile, postion, dataLength), StandardCharsets.UTF_8);
                Insta360Log.i("extra", "===============================");
                Insta360Log.i("extra", "data:" + data);
                return data;
            }
        } catch (Exception e) {
            Insta360Log.e("extra", path + " error:" + e.getMessage());
        } finally {
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

}
