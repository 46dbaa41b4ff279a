// Stand-in for the NIM UI kit's MessageListPanelHelper (the kit can't be had here).
package com.netease.nim.uikit.business.session.helper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageListPanelHelper {
    public interface LocalMessageObserver {
        void onClearMessages(String account);
    }

    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();
    private final List<LocalMessageObserver> observers = new CopyOnWriteArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public void registerObserver(LocalMessageObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /** Open chat screens of that session empty their message list. */
    public void notifyClearMessages(String account) {
        for (LocalMessageObserver o : observers) {
            o.onClearMessages(account);
        }
    }
}
