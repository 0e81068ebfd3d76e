/*
 * Mutable serializable holder for a consultation time tip: a finished flag and a remaining-time
 * count, both changeable later through setters.
 */
package com.lanvovo.dashi.answer.chat.model;

import java.io.Serializable;

public class ConsultTimeTipModel implements Serializable{

    private static final long serialVersionUID = 7338221010600835077L;
    private boolean isFinish;
    private int residueTime;

    /**
     * Leaves residueTime at 0, the int default, until setResidueTime is called.
     */
    public ConsultTimeTipModel(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public ConsultTimeTipModel(boolean isFinish, int residueTime) {
        this.isFinish = isFinish;
        this.residueTime = residueTime;
    }

    public int getResidueTime() {
        return residueTime;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setResidueTime(int residueTime) {
        this.residueTime = residueTime;
    }
}
