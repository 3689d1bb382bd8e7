/*
 * Simple message pairing an integer action code with tip text; toString prints both for logging.
 */
package com.quamera.jiakao.cmy.datemodel;

public class EventMsg {
    public int action;
    public String tip;

    public EventMsg(int action, String tip) {
        this.action = action;
        this.tip = tip;
    }

    @Override
    public String toString() {
        return "EventMsg{" + "action=" + action + ", tip='" + tip + '\'' + '}';
    }
}
