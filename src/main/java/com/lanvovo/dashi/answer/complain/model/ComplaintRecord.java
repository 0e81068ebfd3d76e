/*
 * Describes one entry in a complaint's history: who acted, what kind of entry it is, and its
 * commit and reply times. Entries come from the constructor or the static factories, and the
 * setters return this so fields can be adjusted in a chain.
 */
package com.lanvovo.dashi.answer.complain.model;

public class ComplaintRecord {

    /**
     * The two type codes are distinct values that can be compared against getType().
     */
    public static final int TYPE_REPLY = 1001;
    public static final int TYPE_COMMIT = 1002;

    private int role;
    private int type;
    private long commitTime;
    private long replyTime;

    public ComplaintRecord(int role, int type, long commitTime, long replyTime) {
        this.role = role;
        this.type = type;
        this.commitTime = commitTime;
        this.replyTime = replyTime;
    }

    /**
     * Forwards every argument unchanged to the constructor.
     */
    public static ComplaintRecord create(int role, int type, long commitTime, long replyTime) {
        return new ComplaintRecord(role, type, commitTime, replyTime);
    }

    /**
     * Fixes role at 0 and type at TYPE_COMMIT; createCommitted(500L, 0L) gives role 0, type 1002,
     * commitTime 500 and replyTime 0.
     */
    public static ComplaintRecord createCommitted(long commitTime, long replyTime) {
        return new ComplaintRecord(0, TYPE_COMMIT, commitTime, replyTime);
    }

    public ComplaintRecord setType(int type) {
        this.type = type;
        return this;
    }

    public ComplaintRecord setRole(int role) {
        this.role = role;
        return this;
    }

    public ComplaintRecord setReplyTime(long replyTime) {
        this.replyTime = replyTime;
        return this;
    }

    public ComplaintRecord setCommitTime(long commitTime) {
        this.commitTime = commitTime;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getRole() {
        return role;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public long getCommitTime() {
        return commitTime;
    }
}
