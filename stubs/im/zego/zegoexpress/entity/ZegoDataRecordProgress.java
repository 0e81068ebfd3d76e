// Stand-in for the Zego Express SDK (not served): the progress of a local recording (duration in ms, size in bytes).
package im.zego.zegoexpress.entity;

public class ZegoDataRecordProgress {
    public long duration;
    public long currentFileSize;
}
