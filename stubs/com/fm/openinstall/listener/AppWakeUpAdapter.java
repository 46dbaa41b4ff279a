// Stand-in for the OpenInstall SDK's AppWakeUpAdapter (the real SDK needs the vendor's servers).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
