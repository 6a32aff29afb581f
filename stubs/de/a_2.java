// Stand-in for the WeChat SDK's PayReq, under the obfuscated name de.a_2 that RechargeActivity fills:
// c = appId, d = partnerId, e = prepayId, f = nonceStr, g = timeStamp, h = packageValue, i = sign.
package de;

public class a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
