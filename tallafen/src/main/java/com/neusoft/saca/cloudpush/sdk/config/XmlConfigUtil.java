/*
 * Builds a ServiceConfig from the XML asset config/config.xml. The asset is read into memory and
 * parsed into a DOM document, and three XPath lookups then pull the server URL, the SD-card
 * database setting and the Wi-Fi status out of it. Only a lookup that finds a non-empty value
 * overwrites that setting on a freshly constructed ServiceConfig. The other settings keep the
 * defaults from its constructor. A missing or broken file therefore yields a default config rather
 * than null.
 */
package com.neusoft.saca.cloudpush.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.neusoft.saca.cloudpush.sdk.log.CPLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

public class XmlConfigUtil {
    private static final String TAG = XmlConfigUtil.class.getSimpleName();
    private static final String CONFIG_FILE = "config/config.xml";
    private static final String XPATH_SERVER_URL = "/config/server_url";
    private static final String XPATH_SDCARD_DB = "/config/sdcard_db";
    private static final String XPATH_WIFI_STATUS = "/config/wifi_status";
    
    /**
     * Buffers the whole asset before parsing and returns null on any exception, whether from
     * opening, reading or XML parsing. The finally block closes the asset stream on both paths,
     * and a failure to close is only logged.
     */
    private static Document getConfigXMLFile(Context aContext) {
        CPLog.i(TAG, "getConfigXMLFile");
        InputStream inputStrem = null;
        try {
            inputStrem = 
                    aContext.getResources().getAssets().open(CONFIG_FILE);

            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStrem.read(buffer)) > 0) {
                byteArray.write(buffer, 0, len);
            }

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream is = 
                    new ByteArrayInputStream(byteArray.toString().getBytes());
            Document document = db.parse(is);
            
            CPLog.i(TAG, "getConfigXMLFile:" + document.toString());

            return document;
        } catch (Exception e) {
            CPLog.e(TAG, "get Document from config.xml: failure", e);
            CPLog.i(TAG, "getConfigXMLFile");
            return null;
        } finally {
            if (inputStrem != null) {
                try {
                    inputStrem.close();
                } catch (IOException e) {
                    CPLog.e(TAG, "close config.xml stream: failure", e);
                }
            }
        }
    }
    
    /**
     * Always returns a non-null config, and every setting starts from the ServiceConfig default.
     * Even if getConfigXMLFile returns null, or an XPath evaluation throws, the defaults are
     * returned, possibly with some fields already set.
     */
    public static ServiceConfig getConfig(Context aContext) {
        ServiceConfig config = new ServiceConfig();
        CPLog.i(TAG, "getConfig");
        try {
            Document document = getConfigXMLFile(aContext);
            // parse doc into the ServiceConfig object.
            if (document != null) {
                XPath xpath = XPathFactory.newInstance().newXPath();
                
                //server url
                String serverUrl = xpath.evaluate(XPATH_SERVER_URL, document);
                // XPath string evaluation yields an empty string when the element is absent. The
                // isEmpty check therefore keeps the default both when the element is missing and
                // when it is blank, for example <server_url/>.
                if (!TextUtils.isEmpty(serverUrl)) {
                    config.setServerUrl(serverUrl);
                }
                //sdk db location
                String sdcardDb = xpath.evaluate(XPATH_SDCARD_DB, document);
                if (!TextUtils.isEmpty(sdcardDb)) {
                    config.setSdcardDB(sdcardDb);
                }
                //wifi status
                String wifiStatus = xpath.evaluate(XPATH_WIFI_STATUS, document);
                if (!TextUtils.isEmpty(wifiStatus)) {
                    config.setWifiStatus(wifiStatus);
                }
            }
        } catch (Exception e) {
            CPLog.e(TAG, "getConfig from config.xml: failure", null);
        }
        
        return config;
    }
}
