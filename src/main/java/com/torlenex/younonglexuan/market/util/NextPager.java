/*
 * Logs a user in by calling the UserLogin SOAP operation through ksoap2 and returns true only when
 * the reply's status is 1. The username and password are sent both as children of a SOAP header
 * element and as body properties. The server's Set-Cookie header is kept in cookie_value for later
 * requests. The reply body is read as single-quoted JSON that holds a nested "user" JSON string.
 * All state lives in static fields that are reset on every call, so calls must not overlap.
 */
package com.torlenex.younonglexuan.market.util;

import com.torlenex.younonglexuan.market.Tots.AppConstants;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

//得到该类。用于登录的判断，具体该类返回的是个boolean值。
public class NextPager {

	/**
	 * Response headers from the most recent call.
	 */
	private static List headerList;
	private static String cookie_key;
    private static String user;
    private static int status;
    /**
     * The Set-Cookie value from the last login response, or null when none was sent or the call
     * failed. If several Set-Cookie headers arrive, only the last is kept.
     */
    public static String cookie_value;

	// password is the MD5 digest of the user's password (MD5_P2S), as the login screen stores it.
	public static boolean getRemoteInfo(String userName,String password){
		String namespace = "http://shop.example/webservices/";
		String url = AppConstants.BASE_URL + "/webservices/AjaxService.asmx";
		String methodName = "UserLogin";
		String action = namespace + methodName;
		Element[] header = new Element[1];
       	// A header element named after the method, which gets username and Password children
       	// below.
       	header[0] = new Element().createElement(namespace,methodName);
       	
       	// 增加一个对像名字为username的子对像,设值为用户名
       	Element element = new Element().createElement(namespace,"username");
 		element.addChild(Node.TEXT, userName);
 		header[0].addChild(Node.ELEMENT, element);
 		Element element1 = new Element().createElement(namespace,"Password");
 		element1.addChild(Node.TEXT, password);
 		header[0].addChild(Node.ELEMENT, element1);
       	
       	//指定WebService的地址
        HttpTransportSE transport = new HttpTransportSE(url);
        transport.debug = true;
       	//指定WebService的命名空间和调用的方法名
       	SoapObject rpc = new SoapObject(namespace, methodName);
       	
       	//设置需调用WebService接口需要传入的两个参数username、password
        rpc.addProperty("username", userName);
        rpc.addProperty("password", password);
        
       	//生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        
        //设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        envelope.headerOut = header;
       	envelope.bodyOut = rpc;
       	// bodyOut was already set above; this call sets it again to the same rpc object.
       	envelope.setOutputSoapObject(rpc);
       	cookie_key = "Set-Cookie";
       	 cookie_value = null;
       	// Reset before the call, so a failure anywhere below leaves status at 0 and the method
       	// returns false.
       	status = 0;
        try {

			// A blocking network call, so this method has to run off the main thread.
			headerList = transport.call(action, envelope, null);
			Iterator headers = headerList.iterator();
			while (headers.hasNext()) {
				HeaderProperty headerProperty = (HeaderProperty) headers.next();
				String headerKey = headerProperty.getKey();
				if (cookie_key.equals(headerKey)) {
					cookie_value = headerProperty.getValue();
				}
			}
			SoapObject result = (SoapObject) envelope.bodyIn;
			String str = (result.getProperty(0)).toString();
			// Replaces single quotes with double quotes so the reply text parses as standard JSON.
			String myString = str.replace("'", "\"");
			JSONObject jobS = new JSONObject(myString);
	        user = jobS.getString("user");

			// The "user" value is itself a JSON string, so it is parsed a second time to reach
			// status. For example, a user string of {"status":1} leads to true.
			JSONObject job = new JSONObject(user);
			status = job.getInt("status");

		}
        catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
        catch (Exception e) {
			e.printStackTrace();
		}
		// Only status 1 counts as a successful login; any other value, or an exception, returns
		// false.
		if (status == 1){
			return true;
		}
		return false;
	}


}
