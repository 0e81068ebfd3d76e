package com.lanvovo.dashi.live.room.model;

/**
 * One reason in the take-off-seat dialog: its index (sent as the leave type), its text and
 * whether it is the chosen one.
 */
public class OutSeatCaseModel {

    private final int type;
    private final String caseStr;
    private boolean chosen;

    public OutSeatCaseModel(int type, String caseStr, boolean chosen) {
        this.type = type;
        this.caseStr = caseStr;
        this.chosen = chosen;
    }

    public int getType() {
        return type;
    }

    public String getCaseStr() {
        return caseStr;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
