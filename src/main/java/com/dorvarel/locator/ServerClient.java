/*
 * Sends a map of strings to a server as a URL-encoded form POST using the Apache HttpClient
 * bundled with Android. sendDataToServer builds the request, sets a socket timeout, adds one form
 * field for each map entry, and runs it synchronously. Errors are logged and swallowed, so callers
 * get no result or status back.
 */
package com.dorvarel.locator;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;

public class ServerClient {
	
	public static String TEST_SERVER_ADDR = "http://203.0.113.10/";
	
	   /**
	    * The call blocks until the response or timeout, so on Android it cannot run on the main
	    * thread. With a null map the POST is sent with no body.
	    */
	   public static void sendDataToServer( String serverAddr, Map<String,String> params, String aTag, int aPriority ) {
			Log.i( aTag, "Send Report crash " + ( null != params ? params.get( "crash" ) : null ) );
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpParams httpparams = httpclient.getParams();	
		    int timeoutConnection = 30000;
		    // "http.socket.timeout" is the read timeout in milliseconds, so 30000 is 30 seconds;
		    // no connect timeout is set here.
		    httpparams.setParameter("http.socket.timeout", timeoutConnection);
		    HttpPost httppost = new HttpPost(serverAddr);
		    try {
		    	//Add params
		        if ( null != params ) {
		        	// Each map entry becomes one form pair, in the map's own iteration order.
		        	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>( params.size() );
		            Iterator< Entry< String,String > > iterator = params.entrySet().iterator();
		            while ( iterator.hasNext() ) {
		            	Entry< String,String > entry = iterator.next();
		            	nameValuePairs.add( new BasicNameValuePair( entry.getKey(), entry.getValue() ) );            	
		            }
		            httppost.setEntity( new UrlEncodedFormEntity( nameValuePairs ) );
		        }
		        // The response is neither read nor checked, so an HTTP error status passes
		        // silently.
		        httpclient.execute(httppost);
		    } catch( Exception ex ) {
		        Log.e( "ServerClient", " Exception in sending crash report to the server. Query = " + " Exception = " + ex );
		    }			   
	   }
	
	
}
