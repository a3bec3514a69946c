package org.com.one_boss_bar;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.StandInLoader;

/**
 * Boots the stand-in loader, and with it the mod, before any test touches a game class.
 */
public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // Runs once per launcher session, before test classes load.
            StandInLoader.boot();
        } catch (Exception e) {
            // Wrapped unchecked because the listener method cannot throw checked exceptions; the
            // session then fails.
            throw new IllegalStateException(e);
        }
    }
}
