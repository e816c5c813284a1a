package com.neusoft.sdk.util;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

@NBSInstrumented
public class HttpsClient {
	public static final String TAG = "Neusoft SDK";

	private String mUrl = "";
	
	/**
	 * 
	 * @param url The url of the server, which begins with the string "http://" or "https://".
	 */
	public HttpsClient(String url){
		mUrl = url;
		//initialization of HTTPS
		
		if(mUrl.startsWith("https://")){
			contextInit();
		}
	}
	
	public void contextInit(){
		SSLContext sc = null;
		
		try {
			sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());//初始化SSLContext
	        
		} catch (GeneralSecurityException e) {}
	    if(sc != null){
	    	HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	    }
	}
	/**
	 * 
	 * @param c The context.
	 * @param msgResult The content you wanna post to the server.
	 * @param method "GET","PUT","POST".
	 * @return messResult If the HTTP response code is 200, it returns "ok", otherwise "error", or an empty string if no response could be read.
	 */
	public String requestHttp(Context c, String msgResult,String method){
		String messResult = "";
		HttpURLConnection connect = null;
		
		try {
			URL url = new URL(mUrl);
			connect = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			
			
			connect.setReadTimeout(10000);
			connect.setConnectTimeout(30000);
			connect.setDoInput(true); // sets up the connection that can be used for input.
			connect.setUseCaches(false); // do not cache the response from the server
			connect.setRequestProperty("content-type","text/html");//set the request header fields
			
			if(method.equals("GET")){
				connect.setRequestMethod("GET");
			}else if(method.equals("PUT")){
				connect.setRequestMethod("PUT");
				
			}else if(method.equals("POST")){
				connect.setDoOutput(true);
				connect.setRequestMethod("POST");
				connect.setRequestProperty("content-type", "application/json");
				
			}
			connect.connect();
			
			if(!msgResult.equals("")){
				if(method.equals("POST")){
					OutputStream out = connect.getOutputStream();//gets the output stream to write something to connection
					
					byte byterr[] = msgResult.getBytes("UTF-8");
					InputStream is = new ByteArrayInputStream(byterr);
					BufferedInputStream bis = new BufferedInputStream(is);
					
					int BUFFER_SIZE = 1*1024; 
			    	int size = 0;
			    	byte buf[] = new byte[BUFFER_SIZE];
			    	try {
				    	//copy the message through the buffer
			    		while ( (size = bis.read(buf)) != -1) {
			        		out.write(buf, 0, size);
			        	}
			    	} catch (IOException e) {
			        	e.printStackTrace();
			    	}finally {
			        	try {
			        		bis.close();
			        		is.close();
			        		out.close();
			        	} catch (IOException e) {
			            	e.printStackTrace();
			        	}
			    	}
				}
			}
		} catch (Exception e) {
			Log.e(TAG,"Exception error.",e);
		}
		
		try {
			if(connect.getResponseCode() == 200){
				messResult = "ok";
			}else{
				messResult = "error";
			}
			Utils.logger("i", "HttpsClient:connect.getResponseCode() = " + messResult);
		} catch (IOException e) {
			Log.e(TAG,"Exception error.",e);
		} finally {
			if(connect != null){
				connect.disconnect();
			}
		}
		
		return messResult;
	}
	public static String inputStream2String(InputStream is) throws IOException {
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int i = -1;
		while ((i = is.read()) != -1) {
			baos.write(i);
		}
		return baos.toString();
	}
	
}
