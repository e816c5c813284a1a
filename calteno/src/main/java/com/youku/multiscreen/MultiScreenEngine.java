package com.youku.multiscreen;

import com.alibaba.android.agua.util.IOUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.youku.multiscreen.callback.ActionCallback;
import com.youku.multiscreen.callback.CommonCmdCallback;
import com.youku.multiscreen.callback.GetCurrentPositionCallback;
import com.youku.multiscreen.callback.GetMediaDurationCallback;
import com.youku.multiscreen.callback.GetMediaInfoCallback;
import com.youku.multiscreen.callback.GetTransportStateCallback;
import com.youku.multiscreen.callback.GetVolumeCallback;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the native library libmultiscreen-jni, which is not served: the UPnP control point
 * behind MultiScreen's native methods, in Java. It searches for media renderers with SSDP (UDP
 * M-SEARCH; the system property multiscreen.ssdp.target, host:port, points it elsewhere than the
 * multicast group), reads each device description over HTTP, tells MultiScreen of each device
 * added, and sends the AVTransport and RenderingControl actions as SOAP over HTTP. The calls that
 * take a callback run on the engine's own thread. The open platform's commands have no UPnP action
 * and fail.
 */
public class MultiScreenEngine {

    private static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    private static final int ERR_FAILED = -1;

    /** Devices by uuid, and their AVTransport and RenderingControl control URLs. */
    private static final Map<String, Client> clients = new LinkedHashMap<>();
    private static final Map<String, String[]> controlUrls = new LinkedHashMap<>();
    private static String currentUuid;
    private static DatagramSocket ssdpSocket;
    private static ExecutorService worker;

    public static synchronized int init() {
        if (ssdpSocket != null) {
            return 0;
        }
        try {
            final DatagramSocket socket = new DatagramSocket();
            ssdpSocket = socket;
            worker = Executors.newSingleThreadExecutor();
            Thread receiver = new Thread(() -> receive(socket), "multiscreen-ssdp");
            receiver.setDaemon(true);
            receiver.start();
            return 0;
        } catch (Exception e) {
            return ERR_FAILED;
        }
    }

    public static synchronized int release() {
        if (ssdpSocket != null) {
            ssdpSocket.close();
            ssdpSocket = null;
            worker.shutdown();
        }
        clients.clear();
        controlUrls.clear();
        currentUuid = null;
        return 0;
    }

    /** The engine searches without the gateway's address or the native options. */
    public static int setGatewayIp(String gatewayIp) {
        return 0;
    }

    public static int setOrangeStrData(String data) {
        return 0;
    }

    public static int search() {
        String target = System.getProperty("multiscreen.ssdp.target", "239.255.255.250:1900");
        int colon = target.lastIndexOf(':');
        String msg = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\n"
                + "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n";
        byte[] data = msg.getBytes(StandardCharsets.US_ASCII);
        DatagramSocket socket = ssdpSocket;
        if (socket == null) {
            return ERR_FAILED;
        }
        try {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(target.substring(0, colon)),
                    Integer.parseInt(target.substring(colon + 1))));
            return 0;
        } catch (Exception e) {
            return ERR_FAILED;
        }
    }

    /** urls: {"result":["{\"desUrl\":\"...\"}", ...]}; each description is read in turn. */
    public static int downloadDeviceDesUrls(int source, String urls) {
        JSONArray result = JSON.parseObject(urls).getJSONArray("result");
        for (int i = 0; i < result.size(); i++) {
            String desUrl = JSON.parseObject(result.getString(i)).getString("desUrl");
            worker.execute(() -> addDevice(desUrl, source));
        }
        return 0;
    }

    public static synchronized ArrayList<Client> getClients() {
        return new ArrayList<>(clients.values());
    }

    public static synchronized int setCurrentClient(String deviceUuid) {
        if (!clients.containsKey(deviceUuid)) {
            return ERR_FAILED;
        }
        currentUuid = deviceUuid;
        return 0;
    }

    private static void receive(DatagramSocket socket) {
        byte[] buf = new byte[4096];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                String location = header(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII), "LOCATION");
                if (location != null) {
                    addDevice(location, 0);
                }
            } catch (Exception e) {
                // a closed socket ends the loop; an unreadable answer is skipped
            }
        }
    }

    private static String header(String response, String name) {
        for (String line : response.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** Reads a device description and, for a new device, tells MultiScreen it was added. */
    private static void addDevice(String desUrl, int source) {
        try {
            URL base = new URL(desUrl);
            Element root = parse(http(desUrl, null, null)).getDocumentElement();
            Element device = (Element) root.getElementsByTagName("device").item(0);
            String uuid = text(device, "UDN").replaceFirst("^uuid:", "");
            JSONObject json = new JSONObject();
            json.put("deviceUuid", uuid);
            json.put("name", text(device, "friendlyName"));
            json.put("manufacturer", text(device, "manufacturer"));
            json.put("model", text(device, "modelName"));
            json.put("modelDescription", text(device, "modelDescription"));
            json.put("modelVersion", text(device, "modelNumber"));
            json.put("ip", base.getHost());
            json.put("devDesUrl", desUrl);
            json.put("devFrom", String.valueOf(source));
            String[] urls = new String[2];
            NodeList services = device.getElementsByTagName("service");
            for (int i = 0; i < services.getLength(); i++) {
                Element service = (Element) services.item(i);
                String type = text(service, "serviceType");
                String control = new URL(base, text(service, "controlURL")).toString();
                if (AV_TRANSPORT.equals(type)) {
                    urls[0] = control;
                } else if (RENDERING_CONTROL.equals(type)) {
                    urls[1] = control;
                }
            }
            if (uuid.isEmpty() || urls[0] == null) {
                return;
            }
            boolean added;
            synchronized (MultiScreenEngine.class) {
                added = !clients.containsKey(uuid);
                clients.put(uuid, JSON.parseObject(json.toJSONString(), Client.class));
                controlUrls.put(uuid, urls);
            }
            if (added) {
                MultiScreen.postDeviceEventFromNative(1, uuid, 1);
            }
        } catch (Exception e) {
            // a device whose description cannot be read is not listed
        }
    }

    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
    }

    /** GET when body is null, else a SOAP POST; answers the body, or throws on an HTTP error. */
    private static String http(String url, String soapAction, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            conn.setRequestProperty("SOAPACTION", "\"" + soapAction + "\"");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        String answer = in == null ? "" : new String(IOUtil.readBytes(in), StandardCharsets.UTF_8);
        conn.disconnect();
        if (code >= 400) {
            Element root = answer.isEmpty() ? null : parse(answer).getDocumentElement();
            String err = root == null ? "" : text(root, "errorCode");
            throw new UpnpException(err.isEmpty() ? ERR_FAILED : Integer.parseInt(err));
        }
        return answer;
    }

    private static class UpnpException extends Exception {
        final int code;

        UpnpException(int code) {
            super("UPnP error " + code);
            this.code = code;
        }
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Sends one action of the current device's service with its arguments (name, value, ...). */
    private static Element action(String service, String name, String... args) throws Exception {
        String[] urls;
        synchronized (MultiScreenEngine.class) {
            urls = currentUuid == null ? null : controlUrls.get(currentUuid);
        }
        String url = urls == null ? null : AV_TRANSPORT.equals(service) ? urls[0] : urls[1];
        if (url == null) {
            throw new UpnpException(ERR_FAILED);
        }
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                + "<u:" + name + " xmlns:u=\"" + service + "\"><InstanceID>0</InstanceID>");
        for (int i = 0; i < args.length; i += 2) {
            body.append('<').append(args[i]).append('>').append(escape(args[i + 1])).append("</").append(args[i]).append('>');
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        return parse(http(url, service + "#" + name, body.toString())).getDocumentElement();
    }

    private static int errorCode(Exception e) {
        return e instanceof UpnpException ? ((UpnpException) e).code : ERR_FAILED;
    }

    /** "h:mm:ss" (or "NOT_IMPLEMENTED") in milliseconds. */
    private static long millis(String time) {
        String[] parts = time.split(":");
        if (parts.length != 3) {
            return 0;
        }
        return (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60) * 1000
                + Math.round(Double.parseDouble(parts[2]) * 1000);
    }

    private static String time(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private interface Action {
        void run() throws Exception;
    }

    private static void async(ActionCallback callback, Action action) {
        worker.execute(() -> {
            try {
                action.run();
                if (callback != null) {
                    callback.success();
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.failure(errorCode(e));
                }
            }
        });
    }

    /** Opens the video (url, with its DIDL-Lite metadata) on the device, then plays it. */
    public static void startAsync(Client dev, String url, String metadata, long startPos, long endPos, ActionCallback callback) {
        setCurrentClient(dev.getDeviceUuid());
        async(callback, () -> {
            action(AV_TRANSPORT, "SetAVTransportURI", "CurrentURI", url, "CurrentURIMetaData", metadata == null ? "" : metadata);
            action(AV_TRANSPORT, "Play", "Speed", "1");
        });
    }

    public static void playAsync(ActionCallback callback) {
        async(callback, () -> action(AV_TRANSPORT, "Play", "Speed", "1"));
    }

    public static void pauseAsync(ActionCallback callback) {
        async(callback, () -> action(AV_TRANSPORT, "Pause"));
    }

    public static void stopAsync(ActionCallback callback) {
        async(callback, () -> action(AV_TRANSPORT, "Stop"));
    }

    public static void seekAsync(long position, ActionCallback callback) {
        async(callback, () -> action(AV_TRANSPORT, "Seek", "Unit", "REL_TIME", "Target", time(position)));
    }

    public static void setVolumeAsync(int volume, ActionCallback callback) {
        async(callback, () -> action(RENDERING_CONTROL, "SetVolume", "Channel", "Master", "DesiredVolume", String.valueOf(volume)));
    }

    public static void getTransportStateAsync(GetTransportStateCallback callback) {
        worker.execute(() -> {
            try {
                callback.success(text(action(AV_TRANSPORT, "GetTransportInfo"), "CurrentTransportState"));
            } catch (Exception e) {
                callback.failure(errorCode(e));
            }
        });
    }

    public static void getCurrentPositionAsync(GetCurrentPositionCallback callback) {
        worker.execute(() -> {
            try {
                callback.success(millis(text(action(AV_TRANSPORT, "GetPositionInfo"), "RelTime")));
            } catch (Exception e) {
                callback.failure(errorCode(e));
            }
        });
    }

    public static void getMediaDurationAsync(GetMediaDurationCallback callback) {
        worker.execute(() -> {
            try {
                callback.success(millis(text(action(AV_TRANSPORT, "GetMediaInfo"), "MediaDuration")));
            } catch (Exception e) {
                callback.failure(errorCode(e));
            }
        });
    }

    public static void getMediaInfoAsync(GetMediaInfoCallback callback) {
        worker.execute(() -> {
            try {
                Element info = action(AV_TRANSPORT, "GetMediaInfo");
                callback.success(text(info, "CurrentURI"), text(info, "CurrentURIMetaData"), millis(text(info, "MediaDuration")));
            } catch (Exception e) {
                callback.failure(errorCode(e));
            }
        });
    }

    public static void getVolumeAsync(GetVolumeCallback callback) {
        worker.execute(() -> {
            try {
                callback.success(Integer.parseInt(text(action(RENDERING_CONTROL, "GetVolume", "Channel", "Master"), "CurrentVolume")));
            } catch (Exception e) {
                callback.failure(errorCode(e));
            }
        });
    }

    public static void sendCommonCmd(String request, CommonCmdCallback callback) {
        worker.execute(() -> callback.failure(ERR_FAILED));
    }
}
