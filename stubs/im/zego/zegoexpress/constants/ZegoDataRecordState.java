// Stand-in for the Zego Express SDK (not served): the ZegoDataRecordState constants.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    IDLE(0),
    RECORDING(1),
    SUCCESS(2);

    private final int value;

    ZegoDataRecordState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
