/*
 * Static string helpers: truncation with a "-" placeholder for missing text, repeated trimming of
 * a given prefix or suffix, joining with a separator, and splitting text into lines.
 */
package com.alnonia.videotracker.util;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {
	public static final String DefaultString = "-";
	/**
	 * Null or empty input yields "-", and a length of zero or less returns the whole string.
	 * Otherwise the string is cut to at most length characters, so ("abcdef", 3) gives "abc" and
	 * ("ab", 5) gives "ab".
	 */
	public static String getSubstring(String source, int length) {
		if(StringUtil.isNullOrEmpty(source))
			return DefaultString;
    	if (length <= 0) {
            return source;
    	}   	
    	  return source.substring(0, length < source.length() ? length : source.length());   	
    }   
    public static String trimStart(String str, String c) {
    	if (str == null || c == null || c.length() == 0)
    		return str;
    	String result = str;
    	// Strips every leading copy of c, not just one, so trimStart("--a-", "-") gives "a-". The
    	// empty-c check above matters because indexOf("") is 0, and the loop would never end.
    	while(result.length() > 0 && result.indexOf(c) == 0) {
    		result = result.substring(c.length());
    	}
    	return result;
    }
    public static Boolean isNullOrEmpty(String source) {
    	if(source == null || source.length() == 0)
    		return true;
    	return false;
    }
    public static Boolean isNull(String source) {
    	if(source == null)
    		return true;
    	return false;
    }
    public static String trimEnd(String str, String c) {
    	if (str == null || c == null || c.length() == 0)
    		return str;
    	String result = str;
    	// Strips every trailing copy, so trimEnd("a--", "-") gives "a"; the empty-c guard prevents
    	// an endless loop here too.
    	while(result.length() > 0 && result.endsWith(c)) {
    		result = result.substring(0, result.length() - c.length());
    	}
    	return result;
    }
    public static String trim(String str, String c) {
    	return trimEnd(trimStart(str, c), c);
    }
    public static String Join(List<String> lst, String c) {
    	// Appends the separator after every element and then trims trailing separators. An empty
    	// list gives "", and a last element that itself ends in the separator loses that ending
    	// too: ["a", "b-"] joined with "-" gives "a-b".
    	StringBuilder sb = new StringBuilder();
    	for(String sr : lst) {
    		sb.append(sr);
    		sb.append(c);
    	}
    	String result = sb.toString();
    	return StringUtil.trimEnd(result, c);
    }
    public static String Join(String[] lst, String c) {
    	if (lst == null || c == null)
    		return null;
    	StringBuilder sb = new StringBuilder();
    	for(String sr : lst) {
    		sb.append(sr);
    		sb.append(c);
    	}
    	String result = sb.toString();
    	return StringUtil.trimEnd(result, c);
    }
    public static String getStrWithOneStrOneLine(List<String> lst) {
    	return Join(lst, "\r\n");
    }
    public static String getStrWithOneStrOneLine(String[] arr) {
    	return Join(arr, "\r\n");
    }
    public static List<String> readAllLineToList(String str) {
    	if(str == null)
    		return null;
    	List<String> result = new ArrayList<String>();
    	StringBuilder sb = new StringBuilder();
    	StringReader reader = new StringReader(str);
    	BufferedReader dr = new BufferedReader(reader);
    	String thisLine = null;
    	try
    	{
    		// BufferedReader splits on \n, \r or \r\n and drops the terminators. An empty string
    		// yields an empty list, and any read failure returns null.
    		thisLine = dr.readLine();
	    	while ((thisLine) != null) {
	    		result.add(thisLine);
	    		thisLine = dr.readLine();
	    	}
	    	return result;
    	}
    	catch(Exception ex){
    		return null;		
    	}
    }
public static String[] readAllLineToArray(String str) {
    	if(str == null)
    		return null;
    	List<String> result = new ArrayList<String>();
    	StringBuilder sb = new StringBuilder();
    	StringReader reader = new StringReader(str);
    	BufferedReader dr = new BufferedReader(reader);
    	String thisLine = null;
    	try
    	{
    		thisLine = dr.readLine();
	    	while ((thisLine) != null) {
	    		result.add(thisLine);
	    		thisLine = dr.readLine();
	    	}
	    
    	}
    	catch(Exception ex){
    		return null;		
    	}
    	// Same line splitting as readAllLineToList, copied into an array.
    	return result.toArray(new String[0]);
    }
}
