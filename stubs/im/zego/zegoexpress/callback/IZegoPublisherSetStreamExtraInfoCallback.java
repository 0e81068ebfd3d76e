// Stand-in for the Zego Express SDK (not served): the result of setting a stream's extra info.
package im.zego.zegoexpress.callback;

public interface IZegoPublisherSetStreamExtraInfoCallback {
    void onPublisherSetStreamExtraInfoResult(int errorCode);
}
