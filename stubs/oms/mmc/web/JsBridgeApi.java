// Stand-in for the maker's JS bridge API (not served): the calls a web page makes on the app.
package oms.mmc.web;

public interface JsBridgeApi {

    void MMCGoto(String json, String callback);

    void MMCLogin(String callback);

    void MMCOnlinePay(String params, String callback);

    void MMCShare(String params, String callback);

    String getDeviceInfo(String callback);

    String getUserInfo(String callback);
}
